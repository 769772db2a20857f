/*
 * Takes its data as intent extras: a state per topic (KEY_STATES), the zero-based positions of
 * marked topics (KEY_SIGNED), KEY_CAN_SUBMIT and a title. It answers through setResult with
 * RESULT_OK and either KEY_POSITION, the tapped topic's index, or KEY_SUBMIT true once hand-in is
 * confirmed. The caller must start it for a result to read these. Both arrays are read once in
 * onCreate, so the summary and cells stay fixed while the card is open.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.view.dialog.ExamDialog;

/**
 * The answer card of an exercise: a number per topic coloured by its state (done or not while
 * answering, right or wrong after), marked topics underlined. A number returns to its topic;
 * while answering, 交卷 hands the exercise in, and after it the card shows the score.
 */
public class AnswerCardActivity extends BaseActivity {
    public static final String KEY_TITLE = "key_title_name";
    public static final String KEY_STATES = "key_states";
    public static final String KEY_SIGNED = "key_signed";
    public static final String KEY_CAN_SUBMIT = "key_can_submit";
    public static final String KEY_SUBMIT = "key_submit";
    public static final String KEY_POSITION = "key_position";
    public static final int STATE_UNANSWERED = 0;
    public static final int STATE_ANSWERED = 1;
    public static final int STATE_RIGHT = 2;
    public static final int STATE_WRONG = 3;

    /**
     * One entry per topic, each meant to be a STATE_ constant; its length is the topic count.
     */
    private int[] mStates;
    /**
     * Zero-based topic positions matched against grid positions; order and duplicates make no
     * difference.
     */
    private int[] mSigned;

    /**
     * Percentage of right answers, rounded: 2 right of 3 gives 67; no topic gives 0.
     */
    public static int getScore(int right, int total) {
        // Float division keeps the fraction before rounding, where integer division would give 66
        // for 2 of 3; a half rounds up, so 1 of 8 (12.5) gives 13.
        return total <= 0 ? 0 : Math.round(right * 100f / total);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_card);
        Intent intent = getIntent();
        mStates = intent.getIntArrayExtra(KEY_STATES);
        // Missing extras become empty arrays, so counting, the grid and isSigned work with zero
        // topics instead of failing on null.
        if (mStates == null) mStates = new int[0];
        mSigned = intent.getIntArrayExtra(KEY_SIGNED);
        if (mSigned == null) mSigned = new int[0];
        boolean canSubmit = intent.getBooleanExtra(KEY_CAN_SUBMIT, false);
        ((TextView) findViewById(R.id.title)).setText(intent.getStringExtra(KEY_TITLE));
        findViewById(R.id.toolbar_left).setOnClickListener(v -> finish());

        // Only one count is shown: answered when hand-in is allowed, right otherwise. In the first
        // mode every state other than STATE_ANSWERED counts as unanswered, so 10 topics with 7
        // answered shows 7 and 3.
        int answered = count(STATE_ANSWERED);
        int right = count(STATE_RIGHT);
        ((TextView) findViewById(R.id.tv_card_result)).setText(canSubmit
                ? "已答 " + answered + " 题，未答 " + (mStates.length - answered) + " 题"
                : "答对 " + right + " 题，共 " + mStates.length + " 题，得分 " + getScore(right, mStates.length));
        View submit = findViewById(R.id.btn_card_submit);
        submit.setVisibility(canSubmit ? View.VISIBLE : View.GONE);
        // answered is captured when the card opens, and the dialog reports the unanswered count
        // from that moment.
        submit.setOnClickListener(v -> confirmSubmit(mStates.length - answered));

        GridView grid = findViewById(R.id.gv_card);
        grid.setAdapter(new CardAdapter());
        grid.setOnItemClickListener((parent, view, position, id) -> {
            // position is the grid index, which equals the index in mStates, so the caller can go
            // straight to that topic.
            setResult(RESULT_OK, new Intent().putExtra(KEY_POSITION, position));
            finish();
        });
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    private int count(int state) {
        int count = 0;
        for (int item : mStates) {
            if (item == state) count++;
        }
        return count;
    }

    private void confirmSubmit(int unanswered) {
        // The result is set only in the right button's handler, after the dialog is dismissed;
        // finish then returns KEY_SUBMIT to the caller.
        new ExamDialog(this)
                .setContent(unanswered > 0 ? "还有" + unanswered + "题未作答，确定交卷吗？" : "确定交卷吗？")
                .setRight("交卷")
                .setRightClick(dialog -> {
                    dialog.dismiss();
                    setResult(RESULT_OK, new Intent().putExtra(KEY_SUBMIT, true));
                    finish();
                })
                .show();
    }

    private boolean isSigned(int position) {
        // A linear scan, run once for each cell drawn.
        for (int item : mSigned) {
            if (item == position) return true;
        }
        return false;
    }

    private class CardAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mStates.length;
        }

        @Override
        public Object getItem(int position) {
            return mStates[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled TextView is reused when the grid offers one. Every property below is set
            // again because a reused cell still carries the previous topic's colours and
            // underline.
            TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(AnswerCardActivity.this);
            // A 40 dp square, converted to pixels for the screen density.
            int size = CommonUtil.dip2px(AnswerCardActivity.this, 40);
            cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
            cell.setGravity(Gravity.CENTER);
            cell.setText(String.valueOf(position + 1));
            int state = mStates[position];
            // Any value outside the three listed states, unanswered included, gets the gray_five
            // background.
            cell.setBackgroundColor(state == STATE_ANSWERED ? CommonUtil.getColor(R.color.blue)
                    : state == STATE_RIGHT ? Color.parseColor("#FF43A047")
                    : state == STATE_WRONG ? CommonUtil.getColor(R.color.red) : CommonUtil.getColor(R.color.gray_five));
            // Text is black only for STATE_UNANSWERED; any other value, even an unknown one, gets
            // white.
            cell.setTextColor(state == STATE_UNANSWERED ? CommonUtil.getColor(R.color.black) : CommonUtil.getColor(R.color.white));
            cell.getPaint().setUnderlineText(isSigned(position));
            return cell;
        }
    }
}
