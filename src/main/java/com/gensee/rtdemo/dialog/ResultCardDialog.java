/*
 * Shows the result of an answer card: a list of answers drawn from a CardAnswerBean, the number of
 * people who answered, and the user's own selections. The selections appear as letters or a
 * right/wrong icon, and only when the hosting activity reports them. The bean arrives through
 * setCardAnswer and is read back in onCreate. onCreateView builds the window and the list, and
 * onResume fills the two text lines each time the dialog comes to the front. It expects to be
 * hosted by a MutiVideoActivity.
 */
package com.gensee.rtdemo.dialog;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.gensee.demo.R;
import com.gensee.rtdemo.MutiVideoActivity;
import com.gensee.rtdemo.card.CardAnswerAdapter;
import com.gensee.rtdemo.card.CardAnswerBean;
import com.gensee.utils.CheckUtil;

import java.util.Set;

/**
 * setCardAnswer must be called before the view is created. It also keeps cardAnswer in the
 * arguments, from which a copy that the system restores gets it back.
 */
public class ResultCardDialog extends DialogFragment {

    public CardAnswerBean getCardAnswer() {
        return cardAnswer;
    }

    /**
     * Replaces any previous arguments with a new Bundle that holds only the bean, stored as
     * Serializable.
     */
    public void setCardAnswer(CardAnswerBean cardAnswer) {
        this.cardAnswer = cardAnswer;
        Bundle args = new Bundle();
        args.putSerializable("cardAnswer", cardAnswer);
        setArguments(args);
    }

    public CardAnswerBean  cardAnswer ;
    private CardAnswerAdapter mAdapter;
    private RecyclerView mRecylerView;
    private TextView tv_total;
    private TextView tv_myanswer;
    public static ResultCardDialog newInstance() {
        return new ResultCardDialog();
    }
    /**
     * The system recreates fragments through a public no-argument constructor, so this one must
     * stay.
     */
    public ResultCardDialog(){

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The field is reassigned from the arguments, so after a restore it holds the copy saved
        // there rather than the instance first passed in.
        cardAnswer = (CardAnswerBean) getArguments().getSerializable("cardAnswer");
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Touches outside the dialog do not dismiss it. Only the cancel view closes it.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_zs_card_result, container, false);
        mRecylerView = view.findViewById(R.id.recylerview);
        tv_total = view.findViewById(R.id.tv_total);
        tv_myanswer = view.findViewById(R.id.tv_myanswer);
        setListener(view);
        Window window = getDialog().getWindow();
        //设置透明背景
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();


        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        Point point = new Point();
        window.getWindowManager().getDefaultDisplay().getSize(point);
        // The width is 90 percent of the display width in pixels. For example, a 1080-pixel-wide
        // display gives 972.
        lp.width = (int) (point.x * 0.9);
        window.setAttributes(lp);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecylerView.setLayoutManager(linearLayoutManager);
        mRecylerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // cardAnswer must be set by now, since its answers feed the adapter directly.
        mAdapter = new CardAnswerAdapter(cardAnswer.getAnswers());
        mRecylerView.setAdapter(mAdapter);

        return view;
    }

    private void setListener(View view) {
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MutiVideoActivity activity = (MutiVideoActivity) getActivity();
        // The own-answer line is shown only when an activity is attached, the bean is not empty
        // and the activity reports at least one selection. In every other case it is hidden.
        if(activity!=null && !CheckUtil.isEmpty(cardAnswer)){
            Set<Integer> mySelected = activity.getMySelected();
            if(!CheckUtil.isEmpty(mySelected)){
                tv_myanswer.setVisibility(View.VISIBLE);
                SpannableStringBuilder myAnswerText = getMyAnswerText(mySelected, cardAnswer);
                tv_myanswer.setText(myAnswerText);
            }else {
                tv_myanswer.setVisibility(View.GONE);
            }

        }else {
            tv_myanswer.setVisibility(View.GONE);
        }
        // Reads as "N people answered in total", with N taken from getI1.
        tv_total.setText("共有"+cardAnswer.getI1()+"人作答");
    }

    private SpannableStringBuilder getMyAnswerText(Set<Integer> mySelected, CardAnswerBean bean) {
        // The length of getInts is the option count that chooses between the icon form and the
        // letter form.
        int length = bean.getInts().length;
        bean.getInts1();
        SpanUtils span = new SpanUtils().append("我的答案：");
        Context context = getContext();
        // two options: judged as right/wrong question, option 0 means "right"
        if (2==length) {
            // The icon depends only on whether option 0 is among the selections. If both options
            // were selected, option 0 is present and the right icon is used.
            boolean b = mySelected.contains(0);
            if (b) {
                span.appendImage(R.mipmap.ic_zs_answer_right, 2);
            } else {
                span.appendImage(R.mipmap.ic_zs_anwer_wrong, 2);
            }
        } else {
            for (Integer i : mySelected) {
                // Adding 65 to an option index gives its capital letter, so 0 becomes A and 2
                // becomes C. Letters follow the set's iteration order and are drawn in blue.
                span.append(String.valueOf((char) (i + 65))).setForegroundColor(ContextCompat.getColor(context, R.color.blue));
            }
        }
        SpannableStringBuilder resultAnswerText = span.create();
        return resultAnswerText;
    }

}
