/*
 * Drives the settings screen: it reads the signed-in user's id, token and school id from Setting,
 * sends requests through NetManager, and hands each parsed reply to the view attached by takeView.
 * Each public method fires one request and returns at once. The result reaches the view later,
 * inside an ApiSubscriber success callback that reads mView at that moment. WeChat binding state
 * flows through one WXBindBean: getWXBindConfig fetches it, and bindWx and unBindWx change that
 * same object and push it back to the view. Contact settings arrive as a list that is folded into
 * a single ContactUsBean before display.
 */
package com.dravadex.yunduoketang.view.activity.presenter;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.bean.RegisterConfigBean;
import com.dravadex.yunduoketang.net.subsciber.ApiSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.component.SettingContract;
import com.dravadex.yunduoketang.view.bean.ContactUsBean;
import com.dravadex.yunduoketang.view.bean.ContactUsItemBean;
import com.dravadex.yunduoketang.view.bean.WXBindBean;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class SettingPresenter implements SettingContract.Presenter {

    private NetManager netManager;
    private DaoSession daoSession;
    /**
     * Set by takeView and cleared by dropView; every success callback below dereferences it when
     * the reply arrives, so a view must be attached by then.
     */
    private SettingContract.View mView;

    /**
     * Dagger calls this through SettingPresenter_Factory.
     */
    @Inject
    SettingPresenter(NetManager netManager, DaoSession daoSession) {
        this.netManager = netManager;
        this.daoSession = daoSession;
    }

    @Override
    public void takeView(SettingContract.View view) {
        this.mView = view;
    }

    @Override
    public void dropView() {
        this.mView = null;
    }

    @Override
    public void getWXBindConfig() {

        final HashMap<String, String> map = new HashMap<>();
        // userId is turned into a string here because the map holds only strings, while the POST
        // bodies below add it straight to a JsonObject.
        map.put("userId", String.valueOf(Setting.getInstance(YunApplation.context).getUserId()));
        map.put("token", Setting.getInstance(YunApplation.context).getToken());

        // On success the fetched binding info replaces whatever the view shows.
        netManager.getMethodApiData("user/wechat/config",map)
                .subscribe(new ApiSubscriber<WXBindBean>(mView, WXBindBean.class) {
                    @Override
                    protected void onHandleSuccess(WXBindBean wxBindBean) {
                        mView.updateWXInfo(wxBindBean);
                    }
                });
    }


    @Override
    public void bindWx(final WXBindBean wxBindBean) {

        // BasicBean.newInstance supplies the base JSON body; user id, token and the code held in
        // the bean are added on top.
        JsonObject postData = BasicBean.newInstance(YunApplation.context);
        postData.addProperty("userId", Setting.getInstance(YunApplation.context).getUserId());
        postData.addProperty("token", Setting.getInstance(YunApplation.context).getToken());
        postData.addProperty("code", wxBindBean.getWxCode());

        netManager.postApiDataNoCache("user/wechat/binding", postData)
                .subscribe(new ApiSubscriber<String>(mView, String.class) {
                    @Override
                    protected void onHandleSuccess(String s) {
                        // The reply string becomes the bound nickname, and the same bean that came
                        // in is marked bound and sent back to the view; noticeError is used here
                        // only to show the success message.
                        wxBindBean.setUserNickname(s);
                        wxBindBean.setBinding(true);
                        mView.updateWXInfo(wxBindBean);
                        mView.noticeError(YunApplation.context.getString(R.string.wx_bind_succeed));
                    }
                });
    }

    @Override
    public void unBindWx(final WXBindBean wxBindBean) {

        JsonObject postData = BasicBean.newInstance(YunApplation.context);
        postData.addProperty("userId", Setting.getInstance(YunApplation.context).getUserId());
        postData.addProperty("token", Setting.getInstance(YunApplation.context).getToken());

        // Only id and token are sent, and the reply body is ignored, hence the Object type.
        netManager.postApiDataNoCache("user/wechat/unbinding", postData)
                .subscribe(new ApiSubscriber<Object>(mView, Object.class) {
                    @Override
                    protected void onHandleSuccess(Object o) {
                        // Mirror of bindWx: the bean is reset to unbound with an empty nickname
                        // before the view is refreshed.
                        wxBindBean.setBinding(false);
                        wxBindBean.setUserNickname("");
                        mView.updateWXInfo(wxBindBean);
                        mView.noticeError(YunApplation.context.getString(R.string.wx_unbind_succeed));
                    }
                });

    }

    @Override
    public void getRegisterConfig() {

        JsonObject postData = BasicBean.newInstance(YunApplation.context);
        postData.addProperty("token", Setting.getInstance(YunApplation.context).getToken());
        postData.addProperty("schoolId", Setting.getInstance(YunApplation.context).getSchoolId());
        // CacheMode.NO_CACHE keeps OkGo from answering from its cache, so the flag reflects the
        // server's current setting.
        netManager.getApiData("user/registerConfig", postData, CacheMode.NO_CACHE)
                .subscribe(new ApiSubscriber<RegisterConfigBean>(RegisterConfigBean.class) {
                    @Override
                    protected void onHandleSuccess(RegisterConfigBean s) {
                        // Only a usernameFlag of exactly 1 means enabled; any other value,
                        // including 0, reports false.
                        mView.isOpenUserName(s.getUsernameFlag() == 1);
                    }
                });
    }

    @Override
    public void getContactConfig() {
        JsonObject postData = BasicBean.newInstance(YunApplation.context);
        postData.addProperty("token", Setting.getInstance(YunApplation.context).getToken());
        postData.addProperty("schoolId", Setting.getInstance(YunApplation.context).getSchoolId());
        // The reply is a JSON array, so a TypeToken carries the generic List type for parsing
        // instead of a plain Class.
        netManager.getApiData("company/contact/config", postData, CacheMode.NO_CACHE)
                .subscribe(new ApiSubscriber<List<ContactUsItemBean>>(mView, new TypeToken<List<ContactUsItemBean>>() {

                }) {
                    @Override
                    protected void onHandleSuccess(List<ContactUsItemBean> s) {
                        ContactUsBean bean = convert2ContactUsBean(s);
                        mView.updateContact(bean);
                    }
                });

    }

    /**
     * Folds the contact items into one bean, created lazily on the first item that is switched on
     * and has one of the four known types. It returns null when the list is empty or no item
     * qualifies, so updateContact can receive null. isOpenSwitch is tested first, so a closed
     * item's type is never read, and a later open item of the same type overwrites the earlier
     * value. Example: an open CONTACT_QQ item followed by a closed CONTACT_WECHAT item gives a
     * bean with only the QQ value set.
     */
    private ContactUsBean convert2ContactUsBean(List<ContactUsItemBean> list) {
        ContactUsBean bean = null;
        if (CheckUtil.isNotEmpty(list)){
            for (ContactUsItemBean data: list){
                if (data.isOpenSwitch()&&data.getContactType().equals("CONTACT_SERVICE_PHONE")){
                    bean=getContactUsBean(bean);
                    bean.setPhone(data.getValue());
                }
                if (data.isOpenSwitch()&&data.getContactType().equals("CONTACT_QQ")){
                    bean=getContactUsBean(bean);
                    bean.setQQ(data.getValue());
                }
                if (data.isOpenSwitch()&&data.getContactType().equals("CONTACT_WECHAT")){
                    bean=getContactUsBean(bean);
                    bean.setWX(data.getValue());
                }
                if (data.isOpenSwitch()&&data.getContactType().equals("CONTACT_WEIBO")){
                    bean=getContactUsBean(bean);
                    bean.setWeiBo(data.getValue());
                }
            }
        }
        return bean;
    }

    /**
     * Returns the given bean, or a fresh one while it is still null, so the bean exists only once
     * a matching item is found.
     */
    private ContactUsBean getContactUsBean(ContactUsBean bean) {
        if (bean==null){
            return new ContactUsBean();
        }
        return bean;
    }
}
