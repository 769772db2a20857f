package com.dravadex.yunduoketang.view.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages a list of fragments. The optional titles and tags run in step with the fragments, so the
 * title and tag at an index belong to the page at that index.
 */
public class BasePagerAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> mFragments;
    private final List<String> mTitles;
    private final List<Object> mTags;

    public BasePagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        this(fm, fragments, null, null);
    }

    public BasePagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<Object> tags) {
        this(fm, fragments, null, tags);
    }

    public BasePagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles, List<Object> tags) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
        mTags = tags;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    /**
     * Each fragment its own id, so that a new adapter over a new list shows the new fragments
     * rather than those that an earlier adapter left in the manager at the same positions.
     */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(mFragments.get(position));
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    /**
     * Pages stay attached once made: the app's fragments build their views once and keep them
     * (bindings and child pages included) until they are destroyed.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles != null && position < mTitles.size() ? mTitles.get(position) : null;
    }

    public List<String> getTitles() {
        return mTitles;
    }

    /**
     * The tag given for the page at the position, or null without tags.
     */
    public Object getOtherTagByPosition(int position) {
        return mTags != null && position < mTags.size() ? mTags.get(position) : null;
    }
}
