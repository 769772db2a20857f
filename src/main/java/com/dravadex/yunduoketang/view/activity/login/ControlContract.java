package com.dravadex.yunduoketang.view.activity.login;

import android.app.Activity;

import com.dravadex.yunduoketang.base.BasePresenter;
import com.dravadex.yunduoketang.base.BaseView;
import com.dravadex.yunduoketang.net.response.bean.RegisterConfigBean;
import com.dravadex.yunduoketang.net.response.bean.SmsCode;
import com.dravadex.yunduoketang.net.subsciber.IProgressDialog;
import com.dravadex.yunduoketang.view.typeEnum.SmsType;

/**
 * Pairs the account screens (log-in, register, forgot and set password) with ControlPresenter.
 */
public interface ControlContract {
    interface View extends BaseView<Presenter>, IProgressDialog {

        /**
         * Shows the form rows that the school's registration settings allow.
         */
        void initConfig(RegisterConfigBean registerConfigBean);

        void updateRegisterConfig(RegisterConfigBean registerConfigBean);

        /**
         * isSuccess is false when sending failed; smsCode is then null.
         */
        void updateSMSCode(SmsCode smsCode, boolean isSuccess);

        void updateRegister(boolean isSuccess);

        void noticeError(String message);

        Activity getActivity();
    }

    interface Presenter extends BasePresenter<View> {

        void getRegisterConfig();

        void sendVerification(String mobile, @SmsType String type);

        /**
         * Asks whether the user name or the mobile number is already taken.
         */
        void detectionAccount(String userName, String mobile);

        void loginIn(String account, String password);

        void register(String mobile, String userName, String password, String smsCode, String uuid);

        /**
         * Sets a new password for the mobile number that the SMS code was sent to.
         */
        void resetPwd(String mobile, String password, String smsCode, String uuid);
    }
}
