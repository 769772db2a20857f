package com.dravadex.yunduoketang.view.widget;

import android.app.Activity;

import java.util.List;

/**
 * The picker of the identity card type on the profile page.
 */
public class CardTypePicker extends CustomPicker {

    public CardTypePicker(Activity activity, List<String> cardTypes, int selectedIndex) {
        super(activity, cardTypes, selectedIndex);
    }
}
