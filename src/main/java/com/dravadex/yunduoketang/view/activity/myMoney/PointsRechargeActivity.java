/*
 * Screen for buying points. It reads a points-to-yuan ratio from the launching intent and labels
 * the screen with the configurable points name. It recalculates the yuan price whenever the amount
 * field changes. Edits reach onTextChanged, which toggles the submit button and calls calculate;
 * submit then passes the typed count to PayNewActivity. mRatio must be set before setRation and
 * calculate run, since both use it.
 */
package com.dravadex.yunduoketang.view.activity.myMoney;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.view.activity.BaseActivity;
import com.dravadex.yunduoketang.view.activity.PayNewActivity;

import java.text.DecimalFormat;
import java.util.Locale;

public class PointsRechargeActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ration)
    TextView ration;
    @BindView(R.id.input)
    EditText input;
    @BindView(R.id.RMB)
    TextView RMB;
    @BindView(R.id.btn_submit)
    Button submit;
    @BindView(R.id.toolbar_back)
    Button mBack;
    @BindView(R.id.tv_points_buy)
    TextView buy;

    /**
     * Shared formatter with two decimal places, so 3.456 becomes "3.46".
     */
    DecimalFormat df = new DecimalFormat("0.00");
    private String mIntegralName;
    double mRatio;//积分兑换人民币的比率

    /**
     * The extra key "ration" must match the one read in onCreate; without it the ratio falls back
     * to 0.
     */
    public static void startActivity(Activity activity, double ratio) {
        Intent intent = new Intent(activity, PointsRechargeActivity.class);
        intent.putExtra("ration", ratio);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_points_recharge);
        ButterKnife.bind(this);
        // Starts disabled with the inactive color so an empty field cannot be submitted;
        // onTextChanged enables it again.
        submit.setEnabled(false);
        CommonUtil.setGradientDrawable(submit, R.color.unenable_blue);
        Drawable drawable =
                DrawableUtils.tintDrawable(CommonUtil.getDrawable(R.mipmap.fanhui),
                        ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mBack.setCompoundDrawables(drawable, null, null, null);
        // A missing extra yields 0.0, so every calculated price then shows 0.00.
        mRatio = getIntent().getDoubleExtra("ration", 0.00);
        mIntegralName = CommonUtil.getIntegralName();
        title.setText(String.format("%s充值", mIntegralName));
        input.setHint(String.format(
                " 输入%s数量", mIntegralName));
        buy.setText(String.format("购买%s", mIntegralName));
        setRation();
        // Runs once so the price label is filled before any typing; with an empty field the parse
        // fails and the label shows 人民币0.00.
        calculate(input.getText());
    }

    /**
     * Builds a two-part label, a gray lead-in followed by the rate in blue, both at 12sp; with
     * ratio 0.5 the second part reads "1<name>=0.50元".
     */
    private void setRation() {
        DecimalFormat df = new DecimalFormat("0.00");
        String rationStr = df.format(mRatio);
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append(String.format("当前%s兑换人民币的比率为", mIntegralName))
                .setFontSize(SizeUtils.sp2px(12))
                .setForegroundColor(CommonUtil.getColor(R.color.gray_FF93999f))
                .append(String.format(Locale.CHINA, "1%1$s=%2$s元", mIntegralName, rationStr))
                .setForegroundColor(CommonUtil.getColor(R.color.blue))
                .setFontSize(SizeUtils.sp2px(12));
        ration.setText(spanUtils.create());
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }

    @OnClick(R.id.btn_submit)
    void submit() {
        // Sends the typed amount as an int under "key_integralnum"; the button is enabled only
        // while the field is non-empty.
        int integralNum = Integer.parseInt(input.getText().toString());
        Intent intent = new Intent(this, PayNewActivity.class);
        intent.putExtra("key_integralnum", integralNum);
        startActivity(intent);
    }

    @OnTextChanged(value = R.id.input, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence s) {
        boolean enabled;

        // Null or zero-length text disables submission, and any other text enables it.
        enabled = !StringUtils.isEmpty(s);
        submit.setSelected(enabled);
        submit.setEnabled(enabled);
        submit.setBackgroundResource(enabled ? R.drawable.blue_button_style : R.drawable.blue_unenable_button_style);
        CommonUtil.setGradientDrawable(submit, enabled ? R.color.blue : R.color.unenable_blue);
        calculate(s);
    }

    /**
     * Multiplies the typed amount by mRatio and shows the result to two decimals. For example,
     * input "50" with ratio 0.1 gives 5.0 and the label "人民币5.00". Text that does not parse as a
     * double counts as 0.
     */
    private void calculate(CharSequence s) {
        String rmb;
        double point;
        try {
            point = Double.parseDouble(s.toString());
        } catch (NumberFormatException e) {
            point = 0.00;
            e.printStackTrace();
        }
        double v = point * mRatio;
        rmb = df.format(v);
        RMB.setText(String.format(Locale.CHINA, "人民币%1$s", rmb));
    }
}
