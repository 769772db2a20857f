/*
 * Loads pages of courses from the course/queryCourseNew endpoint, and the list of course types
 * from system/queryConfigItem, then hands the results to a CourseFragment. refresh shows a
 * progress dialog and restarts at page 1, while loadMore asks for whatever page the counter now
 * holds. Both parse the body into a list result and, on flag 0, pass it to setData, which advances
 * the counter and forwards the list together with posion and the refresh flag. Callers must set
 * the public mParams first, because getNetParams writes page and pageSize into that object on
 * every call.
 */
package com.dravadex.yunduoketang.view.fragment.presenter;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.data.CourseManager;
import com.dravadex.yunduoketang.database.bean.CourseList;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiListResult;
import com.dravadex.yunduoketang.net.response.bean.CourseNewBean;
import com.dravadex.yunduoketang.net.response.bean.SubjectResponse;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.fragment.CourseFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CoursePresenter   {
    /**
     * Page number sent with the next list request. It starts at 1, refresh sets it back to 1, and
     * setData adds one after each successful response.
     */
    private int mNextRequestPage = 1;
    private static final int PAGE_SIZE = 20;
    private CourseFragment mCourseFragment;
    /**
     * Request body supplied by the caller. getNetParams adds page and pageSize to this same
     * object, so those keys stay on it between calls. When CheckUtil.isNotEmpty rejects it, no
     * paging keys are added and it is sent as it stands.
     */
    public JsonObject mParams;
    /**
     * Index handed back to the fragment with every delivered page; set through setPosion.
     */
    public int posion=0;
    public CourseManager mCourseManager;
    public DaoSession mDaoSession;
    @Inject
    public CoursePresenter(CourseFragment courseFragment, CourseManager courseManager, DaoSession daoSession) {
        mCourseFragment = courseFragment;
        mCourseManager = courseManager;
        mDaoSession = daoSession;
    }


    public void setPosion(int index){
        posion=index;
    }

    /**
     * With REQUEST_FAILED_READ_CACHE, a failed network request falls back to the cached response
     * for the same call.
     */
    public void refresh(){
        mCourseFragment.getIProgressDialog().show();
        // Reset before getNetParams runs, so the request asks for page 1 however far loadMore had
        // advanced.
        mNextRequestPage = 1;
        JsonObject netParams = getNetParams();
        mCourseManager.mNetManager.getApiData("course/queryCourseNew", netParams, CacheMode
                .REQUEST_FAILED_READ_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    public void onHandleSuccess(Response<String> response) {
                        // Dismissed before parsing, so the dialog closes even when the body cannot
                        // be parsed and the method returns early.
                        mCourseFragment.getIProgressDialog().dismiss();
                        YunduoApiListResult<CourseNewBean> yunduoApiResult = JsonUtil.json2Bean(response
                                        .body(),
                                new TypeToken<YunduoApiListResult<CourseNewBean>>() {
                                });
                        // An unparseable body yields null here. The page counter then stays
                        // unchanged and nothing reaches the fragment.
                        if (yunduoApiResult == null) {
                            return;
                        }
                        // Flag 0 is treated as success. Any other flag shows the server's message
                        // as a toast and leaves the page counter where it was.
                        if (yunduoApiResult.getFlag() == 0) {
                            List<CourseNewBean> dataList = yunduoApiResult.getData();
                          setData(true, dataList);
                        } else {
                            ToastUtil.showStringToast(YunApplation.context, yunduoApiResult.getMsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mCourseFragment.getIProgressDialog().dismiss();
                    }
                });
    }

    /**
     * Requests the page held in mNextRequestPage, with no dialog and no reset. For example, after
     * a successful refresh the counter is 2, so this asks for page 2, and a success moves the
     * counter to 3.
     */
    public void loadMore() {
        JsonObject netParams = getNetParams();
        mCourseManager.mNetManager.getApiData("course/queryCourseNew", netParams, CacheMode
                .REQUEST_FAILED_READ_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>() {

                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        YunduoApiListResult<CourseNewBean> yunduoApiResult = JsonUtil.json2Bean(response
                                        .body(),
                                new TypeToken<YunduoApiListResult<CourseNewBean>>() {
                                });
                        if (yunduoApiResult == null) {
                            return;
                        }
                        if (yunduoApiResult.getFlag() == 0) {
                            List<CourseNewBean> dataList = yunduoApiResult.getData();
                            setData(false, dataList);
                        } else {
                            ToastUtil.showStringToast(YunApplation.context, yunduoApiResult.getMsg());
                        }
                    }
                });
    }

    /**
     * Advances the counter on every successful response, including an empty or null list. The
     * fragment decides whether to replace or append, based on isRefresh.
     */
    public void setData(boolean isRefresh, List<CourseNewBean> data) {
        mNextRequestPage++;
        mCourseFragment.getData(data,posion,isRefresh);
    }

    /**
     * Writes the current page and the fixed size of 20 into mParams itself and returns that same
     * object.
     */
    private JsonObject getNetParams() {
        if (CheckUtil.isNotEmpty(mParams)) {
            mParams.addProperty("page", mNextRequestPage);
            mParams.addProperty("pageSize", PAGE_SIZE);
        }
        return mParams;
    }

    /**
     * Builds the base request fields plus the stored token and school id, and sends them with no
     * caching. On flag 0 the type list goes to setTypeDatas; other flags and unparseable bodies
     * are dropped without a message.
     */
    public void getCourseTypeData(){
        JsonObject HttpParamsJO = BasicBean.newInstance(YunApplation.context);
        HttpParamsJO.addProperty("token", Setting.getInstance(YunApplation.context).getToken());
        HttpParamsJO.addProperty("schoolId", Setting.getInstance(YunApplation.context).getSchoolId());
        mCourseManager.mNetManager.getApiData("system/queryConfigItem", HttpParamsJO, CacheMode.NO_CACHE)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(mCourseFragment) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                    SubjectResponse subjectResponse=JsonUtil.json2Bean(response.body(),new TypeToken<SubjectResponse>(){});
                        if (subjectResponse == null) {
                            return;
                        }
                        int flag = subjectResponse.getFlag();
                        if (flag==0){
                            ArrayList<CourseList> data = subjectResponse.getData();
                            mCourseFragment.setTypeDatas(data);
                        }
                    }
                });
    }

}
