/*
 * Screen with two modes chosen by an intent extra: binding a new mobile number with an SMS code,
 * or setting a username while the stored mobile is shown read-only. In phone mode, tapping the
 * get-code text posts user/sendSms and starts a 60-second countdown driven by delayed handler
 * messages. The uuid from that reply is sent to user/bindMobile together with the typed code. In
 * username mode the code field is reused for the username, which is checked by two regexes and
 * posted to user/modifyUser, after which phone mode is opened. Each success writes the change into
 * the first locally stored UserInfo row.
 */
package com.dravadex.yunduoketang.view.activity.login;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.UserInfo;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.database.dao.UserInfoDao;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.SmsCodeResponse;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.PhoneUtils;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.StringUtils;
import com.dravadex.yunduoketang.util.UiHandler;
import com.dravadex.yunduoketang.view.activity.BaseActivity;

import java.util.regex.Pattern;

import javax.inject.Inject;

/**
 * 绑定手机号
 */
public class PhoneChangeActivity extends BaseActivity {
    /**
     * Boolean intent extra key: true selects username mode, while false or absent selects phone
     * mode.
     */
    private static final String IS_TO_USERNAME = "isToUserName";
    @Inject
    DaoSession mDaoSession;
    @Inject
    NetManager mNetManager;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.toolbar_back)
    Button mBackBtn;
    @BindView(R.id.toolbar_register)
    Button mRegister;
    @BindView(R.id.et_setting_phone)
    EditText mPhone;
    @BindView(R.id.tv_setting_check)
    TextView mCheck;
    @BindView(R.id.et_setting_verifyCode)
    EditText mVerifyCode;
    @BindView(R.id.tv_setting_validate_get)
    TextView mValidateGet;
    @BindView(R.id.btn_setting_confirm)
    Button mConfirm;
    @BindView(R.id.tv_setting_tips)
    TextView mTips;
    private String mCode = "";//验证码
    /**
     * Starts empty and is set only by a sendSms reply with flag 0. bindMobile sends whatever it
     * holds, so confirming without having requested a code sends the empty string.
     */
    private String mUuid = "";//获取验证码时返回的uuid
    /**
     * Countdown value, where 60 means no countdown is running; checkPhone relies on that.
     * refreshVerification counts it down to 0 and then resets it to 60, and initValidate resets it
     * too.
     */
    private int second = 60;
    /**
     * Each message (what 0) runs one countdown step. refreshVerification re-posts it after 1000 ms
     * until the count reaches 0, and initValidate removes any pending one.
     */
    private Handler handler = new UiHandler<PhoneChangeActivity>(this) {
        @Override
        public void handleMessage(Message msg, PhoneChangeActivity activity) {
            activity.refreshVerification();
        }
    };
    private boolean isUserNameType = false;//用户名类型
    /**
     * Full username rule: one or more letters, then one letter, digit or underscore, then 2 to 14
     * word characters, so at least 4 characters. For example "ab12" matches as a, b, 12, but "abc"
     * fails. The leading letters are unbounded here, so the 16-character input filter is what caps
     * the length.
     */
    private final Pattern p = Pattern.compile("^[a-zA-Z]+[a-zA-Z0-9_]\\w{2,14}$");
    private final Pattern start = Pattern.compile("^[a-zA-Z]");

    public static void startUserNameActivity(Context context) {
        Intent intent = new Intent(context, PhoneChangeActivity.class);
        intent.putExtra(IS_TO_USERNAME, true);
        context.startActivity(intent);
    }

    /**
     * Also used by bindUserName to continue into phone binding once a username is saved.
     */
    public static void startPhoneActivity(Context context) {
        Intent intent = new Intent(context, PhoneChangeActivity.class);
        intent.putExtra(IS_TO_USERNAME, false);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_change);
        ButterKnife.bind(this);
        ((YunApplation) getApplication()).getAppComponent().inject(this);
        mRegister.setVisibility(View.INVISIBLE);
        // setCompoundDrawables draws with the drawable's existing bounds, so the tinted back icon
        // gets its bounds set first.
        Drawable drawable = DrawableUtils.tintDrawable(CommonUtil.getDrawable(R.mipmap.fanhui), ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mBackBtn.setCompoundDrawables(drawable, null, null, null);
        CommonUtil.setGradientDrawable(mConfirm, R.color.blue);
        mTitle.setText(getString(R.string.phone_modify));
        // Confirm starts disabled; checkChanged enables it once the phone is valid and the second
        // field is non-empty.
        mConfirm.setEnabled(false);
        mConfirm.setBackgroundResource(R.drawable.blue_unenable_button_style);
        isUserNameType = getIntent().getBooleanExtra(IS_TO_USERNAME, false);
        initView(isUserNameType);
    }

    /**
     * Switches the shared second field between a 6-character phone-type code input and a
     * 16-character text username input, and hides the get-code text in username mode. In that mode
     * it also locks the phone field and fills it with the stored mobile. Setting the phone text
     * fires checkPhone. getUserInfo is called in both modes, so an empty UserInfo table fails
     * here.
     */
    private void initView(boolean userNameType) {
        mCheck.setText(userNameType ? "用户名" : "验证码");
        mTips.setVisibility(userNameType ? View.VISIBLE : View.INVISIBLE);
        mVerifyCode.setInputType(userNameType ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_CLASS_PHONE);
        mValidateGet.setVisibility(userNameType ? View.GONE : View.VISIBLE);
        mVerifyCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(userNameType ? 16 : 6)});
        mVerifyCode.setHint(userNameType ? "请设置用户名" : getString(R.string.please_enter_msg_verifyCode));
        UserInfo info = getUserInfo();
        mPhone.setFocusable(!userNameType);
        mPhone.setFocusableInTouchMode(!userNameType);
        if (!userNameType) mPhone.requestFocus();
        mPhone.setText(userNameType ? info.getMobile() : "");
    }

    @OnTextChanged(R.id.et_setting_verifyCode)
    void checkChanged(Editable editable) {
        boolean booleanPhone = isPhoneValid();
        if (booleanPhone && CheckUtil.isNotEmpty(editable.toString())) {
            CommonUtil.setGradientDrawable(mConfirm, R.color.blue);
            mConfirm.setEnabled(true);
        } else {
            CommonUtil.setGradientDrawable(mConfirm, R.color.unenable_blue);
            mConfirm.setEnabled(false);
        }
    }

    @OnTextChanged(R.id.et_setting_phone)
    void checkPhone(Editable editable) {
        if (second == 60) {
            boolean phone = PhoneUtils.isPhone(editable.toString());
            mValidateGet.setTextColor(phone ? CommonUtil.getColor(R.color.blue) : CommonUtil.getColor(R.color.unenable_blue));
            mValidateGet.setText(getString(R.string.get_verifyCode));
        }
    }

    @OnClick(R.id.tv_setting_validate_get)
    void getVerifyCode() {
        if (isPhoneValid()) {
            mValidateGet.setEnabled(false);
            sendVerification();
            refreshVerification();
        } else {
            noticeError("请输入合法手机号");
        }
    }

    @OnClick(R.id.btn_setting_confirm)
    void confirm() {
        if (isUserNameType) {
            if (isUserNameValid(mVerifyCode.getText().toString())) {
                bindUserName();
            }
        } else {
            bindMobile();
        }
    }

    /**
     * Posts the phone text as it stands at call time, with type "regist". On flag 0 it stores the
     * reply's code and uuid; otherwise it stops the countdown through initValidate and shows the
     * server message.
     */
    private void sendVerification() {
        JsonObject object = BasicBean.newInstance(this);
        object.addProperty("token", Setting.getInstance(this).getToken());
        object.addProperty("mobile", mPhone.getText().toString());
        object.addProperty("type", "regist");
        object.addProperty("schoolId", Setting.getInstance(this).getSchoolId());
        mNetManager.getApiData("user/sendSms", object, CacheMode.NO_CACHE).subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> stringResponse) {
                SmsCodeResponse response = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<SmsCodeResponse>() {
                });
                if (response.getFlag() == 0) {
                    mCode = response.getData().getSmsCode();
                    mUuid = response.getData().getUuid();
                } else {
                    initValidate();
                    noticeError(response.getMsg());
                }
            }
        });
    }

    private boolean isPhoneValid() {
        return PhoneUtils.isPhone(StringUtils.getEditTextText(mPhone));
    }

    /**
     * Two stages give a specific message. First, the whole text must be a letter followed by word
     * characters, so "1abc" fails with the must-start-with-a-letter error. Then pattern p enforces
     * the length rule, so "ab" passes stage one but fails p.
     */
    private boolean isUserNameValid(String text) {
        boolean matches = Pattern.matches("^[a-zA-Z]\\w*", text);
        if (!matches) {
            noticeError("用户名必须以字母开头");
            return false;
        } else {
            matches = p.matcher(text).matches();
            if (!matches) {
                noticeError(getString(R.string.user_name_regex));
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Cancels pending countdown ticks and restores the idle state, so a later tap starts a fresh
     * 60-second count.
     */
    private void initValidate() {
        handler.removeMessages(0);
        mValidateGet.setText(R.string.get_verifyCode);
        mValidateGet.setEnabled(true);
        second = 60;
    }

    /**
     * Each call shows the current count and then decrements it. 60 is shown at the tap and 1 after
     * 59 ticks. The next tick finds 0, shows the retry text, re-enables the view and resets to 60
     * without posting again, about 60 seconds after the tap.
     */
    private void refreshVerification() {
        if (second == 0) {
            mValidateGet.setText("重新获取");
            mValidateGet.setEnabled(true);
            second = 60;
        } else {
            mValidateGet.setText(String.format(getString(R.string.resend_verifyCode), second--));
            handler.sendEmptyMessageDelayed(0, 1000);
            mValidateGet.setEnabled(false);
        }
    }


    private void bindMobile() {
        JsonObject object = BasicBean.newInstance(this);
        object.addProperty("token", Setting.getInstance(this).getToken());
        object.addProperty("schoolId", Setting.getInstance(this).getSchoolId());
        final String mobile = mPhone.getText().toString();
        object.addProperty("mobile", mobile);
        object.addProperty("userId", Setting.getInstance(YunApplation.context).getUserId());
        object.addProperty("smsCode", mVerifyCode.getText().toString());
        // The uuid links the typed code to the earlier sendSms reply.
        object.addProperty("uuid", mUuid);
        mNetManager.getApiData("user/bindMobile", object, CacheMode.NO_CACHE).subscribe(new YunduoProgressSubscriber<Response<String>>(this) {
            @Override
            protected void onHandleSuccess(Response<String> stringResponse) {
                YunduoApiResult result = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<YunduoApiResult>() {
                });
                // A null parse result does nothing. On flag 0 the success text is shown through
                // noticeError, the new mobile is written to the first stored UserInfo row, and the
                // screen closes.
                if (result != null) {
                    if (result.getFlag() == 0) {
                        noticeError("手机号修改成功");
                        UserInfoDao userInfoDao = mDaoSession.getUserInfoDao();
                        // Needs at least one stored row; get(0) throws on an empty list.
                        UserInfo info = userInfoDao.loadAll().get(0);
                        info.setMobile(mobile);
                        userInfoDao.update(info);
                        finish();
                    } else {
                        noticeError(result.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Sends the username with bindUser set to 1. Unlike the phone requests, this one adds no
     * schoolId.
     */
    private void bindUserName() {
        JsonObject object = BasicBean.newInstance(this);
        object.addProperty("token", Setting.getInstance(YunApplation.context).getToken());
        final String username = mVerifyCode.getText().toString();
        object.addProperty("username", username);
        object.addProperty("bindUser", 1);
        object.addProperty("userId", Setting.getInstance(YunApplation.context).getUserId());
        mNetManager.getApiData("user/modifyUser", object, CacheMode.NO_CACHE).subscribe(new YunduoProgressSubscriber<Response<String>>(this) {
            @Override
            protected void onHandleSuccess(Response<String> stringResponse) {
                YunduoApiResult result = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<YunduoApiResult>() {
                });
                if (result != null) {
                    if (result.getFlag() == 0) {
                        UserInfoDao userInfoDao = mDaoSession.getUserInfoDao();
                        UserInfo info = userInfoDao.loadAll().get(0);
                        info.setUsername(username);
                        userInfoDao.update(info);
                        // Opens phone binding in a new screen before this one closes.
                        startPhoneActivity(PhoneChangeActivity.this);
                        finish();
                    } else {
                        noticeError(result.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Returns the first of all loaded UserInfo rows and throws IndexOutOfBoundsException when none
     * are stored.
     */
    private UserInfo getUserInfo() {
        UserInfoDao userInfoDao = mDaoSession.getUserInfoDao();
        return userInfoDao.loadAll().get(0);
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }
}
