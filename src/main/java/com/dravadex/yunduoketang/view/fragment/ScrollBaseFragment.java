package com.dravadex.yunduoketang.view.fragment;

import com.dravadex.yunduoketang.view.fragment.base.BaseFragment;

/**
 * A page under a scrollable header: the header asks the page whether it can still scroll, and
 * hands it the rest of a fling.
 */
public abstract class ScrollBaseFragment extends BaseFragment {

    public abstract boolean canScrollVertically(int direction);

    public abstract void onFlingOver(int y, long duration);
}
