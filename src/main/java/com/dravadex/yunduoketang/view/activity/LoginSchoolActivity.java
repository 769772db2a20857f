/*
 * Lets the user enter a school address, checks it with the server and, on success, switches the
 * app to that organization. searchSchool splits the entered domain into a host and an optional
 * branch suffix, stores both in Setting, and posts them to "company/getCurrtCompany". The callback
 * passes the parsed MechanismResponse to modifyData, which checks the company id and rewrites the
 * Company and School tables. Only after that does it wipe user data, open ShowActivity and record
 * the typed text in the "realm_name" history, which setDevelopTextView feeds to the input's
 * dropdown in develop builds. mNetManager and mDaoSession must be injected through createComponent
 * before any search runs.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gensee.utils.SPUtil;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.Common;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.Company;
import com.dravadex.yunduoketang.database.bean.School;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.UrlList;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.MechanismResponse;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.StringUtils;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.dialog.ProgressDialog;

import java.util.List;

import javax.inject.Inject;

public class LoginSchoolActivity extends BaseActivity {
    private final String TAG = getClass().getSimpleName();
    @BindView(R.id.title)
    protected TextView mTitle;
    /**
     * Set through the application component's inject(this) call in createComponent, and null until
     * then.
     */
    @Inject
    NetManager mNetManager;
    @BindView(R.id.school_url_edit)
    AutoCompleteTextView mUrl;
    @Inject
    DaoSession mDaoSession;
    @BindView(R.id.search_school_btn)
    Button search_school_btn;
    @BindView(R.id.yd_tv_develop)
    TextView tv_develop;
    @BindView(R.id.toolbar_back)
    Button toolbar_back;
    /**
     * Created in onCreate. searchSchool shows it before validating the branch suffix, and each
     * path after that cancels or dismisses it.
     */
    private ProgressDialog mDialog;

    @OnClick(R.id.search_school_btn)
    void searchSchool() {
        String url = StringUtils.getEditTextText(mUrl);
        // Empty input returns before the progress dialog is shown, so there is no dialog to close
        // here.
        if (TextUtils.isEmpty(url)) {
            noticeError("输入为空");
            return;
        }
        String domain = CommonUtil.getDomain(url);
        mDialog.show();
        JsonObject object = BasicBean.newInstance(this);
        // Worked example: "host.example/schools/north" splits into ["host.example", "north"], so
        // the last piece becomes the branch suffix and the first becomes the school URL.
        if (domain.contains("/schools/")){
            String[] splits = domain.split("/schools/");
            // String.split drops trailing empty strings, so "host.example/schools/" yields a
            // single element and is rejected here. The dialog shown above must be cancelled on
            // each early return.
            if(splits.length<=1){
                noticeError("请输入分校地址");
                mDialog.cancel();
                return;
            }
            if(TextUtils.isEmpty(splits[splits.length-1])){
                noticeError("请输入分校地址");
                mDialog.cancel();
                return;
            }
            String schoolSuffix = splits[splits.length-1];
            // Settings are written here, before the server has confirmed the address, and the
            // request body carries the same values.
            Setting.getInstance(this).setSchoolSuffix(schoolSuffix);
            object.addProperty("schoolSuffix", schoolSuffix);
            Setting.getInstance(this).setSchoolUrl(splits[0]);
            object.addProperty("domain", splits[0]);
        } else {
            // Without "/schools/" the whole domain is used and no schoolSuffix property is sent.
            Setting.getInstance(this).setSchoolUrl(domain);
            object.addProperty("domain", domain);
        }
        // NO_CACHE makes each search go to the server rather than reuse a stored answer.
        mNetManager.getApiData("company/getCurrtCompany", object, CacheMode.NO_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> stringResponse) {
                        MechanismResponse mechanismResponse =
                                JsonUtil.json2Bean(stringResponse.body(),
                                        new TypeToken<MechanismResponse>() {
                                        });
                        mDialog.dismiss();
                        // A flag of 0 means success; any other value shows the server's msg text.
                        if (mechanismResponse.getFlag() == 0) {
                            // modifyData returns false only when the company id differs from
                            // COMPANY_DOMAIN_ID, and in that case nothing is persisted or cleared.
                            if (modifyData(mechanismResponse)) {
                                // User data is cleared only after the new company and schools are
                                // saved, so switching organizations drops the previous login and
                                // search history.
                                clearUserInfo();
                                Intent intent = new Intent(LoginSchoolActivity.this,
                                        ShowActivity.class);
                                startActivity(intent);
                                // The history stores the raw text from the field, not the domain
                                // derived from it.
                                addSP(StringUtils.getEditTextText(mUrl));
                                finish();
                            } else {
                                ToastUtil.showToast(mCtx, R.string.private_domain_error);
                            }
                        } else {
                            noticeError(mechanismResponse.getMsg());
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        // The dialog is dismissed after the error notice, and the Setting values
                        // written before the request stay in place.
                        noticeError("网络错误");
                        mDialog.dismiss();
                    }
                });
    }

    /**
     * Keeps a ";"-separated history under "realm_name". The match uses a substring test, so a
     * value contained in an existing entry is not added. Once there are more than 10 entries, the
     * first slot is overwritten and the string is rebuilt. For example, 11
     * entries a..k plus z gives "z;b;c;...;k".
     */
    private void addSP(String spNmae) {
        // A missing or empty history is replaced by the single value, with no separator.
        String oldValue=SPUtil.getString(mCtx, "realm_name","");
        if(TextUtils.isEmpty(oldValue)){
            SPUtil.putString(mCtx, "realm_name",spNmae);
        }else{
           int s=oldValue.indexOf(spNmae);
           if(s<0){
               String[] proits=oldValue.split(";");
               if(proits.length>10){
                   proits[0]=spNmae;
                   // The list is rebuilt by prefixing every entry with ";" and stripping the first
                   // character, so ["z","b"] gives ";z;b" and then "z;b".
                   String value="";
                   for(String str:proits){
                       value+=";"+str;
                   }
                   value=value.substring(1);
                   SPUtil.putString(mCtx, "realm_name",value);
               }else{
                   SPUtil.putString(mCtx, "realm_name",oldValue+";"+spNmae);
               }

           }
        }
    }

    /**
     * Removes the stored user record, the search history and the user fields in Setting. It is
     * called only after modifyData succeeds.
     */
    private void clearUserInfo() {
        mDaoSession.getUserInfoDao().deleteAll();
        mDaoSession.getSearchHistoryDao().deleteAll();
        Setting.getInstance(this).clearUserInfo();
    }

    /**
     * Persists the company and school list from a successful lookup. It returns false without
     * writing anything when this build is tied to a different company.
     */
    private boolean modifyData(MechanismResponse mechanismResponse) {
        boolean flag = true;
        // The id check runs only for non-private builds with a positive COMPANY_DOMAIN_ID;
        // otherwise any company is accepted.
        if (!Common.IS_PRIVATE) {
            //不是私有化，直接比较id
            if (Common.COMPANY_DOMAIN_ID > 0) {
                // An exception while reading the id leaves flag true, so only a readable id that
                // differs causes a rejection.
                try{
                    Company mechanismInfoes = mechanismResponse.getData().getCompany();
                    if (Common.COMPANY_DOMAIN_ID != mechanismInfoes.getId().longValue()) {
                        flag = false;
                    }
                }catch (Exception e){
                }
                if (!flag){
                    return flag;
                }
            }
        }
        Setting.getInstance(this).setCompanyId(mechanismResponse.getData().getCompany().getId());
        // A school id of 0 means none was returned, so the default school's id is used instead,
        // narrowed with intValue().
        if(mechanismResponse.getData().getSchoolId()!=0L){
            Setting.getInstance(this).setSchoolId(mechanismResponse.getData().getSchoolId());
        }else{
            Setting.getInstance(this).setSchoolId(mechanismResponse.getData().getDefaultSchool().getId().intValue());
        }
        // The tables are emptied before insert so they hold only the current company and its
        // schools.
        mDaoSession.getCompanyDao().deleteAll();
        mDaoSession.getCompanyDao().insert(mechanismResponse.getData().getCompany());
        mDaoSession.getSchoolDao().deleteAll();
        List<School> schools = mechanismResponse.getData().getSchool();
        for (int i = 0; i < schools.size(); i++) {
            mDaoSession.getSchoolDao().insert(schools.get(i));
        }

        // Reaching this line, flag is always true, since a false flag returns early above.
        return flag;
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        returnBack();
    }
    /**
     * Opens ChoseLoginActivity explicitly and finishes this screen rather than relying on the back
     * stack.
     */
    private void returnBack(){
        Intent i = new Intent(this, ChoseLoginActivity.class);
        startActivity(i);
        finish();
    }

    @Override
    protected void createComponent() {
        // Injects mNetManager and mDaoSession from the application's component; searchSchool and
        // modifyData need both.
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_login);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        Drawable backDrawable = DrawableUtils.tintDrawable(CommonUtil.getDrawable(R.mipmap.fanhui),
                ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
        int minWidth = backDrawable.getMinimumWidth();
        int minHeight = backDrawable.getMinimumHeight();
        // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
        // minimum size first; without this the icon is not drawn at that size.
        backDrawable.setBounds(0, 0, minWidth, minHeight);
        toolbar_back.setCompoundDrawables(backDrawable, null, null, null);
        mTitle.setText("输入域名");
        mTitle.setTextColor(CommonUtil.getColor(R.color.navigation_title_color));
        mDialog = new ProgressDialog(this);
        CommonUtil.setGradientDrawable(search_school_btn, R.color.blue);
        setDevelopTextView();

    }

    private void setDevelopTextView(){
        //开发环境
        if (Common.IS_DEVELOP){
            tv_develop.setVisibility(View.VISIBLE);
            // Shows the API root URL so develop builds reveal which backend they call.
            tv_develop.setText("SDK环境:"+ UrlList.ROOT_URL);

            // Only develop builds get the autocomplete suggestions; other builds leave the field
            // without an adapter.
            ArrayAdapter arrayAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_dropdown_item_1line,getRealmNameData());
            mUrl.setAdapter(arrayAdapter);
        } else {
            tv_develop.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the dropdown list with the saved history first, then the preset hosts in develop
     * builds.
     */
    private String [] getRealmNameData(){
        String spString=SPUtil.getString(mCtx, "realm_name","");
        String str[]=spString.split(";");
        // "".split(";") returns one empty string, so an absent history becomes an empty array
        // instead of a blank suggestion.
        if(str.length==1&&TextUtils.isEmpty(str[0])){
            str=new String[0];
        }
        if(Common.IS_DEVELOP){
            int len=str.length;
            String strRealm[]=realmNames();
            // Example: history "a;b" plus the four presets gives a six-entry array with "a" and
            // "b" first.
            int costLen=len+strRealm.length;
            String arr[]=new String[costLen];
            System.arraycopy(str,0,arr,0,str.length);
            System.arraycopy(strRealm,0,arr,str.length,strRealm.length);
            str=arr;
        }
        return str;
    }

    /**
     * Picks one of three preset host lists by a substring of ROOT_URL, testing "dev" before "rel".
     * indexOf(...) > 0 ignores a match at position 0.
     */
    private String[] realmNames(){
        if(UrlList.ROOT_URL.indexOf("dev")>0){
            return new String[]{"site1.dev.school.example","site2.dev.school.example","site3.dev.school.example","site4.dev.school.example"};
        }else if(UrlList.ROOT_URL.indexOf("rel")>0){
            return new String[]{"site1.rel.school.example","site2.rel.school.example","site3.rel.school.example","site4.rel.school.example"};
        }else{
            return new String[]{"site1.school.example","site2.school.example","site3.school.example","site4.school.example"};
        }
    }

    @Override
    protected void initThemeMode() {
        super.initThemeMode();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        returnBack();
    }

    @OnClick(R.id.yd_tv_develop)
    protected void toDevelopSetting() {
    }

    /**
     * Converts dp to whole pixels by rounding half up: at density 2.75, 10 dp gives 27.5 + 0.5 =
     * 28.0, which is cast to 28.
     */
    public int Dp2Px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
