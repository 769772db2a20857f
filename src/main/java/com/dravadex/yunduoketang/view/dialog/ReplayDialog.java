/*
 * Keeps its own copy of the recordings and shows the fragment once. The item list is built only
 * when the dialog is created, labelled by position. Tapping an item hands the recording at that
 * index to the listener.
 */
package com.dravadex.yunduoketang.view.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick one of several recordings of a live lesson; the pick goes to the listener.
 */
@SuppressWarnings("deprecation")
public class ReplayDialog<T> extends DialogFragment {
    private final List<T> mReplays = new ArrayList<>();
    private ChooseReplayListener<T> mListener;

    public void setListener(ChooseReplayListener<T> listener) {
        mListener = listener;
    }

    /**
     * The caller's list is copied, so later changes to it do not alter the items. The isAdded
     * check keeps the same fragment from being shown twice.
     */
    public void showDialog(FragmentManager manager, List<T> replays) {
        mReplays.clear();
        mReplays.addAll(replays);
        if (!isAdded()) {
            show(manager, "ReplayDialog");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Labels come from position alone: three recordings give 第1段回放, 第2段回放 and 第3段回放, so the
        // tapped index maps straight back into mReplays.
        String[] names = new String[mReplays.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = "第" + (i + 1) + "段回放";
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle("选择回放")
                .setItems(names, (dialog, which) -> {
                    if (mListener != null) mListener.onChoosed(mReplays.get(which));
                })
                .create();
    }

    public interface ChooseReplayListener<T> {
        void onChoosed(T replay);
    }
}
