/*
 * Turns typed QR or address text into a domain and an optional branch suffix, and asks the server
 * for the company behind them. On a valid answer it replaces the stored company, schools and user,
 * then opens ShowActivity. onCode does the parsing and the request, its subscriber checks the
 * reply, and saveSchool writes the result. The URL and suffix settings are written before the
 * request returns, whatever the reply turns out to be.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.Common;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.UrlList;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.MechanismResponse;
import com.dravadex.yunduoketang.net.response.bean.Mechanism;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.StringUtils;

import javax.inject.Inject;

/**
 * Enters a school by the address in its QR code. There is no camera decoder here: the scanned
 * text is typed in. The address is resolved as on LoginSchoolActivity ("/schools/" names a
 * branch); on success the company and its schools are stored, the previous user is cleared and
 * ShowActivity opens. A build limited to one company refuses any other.
 */
public class CaptureActivity extends BaseActivity {

    /**
     * Marker that splits an address into its domain and its branch suffix.
     */
    private static final String SCHOOLS = "/schools/";

    @Inject
    NetManager mNetManager;
    @Inject
    DaoSession mDaoSession;

    private EditText mCodeEdit;

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        ((TextView) findViewById(R.id.title)).setText("扫码进入网校");
        mCodeEdit = findViewById(R.id.scan_code_edit);
        mCodeEdit.setHint("网校二维码内容或网校地址");
        findViewById(R.id.toolbar_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.scan_enter_btn).setOnClickListener(v -> onCode(StringUtils.getEditTextText(mCodeEdit)));
    }

    private void onCode(String code) {
        // TextUtils.isEmpty also catches null. Empty input stops here with a toast, and nothing is
        // stored or sent.
        if (TextUtils.isEmpty(code)) {
            noticeError("输入为空");
            return;
        }
        // Worked example: if the domain is "a.com/schools/x", the index is 5, the suffix starts at
        // 5+9=14 and is "x", and the domain becomes "a.com".
        String domain = CommonUtil.getDomain(code);
        JsonObject params = BasicBean.newInstance(this);
        int index = domain.indexOf(SCHOOLS);
        if (index >= 0) {
            String schoolSuffix = domain.substring(index + SCHOOLS.length());
            // An address that ends right after "/schools/" names no branch. The user is asked for
            // one, and no setting is written.
            if (TextUtils.isEmpty(schoolSuffix)) {
                noticeError("请输入分校地址");
                return;
            }
            domain = domain.substring(0, index);
            Setting.getInstance(this).setSchoolSuffix(schoolSuffix);
            params.addProperty("schoolSuffix", schoolSuffix);
        }
        // The URL is stored here, before the reply arrives. The suffix setting is written only in
        // the branch above.
        Setting.getInstance(this).setSchoolUrl(domain);
        params.addProperty("domain", domain);
        // NO_CACHE makes every press ask the server. The subscriber is given this activity, which
        // lends its loading dialog through getIProgressDialog.
        mNetManager.getApiData(UrlList.COMPANY_CURRT_COMPANY, params, CacheMode.NO_CACHE)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(this) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        MechanismResponse result = JsonUtil.json2Bean(response.body(), MechanismResponse.class);
                        // A non-zero flag shows the server's message. A build not marked private
                        // but pinned to a company id above zero rejects a reply naming another
                        // company. In both cases nothing is saved.
                        if (result.getFlag() != 0) {
                            noticeError(result.getMsg());
                        } else if (!Common.IS_PRIVATE && Common.COMPANY_DOMAIN_ID > 0
                                && Common.COMPANY_DOMAIN_ID != result.getData().getCompany().getId()) {
                            noticeError(getString(R.string.private_domain_error));
                        } else {
                            // Only a reply that passes both checks replaces the stored school.
                            // Finishing afterwards keeps this screen off the back stack.
                            saveSchool(result.getData());
                            startActivity(new Intent(mCtx, ShowActivity.class));
                            finish();
                        }
                    }
                });
    }

    private void saveSchool(Mechanism mechanism) {
        // The stored users, the search history and the user settings are cleared before the new
        // company is written.
        mDaoSession.getUserInfoDao().deleteAll();
        mDaoSession.getSearchHistoryDao().deleteAll();
        Setting.getInstance(this).clearUserInfo();
        Setting.getInstance(this).setCompanyId(mechanism.getCompany().getId());
        // A zero schoolId falls back to the default school's id. For example, 0 with a default
        // school of id 12 stores 12.
        Setting.getInstance(this).setSchoolId(mechanism.getSchoolId() != 0L
                ? mechanism.getSchoolId() : mechanism.getDefaultSchool().getId());
        // Each table is emptied before the insert, so it holds only this company and its schools.
        // insertInTx writes the school list in one transaction.
        mDaoSession.getCompanyDao().deleteAll();
        mDaoSession.getCompanyDao().insert(mechanism.getCompany());
        mDaoSession.getSchoolDao().deleteAll();
        mDaoSession.getSchoolDao().insertInTx(mechanism.getSchool());
    }

    @Override
    public void onBackPressed() {
        // Back leads to ChoseLoginActivity rather than to whatever lies below, and finishing
        // removes this screen.
        startActivity(new Intent(this, ChoseLoginActivity.class));
        finish();
    }
}
