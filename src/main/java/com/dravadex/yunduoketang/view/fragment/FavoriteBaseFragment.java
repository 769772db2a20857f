package com.dravadex.yunduoketang.view.fragment;

import com.dravadex.yunduoketang.view.activity.FavoriteActivity;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment;

/**
 * One list of the favourites screen. The screen's option button switches the list between plain
 * browsing and editing.
 */
public abstract class FavoriteBaseFragment extends BaseFragment {

    public enum Mode {
        NORMAL, EDIT
    }

    /**
     * Hears the list's mode change, so the screen can relabel its option button.
     */
    public interface CallBack {
        void onModeChanged(Mode mode);
    }

    FavoriteActivity activity;
    Mode mode = Mode.NORMAL;
    CallBack callBack;
    /**
     * Page that the next load-more asks for; a refresh starts again at 1.
     */
    int mNextRequestPage = 1;

    public abstract void choseAll();

    public abstract void deleteAll();

    /**
     * Applies the current mode to the list.
     */
    public abstract void option();

    /**
     * Toggles between browsing and editing, then tells the list and the screen.
     */
    public void switchMode() {
        mode = mode == Mode.EDIT ? Mode.NORMAL : Mode.EDIT;
        option();
        if (callBack != null) {
            callBack.onModeChanged(mode);
        }
    }
}
