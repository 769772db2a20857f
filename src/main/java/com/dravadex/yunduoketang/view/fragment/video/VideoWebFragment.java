package com.dravadex.yunduoketang.view.fragment.video;

import android.os.Bundle;

import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment;
import com.dravadex.yunduoketang.view.widget.qbsdk.X5WebView;

/**
 * Plays a lecture that has no player of its own (a web video page or an audio file) in a web view
 * at the given address.
 */
public class VideoWebFragment extends BaseFragment {
    private X5WebView webView;

    public static VideoWebFragment newInstance(String url) {
        VideoWebFragment fragment = new VideoWebFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        webView = new X5WebView(context);
        mContentView = webView;
        String url = getArguments() == null ? null : getArguments().getString("url");
        if (CheckUtil.isNotEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void setListener() {
    }

    @Override
    public void onFirstUserVisible(boolean isVisibleToUser) {
    }

    @Override
    public void onUserVisible() {
    }

    @Override
    public void onUserInvisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the page stops its video or audio while the lecture is not shown.
        webView.onPause();
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
