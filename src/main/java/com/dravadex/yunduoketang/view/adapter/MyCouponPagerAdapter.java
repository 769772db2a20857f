package com.dravadex.yunduoketang.view.adapter;

import androidx.fragment.app.FragmentManager;

import com.dravadex.yunduoketang.view.fragment.CouponFragment;

import java.util.List;

/**
 * Pages the coupon lists: not used, used and expired.
 */
public class MyCouponPagerAdapter extends BasePagerAdapter {

    public MyCouponPagerAdapter(FragmentManager fm, List<CouponFragment> fragments) {
        super(fm, fragments);
    }
}
