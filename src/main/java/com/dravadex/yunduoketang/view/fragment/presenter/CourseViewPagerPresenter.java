/*
 * Drives a paged course list inside a tab page. refresh loads page 1 into the fragment's adapter
 * and loadMore appends the next page. setData advances the page counter and turns load-more on or
 * off depending on whether a full page of 20 arrived. Both requests go to course/queryCourseNew
 * with mParams, into which getNetParams writes page and pageSize in place. refresh compares the
 * outgoing parameters with those recorded in tempParams and skips the network when they match,
 * unless isHandle is true.
 */
package com.dravadex.yunduoketang.view.fragment.presenter;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.response.YunduoApiListResult;
import com.dravadex.yunduoketang.net.response.bean.CourseNewBean;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.fragment.CourseTabLayoutViewPagerFragment;

import java.util.List;

public class CourseViewPagerPresenter {
    private NetManager mNetManager;

    private CourseTabLayoutViewPagerFragment fragment;
    private int mNextRequestPage = 1;
    private static final int PAGE_SIZE = 20;
    /**
     * Must be set by the caller before any request; the paging keys are written into this same
     * object.
     */
    public JsonObject mParams;
    /**
     * Parameters of the last refresh that was actually sent. After the first sent refresh it
     * refers to the same object as mParams, so later edits made through mParams show up here too.
     * The skip in refresh is then bypassed only by assigning a new object to mParams or by setting
     * isHandle.
     */
    public JsonObject tempParams = new JsonObject();
    /**
     * When true, refresh sends its request even if the parameters match the last one. Nothing in
     * this class resets it.
     */
    public boolean isHandle;

    public CourseViewPagerPresenter(NetManager netManager, CourseTabLayoutViewPagerFragment fragment) {
        this.mNetManager = netManager;
        this.fragment = fragment;
    }


    public void refresh() {
        fragment.getIProgressDialog().show();
        // Saved so a skipped refresh can restore the counter. For example, after a refresh and two
        // loadMore successes the counter is 4; a skipped refresh puts back 4 rather than leaving
        // 1, so the next loadMore continues at page 4.
        int previousPage = mNextRequestPage;
        mNextRequestPage = 1;
        JsonObject netParams = getNetParams();
        // Skip the request when the parameters are unchanged and no reload is forced
        if (tempParams.equals(netParams) && !isHandle) {
            fragment.swipeToLoadLayout.finishRefresh();
            mNextRequestPage = previousPage;
            fragment.getIProgressDialog().dismiss();
            return;
        }
        tempParams = netParams;
        mNetManager.getApiData("course/queryCourseNew", netParams, CacheMode
                .REQUEST_FAILED_READ_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    public void onHandleSuccess(Response<String> response) {
                        // The refresh indicator is stopped before parsing, so it ends even when
                        // the body is unparseable.
                        fragment.swipeToLoadLayout.finishRefresh();
                        YunduoApiListResult<CourseNewBean> yunduoApiResult = JsonUtil.json2Bean(response
                                        .body(),
                                new TypeToken<YunduoApiListResult<CourseNewBean>>() {
                                });
                        if (yunduoApiResult == null) {
                            return;
                        }
                        if (yunduoApiResult.getFlag() == 0) {
                            List<CourseNewBean> dataList = yunduoApiResult.getData();
                            // setData still runs after the empty view is shown, so the adapter is
                            // also cleared to the empty or null list.
                            if (CheckUtil.isEmpty(dataList)) {
                                fragment.showEmptyHintView();
                            } else {
                                fragment.showCourseView();
                            }
                            setData(true, dataList);
                        } else {
                            ToastUtil.showStringToast(YunApplation.context, yunduoApiResult.getMsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        fragment.getIProgressDialog().dismiss();
                    }
                });
    }

    public void loadMore() {
        JsonObject netParams = getNetParams();
        mNetManager.getApiData("course/queryCourseNew", netParams, CacheMode
                .REQUEST_FAILED_READ_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>() {

                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        // Stopped before parsing, so the load-more indicator ends even on an
                        // unparseable body.
                        fragment.swipeToLoadLayout.finishLoadMore();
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
     * A null list counts as size 0. A refresh always replaces the adapter contents, even with null
     * or empty data, while a load-more appends only non-empty pages. Load-more stays enabled only
     * when at least 20 items came back: 20 items keep it on, while 13 turn it off.
     */
    public void setData(boolean isRefresh, List<CourseNewBean> data) {
        mNextRequestPage++;
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            fragment.mCourseListAdapter.setNewData(data);
        } else if (size > 0) {
            fragment.mCourseListAdapter.addData(data);
        }
        if (size < PAGE_SIZE) {
            fragment.swipeToLoadLayout.setEnableLoadMore(false);
        } else {
            fragment.swipeToLoadLayout.setEnableLoadMore(true);
        }
    }

    /**
     * Returns mParams itself, so the object stored in tempParams and the one sent are the caller's
     * own.
     */
    private JsonObject getNetParams() {
        if (CheckUtil.isNotEmpty(mParams)) {
            mParams.addProperty("page", mNextRequestPage);
            mParams.addProperty("pageSize", PAGE_SIZE);
        }
        return mParams;
    }
}
