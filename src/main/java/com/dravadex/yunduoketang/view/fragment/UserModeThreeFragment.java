package com.dravadex.yunduoketang.view.fragment;

import com.dravadex.yunduoketang.R;

/**
 * 个人中心第三种模式: the list of mode two, whose rows end with settings, under a header without
 * the settings button.
 */
public class UserModeThreeFragment extends UserModeTwoFragment {

    @Override
    protected int getHeadViewId() {
        return R.layout.fragment_user_mode3_head;
    }
}
