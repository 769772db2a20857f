package com.dravadex.yunduoketang.view.fragment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The mock papers in the second template: the same papers and actions as cards, two a row.
 */
public class SubjectSimulationTwoFragment extends SubjectSimulationOneFragment {

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(getActivity(), 2);
    }
}
