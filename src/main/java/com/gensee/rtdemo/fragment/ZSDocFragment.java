/*
 * Tab that hosts a document view inside the rl_doc container. A view passed to setChildView before
 * initView has run is kept in childView, and initView attaches it once the layout exists. After
 * that point the view is attached directly. setRootView switches the container's visibility.
 */
package com.gensee.rtdemo.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.gensee.demo.R;
import com.gensee.utils.CheckUtil;

public class ZSDocFragment extends BaseFragment {


    /**
     * Takes no arguments; the document view is supplied later through setChildView.
     */
    public static ZSDocFragment newInstance(

    ) {
        ZSDocFragment fragment = new ZSDocFragment();

        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_mutvideo_doc);
        rl_doc = (RelativeLayout) mContentView.findViewById(R.id.rl_doc);
        // Attaches a view that was handed over before the layout existed, replacing anything
        // already in rl_doc.
        if(CheckUtil.isNotEmpty(childView)){
            rl_doc.removeAllViews();
            rl_doc.addView(childView);
        }
    }

    View childView;
    public void setChildView(View childView){
        // Detaches the view from its current parent first, because a view that still has a parent
        // cannot be added to rl_doc.
        ViewGroup parent = (ViewGroup)childView.getParent();
        if(CheckUtil.isNotEmpty(parent)){
            parent.removeView(childView);
        }
        // rl_doc is null until initView has run, so the view is only buffered here; later calls
        // put it straight into the container.
        if(CheckUtil.isEmpty(rl_doc)){
            this.childView = childView;
        }else{
            rl_doc.removeAllViews();
            rl_doc.addView(childView);
        }
    }
    RelativeLayout rl_doc;
    /**
     * show == true hides the container (GONE) and false makes it visible. The call does nothing
     * before initView has built rl_doc.
     */
    public void setRootView(boolean show) {
        if (rl_doc != null) {
            if (show) {
                rl_doc.setVisibility(View.GONE);
            } else {
                rl_doc.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void setListener() {



    }

    @Override
    public void onFirstUserVisible(boolean first) {

    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {

    }
}
