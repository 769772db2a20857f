/*
 * Pages the views held in mViews. instantiateItem attaches the view at a position to the container
 * and returns that view as the page's key. isViewFromObject matches by identity, and destroyItem
 * removes the same view, so the views are reused rather than built again.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The home page's top pager, provided by HomeModule; it pages the views it holds and starts
 * empty.
 */
public class HomeTopPagerAdapter extends PagerAdapter {
    private final List<View> mViews = new ArrayList<>();

    @Inject
    public HomeTopPagerAdapter() {
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key given by instantiateItem is the view itself.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = mViews.get(position);
        // A view can have only one parent, so it must not be attached elsewhere when its page is
        // made.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
