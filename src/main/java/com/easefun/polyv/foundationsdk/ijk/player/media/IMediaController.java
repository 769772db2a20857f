package com.easefun.polyv.foundationsdk.ijk.player.media;

import android.view.View;

/**
 * Controls shown over a player: shown, hidden, or shown with an extra view until the next hide.
 */
public interface IMediaController {
    void show();

    void hide();

    void showOnce(View view);
}
