/*
 * Bottom-anchored dialog fragment where the user types a code and submits it, titled for one of
 * the two ExchangeType cases. The type travels in the argument Bundle so it survives recreation.
 * onCreateView sizes the window, binds views, restores the type and applies texts. Each keystroke
 * toggles the submit button, and submit hands the text to the registered OnExchangeListener
 * without closing the dialog.
 */
package com.dravadex.yunduoketang.view.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.util.CommonUtil;

@SuppressLint("ValidFragment")
public class CardExchangeDialog extends DialogFragment implements TextWatcher {
    ExchangeType type;

    /**
     * The type goes both into the field and into the arguments; the framework rebuilds fragments
     * through the public no-argument constructor, and then only the Bundle copy remains.
     */
    public static CardExchangeDialog newInstance(ExchangeType type) {
        Bundle args = new Bundle();
        args.putSerializable("type", type);
        CardExchangeDialog fragment = new CardExchangeDialog(type);
        fragment.setArguments(args);
        return fragment;
    }

    public CardExchangeDialog() {
    }

    @SuppressLint("ValidFragment")
    private CardExchangeDialog(ExchangeType type) {
        this.type = type;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // empty is true when s has at least one character: typing "a" enables submit in blue, and
        // clearing back to "" disables it in unenable_blue.
        boolean empty = !StringUtils.isEmpty(s);
        submit.setSelected(empty);
        submit.setEnabled(empty);
        submit.setTextColor(CommonUtil.getColor(empty ? R.color.blue : R.color.unenable_blue));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_card_excharge, container);
        // MATCH_PARENT width, WRAP_CONTENT height, BOTTOM gravity and zero decor padding make the
        // dialog a full-width panel on the screen's bottom edge.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.white);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.getDecorView().setPadding(0, 0, 0, 0);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        // Binding must come before the listener and focus calls, since input is null until
        // ButterKnife fills it.
        ButterKnife.bind(this, root);
        input.addTextChangedListener(this);
        if (input.requestFocus()) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        // A null type means the fragment came from the no-argument constructor, so it is read back
        // from the arguments; this must run before initView picks the texts.
        if (type == null && getArguments() != null) {
            type = (ExchangeType) getArguments().getSerializable("type");
        }
        initView();
        return root;
    }

    /**
     * Starts with submit disabled to match the empty input; a null type leaves the layout's own
     * title, hint and label.
     */
    private void initView() {
        submit.setSelected(false);
        submit.setEnabled(false);
        submit.setEnabled(false);
        submit.setTextColor(CommonUtil.getColor(R.color.unenable_blue));
        if (type == ExchangeType.EXCHANGE_TYPE_COUPON) {
            title.setText("兑换优惠码");
            input.setHint(" 输入优惠码，不区分字母大小写");
            submit.setText("兑换");
        } else if (type == ExchangeType.EXCHANGE_TYPE_MONEY) {
            title.setText("余额充值");
            input.setHint(" 输入充值码，不区分字母大小写");
            submit.setText("提交");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.input)
    EditText input;
    @BindView(R.id.title)
    TextView title;

    private OnExchangeListener listener;

    public void show(FragmentManager fm) {
        show(fm, "cardExchangeDialog");
    }

    /**
     * The dialog stays open after submitting. The listener is called directly, so
     * setOnExchangeListener must be used before the user can submit text.
     */
    @OnClick(R.id.submit)
    void submit() {
        String text = input.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            listener.exchange(text);
        }
    }

    @OnClick(R.id.cancel)
    void cancel() {
        dismiss();
    }

    public void setOnExchangeListener(OnExchangeListener listener) {
        this.listener = listener;
    }

    public interface OnExchangeListener {
        void exchange(String cardString);
    }

    @BindView(R.id.cancel)
    TextView cancel;

    /**
     * Enum constants are Serializable, which putSerializable in newInstance relies on.
     */
    public enum ExchangeType {
        EXCHANGE_TYPE_COUPON("coupon", "优惠券"),
        EXCHANGE_TYPE_MONEY("card", "充值卡");

        ExchangeType(String code, String desc) {
        }
    }

}
