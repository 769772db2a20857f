/*
 * Lets the user type a learning code, sends it to the server, and on a good answer opens
 * LeaningCodeListActivity with the result and closes itself. onCreate binds views, injects
 * mNetManager and mDaoSession, then init wires up the text field, the enter button and the back
 * arrow. Tapping the button runs doRequest, whose success callback reads the flag and a type value
 * and routes to doSetCourseData, doSetPkgData or noticeError. Error text goes through showMessage,
 * which keeps one toast at a time in the toast field.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.CodeCourseBean;
import com.dravadex.yunduoketang.net.response.bean.CodeCoursePkgBean;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;

import javax.inject.Inject;

public class LeaningCodeActivity extends BaseActivity {

    @Inject
    NetManager mNetManager;

    @BindView(R.id.toolbar_back)
    Button mBackBtn;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tv_dash)
    TextView tvDash;
    @BindView(R.id.code_edit)
    EditText codeEdit;
    @BindView(R.id.code_enter_btn)
    Button enter;
    @Inject
    DaoSession mDaoSession;

    /**
     * Latest toast shown by showMessage, kept so the next message can cancel it instead of queuing
     * behind it.
     */
    private Toast toast = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lean_code);
        ButterKnife.bind(this);

        ((YunApplation) getApplication()).getAppComponent().inject(this);

        init();
    }

    private void init() {

        Drawable drawable = CommonUtil.getDrawable(R.mipmap.fanhui);
        Drawable drawable2 = DrawableUtils.tintDrawable(drawable,
                ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());//必须设置图片大小，否则不显示
        mBackBtn.setCompoundDrawables(drawable2, null, null, null);
        mTitle.setText(getResources().getString(R.string.learning_code_exchange));

        // The button starts faded and disabled; only the watcher below turns it on, so an empty
        // code cannot be sent.
        CommonUtil.setGradientDrawable(enter, R.color.blue_t40);
        enter.setEnabled(false);
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty text, even a single space, enables the button with the solid
                // colour; clearing the field back to length 0 disables it and restores the faded
                // colour.
                if (editable.length() > 0) {
                    enter.setEnabled(true);
                    CommonUtil.setGradientDrawable(enter, R.color.blue);
                } else {
                    enter.setEnabled(false);
                    CommonUtil.setGradientDrawable(enter, R.color.blue_t40);
                }
            }
        });

        enter.setOnClickListener(view -> {

            // The text is sent exactly as typed, without trimming.
            doRequest(codeEdit.getText().toString());
        });

        mBackBtn.setOnClickListener(v -> {
            // Both branches go back; the visible-keyboard branch only hides the soft input first.
            if (KeyboardUtils.isSoftInputVisible(this)) {
                hideKeyboard();
                onBackPressed();
            } else {
                onBackPressed();
            }
        });

    }

    /**
     * Builds the body from BasicBean's base object plus token, userId and code, and sends it
     * through getApiDataFirstNet to the studyCard/checkStudyCodeReList endpoint; the stored userId
     * string must parse with Long.valueOf.
     */
    private void doRequest(String code) {
        JsonObject params = BasicBean.newInstance(this);
        params.addProperty("token", Setting.getInstance(this).getToken());
        params.addProperty("userId", Long.valueOf(Setting.getInstance(this).getUserId()));
        params.addProperty("code", code);
        mNetManager.getApiDataFirstNet("studyCard/checkStudyCodeReList", params)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> data) {
                        // The body is first read with a generic JsonObject payload only to check
                        // the flag and find data.type; the same body is then parsed again into the
                        // typed bean that matches that type.
                        YunduoApiResult<JsonObject> bean = JsonUtil.json2Bean(data.body()
                                , new TypeToken<YunduoApiResult<JsonObject>>() {
                                });
                        if (bean.getFlag() == 0) {
                            JsonObject jsonObject = bean.getData();
                            if (jsonObject.has("type")) {
                                int type = jsonObject.get("type").getAsInt();
                                // Type 0 means a single-course result read as CodeCourseBean; any
                                // other value, for example 1, is read as CodeCoursePkgBean, and
                                // the type is passed on so the list screen takes the same branch.
                                if (type == 0) {
                                    CodeCourseBean courseBean = JsonUtil.json2Bean(data.body(), CodeCourseBean.class);
                                    if (courseBean.getFlag() == 0) {
                                        doSetCourseData(courseBean.getData(), type);
                                    } else {
                                        noticeError(courseBean.getMsg());
                                    }
                                } else {
                                    CodeCoursePkgBean pkgBean = JsonUtil.json2Bean(data.body(), CodeCoursePkgBean.class);
                                    if (pkgBean.getFlag() == 0) {
                                        doSetPkgData(pkgBean.getData(), type);
                                    } else {
                                        noticeError(pkgBean.getMsg());
                                    }
                                }
                            }

                        } else {
                            noticeError(bean.getMsg());
                        }
                    }
                });
    }


    /**
     * Hands the course data and its type to LeaningCodeListActivity under the "type" and "data"
     * keys its init reads back, then finishes so Back from the list skips this entry screen.
     */
    private void doSetCourseData(CodeCourseBean.DataBean dataBean,int type) {
        Intent intent = new Intent(this, LeaningCodeListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("data", dataBean);
        startActivity(intent);
        finish();
    }

    /**
     * Same hand-off as doSetCourseData for package data; the list screen casts "data" to
     * CodeCoursePkgBean.DataBean whenever type is not 0.
     */
    private void doSetPkgData(CodeCoursePkgBean.DataBean dataBean, int type) {
        Intent intent = new Intent(this, LeaningCodeListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("data", dataBean);
        startActivity(intent);
        finish();
    }

    @Override
    public void noticeError(String msg) {
        showMessage(this, msg, Toast.LENGTH_LONG);
    }

    /**
     * Cancels any toast still showing before showing the new one centred, so rapid errors replace
     * each other instead of stacking up.
     */
    public void showMessage(Context context, String msg, int showtime) {
        if (toast != null)
            toast.cancel();

        toast = Toast.makeText(context, msg, showtime);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
