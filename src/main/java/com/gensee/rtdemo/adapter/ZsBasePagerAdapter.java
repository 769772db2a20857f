package com.gensee.rtdemo.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dravadex.yunduoketang.view.adapter.BasePagerAdapter;

import java.util.ArrayList;

/**
 * Tab pages of the room screen; the app's fragment pager under the name this module uses.
 */
public class ZsBasePagerAdapter extends BasePagerAdapter {

    public ZsBasePagerAdapter(FragmentManager fragmentManager, ArrayList<Fragment> fragments) {
        super(fragmentManager, fragments);
    }
}
