/*
 * Declares the contract between a settings screen and its presenter: the presenter handles WeChat
 * binding, unbinding and config lookups, register and contact config, and answers through the
 * view's updateWXInfo, isOpenUserName and updateContact callbacks, while the view also provides
 * progress-dialog handling.
 */
package com.dravadex.yunduoketang.view.activity.component;

import com.dravadex.yunduoketang.base.BasePresenter;
import com.dravadex.yunduoketang.base.BaseView;
import com.dravadex.yunduoketang.net.subsciber.IProgressDialog;
import com.dravadex.yunduoketang.view.bean.ContactUsBean;
import com.dravadex.yunduoketang.view.bean.WXBindBean;

public interface SettingContract {
    interface View extends BaseView<Presenter> , IProgressDialog {

        void updateWXInfo(WXBindBean bindBeans);

        void isOpenUserName(boolean isOpen);

        void updateContact(ContactUsBean bean);
    }

    interface Presenter extends BasePresenter<View> {

        void bindWx(WXBindBean bean);

        void unBindWx(WXBindBean bean);

        void getWXBindConfig();
        /**
         * 注册
         */
        void getRegisterConfig();

        void getContactConfig();
    }
}
