/*
 * Shows an answer card as a dialog fragment and sends the options the user picks. Callers make it
 * with newInstance and set the option texts and the type before it is shown, because onCreateView
 * builds the title and one check box per option from them. Each check change goes through select,
 * which keeps a sorted set of picked indexes in step with the boxes. submit turns that set into
 * the answer array for the SDK and gives the hosting activity a copy. The submitted flag then
 * tells onDismiss whether the activity should offer the card again.
 */
package com.gensee.rtdemo.dialog;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.gensee.demo.R;
import com.gensee.room.RtSdk;
import com.gensee.rtdemo.MutiVideoActivity;
import com.gensee.taskret.OnTaskRet;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Answer card: one check box per option. Type MULTIPLE allows several picks, every other type
 * one, and a two-option card is right/wrong. Submitting sends the picked option indexes and keeps
 * them on the room screen for the result dialog. Closed without submitting, the room screen shows
 * its icon to open the card again.
 */
@SuppressLint("ValidFragment")
public class CardDialog extends DialogFragment {
    /**
     * Any other type value, 0 included, gives a single-choice card.
     */
    public static final int MULTIPLE = 1;

    private RtSdk rtSdk;
    private String[] itemTexts = new String[0];
    private int type;
    /**
     * A TreeSet keeps the indexes ascending, so the answer array is sorted: picking C and then A
     * still sends [0, 2].
     */
    private final Set<Integer> selected = new TreeSet<>();
    /**
     * Position in this list equals the option index, which select relies on when it unchecks other
     * boxes by index.
     */
    private final List<CheckBox> boxes = new ArrayList<>();
    /**
     * Set just before dismiss in submit, so onDismiss can tell a submit from a close.
     */
    private boolean submitted;

    public static CardDialog newInstance(RtSdk rtSdk) {
        CardDialog dialog = new CardDialog();
        dialog.rtSdk = rtSdk;
        return dialog;
    }

    public void setItemTexts(String[] itemTexts) {
        // A null argument becomes an empty array, so the card then has no boxes and the title
        // reads single choice.
        this.itemTexts = itemTexts == null ? new String[0] : itemTexts;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.zs_dialog_card, container, false);
        TextView title = view.findViewById(R.id.zs_card_title);
        // The option count is checked first, so a two-option card is titled right/wrong whatever
        // its type.
        title.setText(itemTexts.length == 2 ? "判断题" : type == MULTIPLE ? "多选题" : "单选题");
        LinearLayout options = view.findViewById(R.id.zs_card_options);
        // Cleared because onCreateView can run again for the same fragment; otherwise old boxes
        // would keep their indexes.
        boxes.clear();
        selected.clear();
        for (int i = 0; i < itemTexts.length; i++) {
            final int index = i;
            CheckBox box = new CheckBox(getContext());
            // Letters follow the index: i = 0 gives "A. " and i = 2 gives "C. ". Right/wrong cards
            // get no letter.
            String label = itemTexts.length == 2 ? "" : (char) ('A' + i) + ". ";
            box.setText(label + itemTexts[i]);
            box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    select(index, isChecked);
                }
            });
            boxes.add(box);
            options.addView(box);
        }
        Button submit = view.findViewById(R.id.zs_card_submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        view.findViewById(R.id.zs_card_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    private void select(int index, boolean checked) {
        if (!checked) {
            selected.remove(index);
            return;
        }
        // Unchecking another box fires its listener, which calls select(other, false) and removes
        // it from the set. The loop runs over a copy so the set is not changed while it is being
        // iterated. Example: A is picked and the user checks C; box 0 is unchecked, 0 leaves the
        // set, then 2 is added.
        if (type != MULTIPLE || itemTexts.length == 2) {
            for (Integer other : new ArrayList<>(selected)) {
                boxes.get(other).setChecked(false);
            }
        }
        selected.add(index);
    }

    private void submit() {
        // With nothing picked, a toast asks for an answer and the card stays open.
        if (selected.isEmpty()) {
            Toast.makeText(getContext(), "请选择答案", Toast.LENGTH_SHORT).show();
            return;
        }
        // Copies the set in order, so the set {1, 3} becomes [1, 3].
        int[] answer = new int[selected.size()];
        int i = 0;
        for (Integer index : selected) {
            answer[i++] = index;
        }
        if (rtSdk != null) {
            // The result of the submit call is not looked at; the card closes either way.
            rtSdk.cardSubmit(answer, new OnTaskRet() {
                @Override
                public void onTaskRet(boolean success, int code, String message) {
                }
            });
        }
        // The cast requires the host activity to be a MutiVideoActivity; any other host throws
        // ClassCastException.
        MutiVideoActivity activity = (MutiVideoActivity) getActivity();
        if (activity != null) {
            activity.setMySelected(new TreeSet<>(selected));
            activity.setCardPublish(false);
        }
        // Must come before dismiss, because dismiss leads to onDismiss, which reads this flag.
        submitted = true;
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        MutiVideoActivity activity = (MutiVideoActivity) getActivity();
        // A close without submitting asks the activity to show the card again.
        if (!submitted && activity != null) {
            activity.showCard();
        }
    }
}
