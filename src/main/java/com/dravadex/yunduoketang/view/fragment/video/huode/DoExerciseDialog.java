/*
 * Shows an exercise's questions one per page in a scrolling vertical layout, collects each answer
 * as a bitmask through answerResult, and after the last question replaces the page with a score
 * and the explanations of the wrong answers. The constructor builds the container and calls
 * showQuestion. Each 下一题 click advances position and rebuilds the page, and 提交 calls showResult.
 * The dialog cannot be cancelled, so the only way out is 继续播放, which dismisses it and then calls
 * continuePlay.
 */
package com.dravadex.yunduoketang.view.fragment.video.huode;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dravadex.yunduoketang.view.fragment.video.inter.DoExerciseResult;
import com.dravadex.yunduoketang.view.fragment.video.inter.ExercisesContinuePlay;

import java.util.List;

/**
 * Takes the viewer through the questions of an exercise (of the video videoId) one at a time,
 * then shows how many were right with the explanations of the wrong ones; "继续播放" closes it and
 * tells the player to go on.
 */
public class DoExerciseDialog extends Dialog implements DoExerciseResult {
    private final Exercise exercise;
    private final ExercisesContinuePlay continuePlay;
    /** The chosen answers of each question, bit i for answer i. */
    private final int[] results;
    private final LinearLayout content;
    /**
     * Index of the question on screen; it only moves forward, from 0 to the last index.
     */
    private int position;

    public DoExerciseDialog(Context context, Exercise exercise, String videoId, ExercisesContinuePlay continuePlay) {
        super(context);
        this.exercise = exercise;
        this.continuePlay = continuePlay;
        // One slot per question, all 0 at first; the next-button check reads 0 as nothing chosen.
        results = new int[exercise.getQuestions().size()];
        setCancelable(false);
        setTitle("课堂练习");
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        int padding = MultiUtils.dipToPx(context, 16);
        content.setPadding(padding, padding, padding, padding);
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(content);
        setContentView(scrollView);
        showQuestion();
    }

    /**
     * Takes a question index and its chosen-answer bitmask. The dialog hands itself to
     * QAView.answerViews as this DoExerciseResult. A later call for the same index overwrites the
     * earlier mask.
     */
    @Override
    public void answerResult(int postion, int result) {
        results[postion] = result;
    }

    private void showQuestion() {
        content.removeAllViews();
        List<Question> questions = exercise.getQuestions();
        // With no questions there is nothing to page through, so the result page appears at once,
        // reading 答对0题，共0题 with only the continue button.
        if (questions.isEmpty()) {
            showResult();
            return;
        }
        Question question = questions.get(position);
        content.addView(text("第" + (position + 1) + "/" + questions.size() + "题  " + question.getContent()));
        content.addView(QAView.answerViews(getContext(), question, position, this));
        // With 3 questions, position 2 is the last, so its button reads 提交 instead of 下一题.
        boolean last = position == questions.size() - 1;
        content.addView(button(last ? "提交" : "下一题", () -> {
            // A zero mask means no answer was picked, so the click only shows a toast and the page
            // stays.
            if (results[position] == 0) {
                MultiUtils.showToast(getContext(), "请选择答案");
                return;
            }
            if (last) {
                showResult();
            } else {
                position++;
                showQuestion();
            }
        }));
    }

    private void showResult() {
        content.removeAllViews();
        List<Question> questions = exercise.getQuestions();
        int right = 0;
        // Each stored mask is judged by its own Question; e.g. 3 questions with only the second
        // wrong gives 答对2题，共3题 followed by one line for 第2题.
        for (int i = 0; i < questions.size(); i++) {
            if (questions.get(i).isRightChoice(results[i])) {
                right++;
            }
        }
        content.addView(text("答对" + right + "题，共" + questions.size() + "题"));
        for (int i = 0; i < questions.size(); i++) {
            Question question = questions.get(i);
            if (!question.isRightChoice(results[i])) {
                // The explanation line is added only when the question has a non-empty
                // explainInfo.
                content.addView(text("第" + (i + 1) + "题 回答错误"
                        + (TextUtils.isEmpty(question.getExplainInfo()) ? "" : "\n解析：" + question.getExplainInfo())));
            }
        }
        content.addView(button("继续播放", () -> {
            dismiss();
            continuePlay.continuePlay();
        }));
    }

    private TextView text(String value) {
        TextView textView = new TextView(getContext());
        textView.setText(value);
        textView.setTextSize(16);
        textView.setTextColor(Color.BLACK);
        textView.setPadding(0, 0, 0, MultiUtils.dipToPx(getContext(), 8));
        return textView;
    }

    private Button button(String label, Runnable onClick) {
        Button button = new Button(getContext());
        button.setText(label);
        button.setOnClickListener(v -> onClick.run());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // END gravity right-aligns the button inside the vertical layout.
        params.gravity = Gravity.END;
        button.setLayoutParams(params);
        return button;
    }
}
