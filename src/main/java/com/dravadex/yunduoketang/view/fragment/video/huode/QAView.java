/*
 * Runs a modal quiz card for video playback, drawn in a full-screen PopupWindow over a translucent
 * scrim. setQuestion fills the card with the question, its choices and a skip or submit row, and
 * submit replaces that content with a result view. Each result or skip button dismisses the popup
 * before it calls QAViewDismissListener, so the listener must be set before the viewer can tap a
 * button. The question and the chosen bitmask are the per-question state, while wrongQuestionIds
 * lives across questions so a repeated wrong answer can be told apart from the first.
 */
package com.dravadex.yunduoketang.view.fragment.video.huode;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dravadex.yunduoketang.view.fragment.video.inter.DoExerciseResult;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Shows a question of the video (videoId) over the player. The viewer answers, skips it when allowed, and
 * after a wrong answer watches again from the question's back second when one is set; the choice
 * goes to the QAViewDismissListener.
 */
public class QAView {
    private final Context context;
    private final PopupWindow popupWindow;
    private final LinearLayout card;
    /** Ids of the questions already answered wrongly. */
    private final Set<String> wrongQuestionIds = new HashSet<>();
    private QAViewDismissListener dismissListener;
    private Question question;
    /**
     * Bitmask of the checked answers, bit i for answer i; 0 means nothing is checked.
     */
    private int chosen;

    public QAView(Context context, String videoId) {
        this.context = context;
        FrameLayout root = new FrameLayout(context);
        // ARGB colour: alpha 0x99 over black dims the video behind the card.
        root.setBackgroundColor(0x99000000);
        card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(Color.WHITE);
        int padding = MultiUtils.dipToPx(context, 16);
        card.setPadding(padding, padding, padding, padding);
        // The card is as wide as the smaller of the screen width and MultiUtils.dipToPx(context,
        // 360), and is centred in the scrim.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                Math.min(MultiUtils.getScreenWidth(context), MultiUtils.dipToPx(context, 360)),
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        root.addView(card, params);
        // Not focusable, so the back key can't close it without an answer.
        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Taps outside the card do not dismiss it, so the only ways out are the card's own
        // buttons.
        popupWindow.setOutsideTouchable(false);
    }

