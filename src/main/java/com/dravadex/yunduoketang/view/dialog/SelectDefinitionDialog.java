/*
 * Builds a single-choice list from the map's keys, in the map's key order. It checks the row whose
 * code equals the current definition. On a tap it dismisses itself and reports the tapped name
 * together with that name's code from the map.
 */
package com.dravadex.yunduoketang.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Lets the user switch the video definition (name to definition code), with the current one
 * checked; the pick goes to the listener by name and code.
 */
public class SelectDefinitionDialog extends AlertDialog {

    public SelectDefinitionDialog(Context context, int currentDefinition, Map<String, Integer> definitions, OnSelectDefinitionListener listener) {
        super(context);
        List<String> names = new ArrayList<>(definitions.keySet());
        int checked = -1;
        for (int i = 0; i < names.size(); i++) {
            // If several names share the current code, the last one wins. If none match, checked
            // stays -1 and no row is checked.
            if (definitions.get(names.get(i)) == currentDefinition) checked = i;
        }
        setTitle("清晰度");
        ListView list = new ListView(context);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, names));
        if (checked >= 0) list.setItemChecked(checked, true);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The dialog is already dismissed when the listener runs.
            dismiss();
            listener.onSelectDefinition(names.get(position), definitions.get(names.get(position)));
        });
        setView(list);
    }

    public interface OnSelectDefinitionListener {
        void onSelectDefinition(String definitionName, int definition);
    }
}
