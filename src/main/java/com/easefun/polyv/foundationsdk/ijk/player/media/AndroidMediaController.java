/*
 * Extends the platform MediaController so that an optional ActionBar is shown and hidden together
 * with the controls. Views passed to showOnce are made visible and tracked, and the next hide sets
 * them to GONE and forgets them.
 */
package com.easefun.polyv.foundationsdk.ijk.player.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.MediaController;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import java.util.ArrayList;

public class AndroidMediaController extends MediaController implements IMediaController {

    private ActionBar actionBar;
    /**
     * Views made visible by showOnce that hide must set back to GONE; the list is emptied on every
     * hide.
     */
    private ArrayList<View> onceViews = new ArrayList<>();

    public AndroidMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AndroidMediaController(Context context) {
        super(context);
    }

    /**
     * Matches the new bar to the current controller state at once, so a bar attached while the
     * controls are hidden is hidden right away; null detaches it.
     */
    public void setSupportActionBar(@Nullable ActionBar actionBar) {
        this.actionBar = actionBar;

        if (actionBar == null) {
            return;
        }
        if (isShowing()) {
            actionBar.show();
        } else {
            actionBar.hide();
        }
    }

    @Override
    public void show() {
        super.show();
        if (actionBar != null)
            actionBar.show();
    }

    @Override
    public void hide() {
        super.hide();
        if (actionBar != null)
            actionBar.hide();

        for (View view : onceViews) {
            view.setVisibility(View.GONE);
        }

        // Clearing after hiding means each view is hidden only once; a later hide leaves it alone
        // unless showOnce adds it again.
        onceViews.clear();
    }

    @Override
    public void showOnce(@NonNull View view) {
        onceViews.add(view);
        view.setVisibility(View.VISIBLE);
        show();
    }
}