    public void setQAViewDismissListener(QAViewDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setQuestion(Question question) {
        this.question = question;
        // Reset so that a choice made on the previous question cannot be submitted for this one.
        chosen = 0;
        // The same card is reused for every question, and this clears the previous question or
        // result view.
        card.removeAllViews();
        card.addView(text("问答：" + question.getContent(), 16));
        // Position is 0 because this card holds one question; each callback stores the full
        // current mask, replacing the old one rather than adding to it.
        card.addView(answerViews(context, question, 0, (position, result) -> chosen = result));
        LinearLayout buttons = buttonRow();
        // A skip button appears only when the question allows skipping; otherwise submit is the
        // only way forward.
        if (question.isJump()) {
            buttons.addView(button("跳过", v -> {
                popupWindow.dismiss();
                dismissListener.jumpQuestion();
            }));
        }
        buttons.addView(button("提交", v -> submit()));
        card.addView(buttons);
    }

    /** Shows over parent, or over the whole screen when parent is null. */
    public void show(View parent) {
        if (parent == null) {
            // When parent is null, context must be an Activity, because the cast is made here.
            parent = ((Activity) context).getWindow().getDecorView();
        }
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public boolean isPopupWindowShown() {
        return popupWindow.isShowing();
    }

    private void submit() {
        // With nothing checked, the toast is shown and the question view stays in place.
        if (chosen == 0) {
            MultiUtils.showToast(context, "请选择答案");
            return;
        }
        card.removeAllViews();
        card.addView(text(question.getContent(), 16));
        LinearLayout buttons = buttonRow();
        // isRightChoice needs the mask to match the right answers exactly; with A and C right, the
        // right mask is 0b101 = 5, so choosing A alone (1) counts as wrong.
        if (question.isRightChoice(chosen)) {
            card.addView(text("回答正确", 16));
            buttons.addView(button("继续播放", v -> {
                popupWindow.dismiss();
                dismissListener.continuePlay();
            }));
        } else {
            card.addView(text("回答错误", 16));
            if (!TextUtils.isEmpty(question.getExplainInfo())) {
                card.addView(text("解析：" + question.getExplainInfo(), 14));
            }
            // Set.add returns true only when the id was not yet present, so this is true on a
            // question's first wrong answer and false on every later one.
            boolean isFirstError = wrongQuestionIds.add(question.getId());
            // -1, the default parsed by Question, means no rewind point; 0 is a valid second and
            // rewinds to the start.
            if (question.getBackSecond() >= 0) {
                buttons.addView(button("回看", v -> {
                    popupWindow.dismiss();
                    // isFirstError was captured at submit time, so a later answer cannot change
                    // what this button reports.
                    dismissListener.seeBackPlay(question.getBackSecond(), isFirstError);
                }));
            } else {
                buttons.addView(button("继续播放", v -> {
                    popupWindow.dismiss();
                    dismissListener.continuePlay();
                }));
            }
        }
        card.addView(buttons);
    }

    /**
     * The answers of a question as choices; every change reports the chosen ones (bit i for answer
     * i) as the result of the question at position.
     */
    static View answerViews(Context context, Question question, int position, DoExerciseResult result) {
        // A RadioGroup makes only RadioButton children exclusive, so CheckBox children added for
        // multiple choice can still be checked independently.
        RadioGroup group = new RadioGroup(context);
        boolean multiple = question.isMultipleChoice();
        List<Question.Answer> answers = question.getAnswers();
        // Each listener reads this array when a box is checked, which happens after the loop has
        // filled every slot.
        CompoundButton[] buttons = new CompoundButton[answers.size()];
        for (int i = 0; i < answers.size(); i++) {
            CompoundButton button = multiple ? new CheckBox(context) : new RadioButton(context);
            // Each button gets a unique generated id because RadioGroup tracks its checked radio
            // button by id.
            button.setId(View.generateViewId());
            // Labels follow the index: answer 0 gets "A. ", answer 1 gets "B. ", and so on.
            button.setText((char) ('A' + i) + ". " + answers.get(i).getContent());
            button.setTextColor(Color.BLACK);
            button.setOnCheckedChangeListener((view, isChecked) -> {
                // The mask is rebuilt from every button on each change, so the reported value is
                // the whole current state, not the change; with B and D checked it is 2 | 8 = 10.
                int mask = 0;
                for (int j = 0; j < buttons.length; j++) {
                    if (buttons[j].isChecked()) {
                        mask |= 1 << j;
                    }
                }
                result.answerResult(position, mask);
            });
            buttons[i] = button;
            group.addView(button);
        }
        return group;
    }

    private TextView text(String content, int sizeSp) {
        TextView textView = new TextView(context);
        textView.setText(content);
        textView.setTextSize(sizeSp);
        textView.setTextColor(Color.BLACK);
        // The 8dp bottom padding spaces out the stacked texts in the card.
        textView.setPadding(0, 0, 0, MultiUtils.dipToPx(context, 8));
        return textView;
    }

    private LinearLayout buttonRow() {
        LinearLayout row = new LinearLayout(context);
        // Buttons line up at the end of the row.
        row.setGravity(Gravity.END);
        return row;
    }

    private Button button(String label, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setText(label);
        button.setOnClickListener(listener);
        return button;
    }

    /**
     * Each method is called only after the popup has been dismissed.
     */
    public interface QAViewDismissListener {
        /** Watch again from seekLocation (seconds); isFristError tells the question's first wrong answer. */
        void seeBackPlay(int seekLocation, boolean isFristError);

        void continuePlay();

        void jumpQuestion();
    }
}
