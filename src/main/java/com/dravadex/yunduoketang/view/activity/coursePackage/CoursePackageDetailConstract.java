package com.dravadex.yunduoketang.view.activity.coursePackage;

import android.content.Context;

import com.dravadex.yunduoketang.base.BasePresenter;
import com.dravadex.yunduoketang.base.BaseView;
import com.dravadex.yunduoketang.net.response.bean.CoursePackageNewBean;
import com.dravadex.yunduoketang.net.subsciber.IProgressDialog;
import com.dravadex.yunduoketang.view.bean.ContactUsBean;

/**
 * Pairs the course package detail screens with CoursePackagePresenter. The view lends its loading
 * dialog to the presenter's requests.
 */
public interface CoursePackageDetailConstract {

    interface View extends BaseView<Presenter>, IProgressDialog {

        void noticeError(String message);

        /**
         * Keeps the loaded package; runs before fillData.
         */
        void update(CoursePackageNewBean bean);

        void fillData(CoursePackageNewBean bean);

        void updateCollection(boolean collection);

        void finishActivity();

        void setContactUsItemBean(ContactUsBean bean);

        Context getViewContext();
    }

    interface Presenter extends BasePresenter<View> {
    }
}
