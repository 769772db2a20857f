package com.dravadex.yunduoketang.view.fragment.video.huode;

/**
 * The recorded length of the GIF being made, in milliseconds; a ProgressView redraws on each
 * change.
 */
public class ProgressObject {
    private int duration;
    private Runnable onChange;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
        if (onChange != null) {
            onChange.run();
        }
    }

    void setOnChange(Runnable onChange) {
        this.onChange = onChange;
    }
}
