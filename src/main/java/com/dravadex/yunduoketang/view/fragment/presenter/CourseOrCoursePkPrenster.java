/*
 * Loads paged lists of courses or course packages from the server and pushes them into the adapter
 * and swipe layout of a HomeMode5CourseOrCoursePkActivity. Callers fill the public mParams with
 * filters, then call a refresh method and later the matching load-more method. getNetParams writes
 * the current page and PAGE_SIZE into that same JsonObject before each request. Course results go
 * straight to setData, while package results are first cut down to on-sale items by
 * removeUnValidData and then go to setPkData. All four request paths share mNextRequestPage.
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
import com.dravadex.yunduoketang.net.response.bean.CoursePackageNewBean;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.activity.HomeMode5CourseOrCoursePkActivity;
import com.dravadex.yunduoketang.view.typeEnum.PublishStatusEnum;

import java.util.ArrayList;
import java.util.List;

public class CourseOrCoursePkPrenster {
    /**
     * Requested page size, and the threshold for load-more: a page shorter than this is taken as
     * the last one.
     */
    private static final int PAGE_SIZE =20;
    private HomeMode5CourseOrCoursePkActivity mActivity;

    /**
     * Page number sent with the next request. It starts at 1, is reset by each refresh and is
     * incremented only after a response with flag 0 is applied, so a failed or unparsable response
     * makes the next load-more ask for the same page again.
     */
    private int mNextRequestPage =1;
    private NetManager mNetManager;
    /**
     * Filter parameters supplied by the caller. getNetParams adds page and pageSize to this object
     * in place, so those fields stay in it between calls.
     */
    public JsonObject mParams;



    public CourseOrCoursePkPrenster(HomeMode5CourseOrCoursePkActivity mActivity, NetManager netManager) {
        this.mActivity=mActivity;
        this.mNetManager=netManager;
    }

    public void courseRefresh() {
        mNextRequestPage =1;
        // Turns off the adapter's load-more before the request goes out; setData later decides
        // from the returned size whether the swipe layout may load more.
        mActivity.mCourseOrCoursePkListAdapter.setEnableLoadMore(false);
        JsonObject netParams = getNetParams();
        mNetManager.getApiData("course/queryCourseNew",netParams, CacheMode.REQUEST_FAILED_READ_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    public void onHandleSuccess(Response<String> response) {
                        // The refresh indicator is stopped before parsing, so it also stops when
                        // the body cannot be parsed and the method returns early.
                        mActivity.swipeToLoadLayout.finishRefresh();
                        YunduoApiListResult<CourseNewBean> bean1 = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiListResult<CourseNewBean>>(){});
                        if(bean1==null) return;
                        if(bean1.getFlag()==0) {
                            List<CourseNewBean> data = bean1.getData();
                            // The empty hint or the list view is chosen from the raw data before
                            // setData runs; for example, an empty list shows the hint and still
                            // replaces the adapter data through setNewData.
                            if (CheckUtil.isEmpty(data)) {
                                mActivity.showEmptyHintView();
                            } else {
                                mActivity.showCourseView();
                            }
                            setData(true,data);
                        }else {
                            ToastUtil.showStringToast(YunApplation.context, bean1.getMsg());
                        }
                    }
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mActivity.getIProgressDialog().dismiss();
                    }
                });
    }

    public void courseLoadMore() {
        JsonObject netParams = getNetParams();
        mNetManager.getApiData("course/queryCourseNew",netParams, CacheMode.REQUEST_FAILED_READ_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        // Stops the load-more indicator before parsing, as courseRefresh does; a
                        // non-zero flag shows the server message and leaves the page counter
                        // unchanged.
                        mActivity.swipeToLoadLayout.finishLoadMore();
                        YunduoApiListResult<CourseNewBean> courseBean = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiListResult<CourseNewBean>>(){});
                        if(courseBean==null) return;
                        if(courseBean.getFlag()==0){
                            List<CourseNewBean> data = courseBean.getData();
                            setData(false,data);
                        }else {
                            ToastUtil.showStringToast(YunApplation.context, courseBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Refreshes the package list. Only on-sale packages are kept, so a full server page can drop
     * below PAGE_SIZE after filtering. For example, 20 returned with 3 not on sale leaves 17, and
     * load-more still follows the unfiltered page size.
     */
    public void coursePkRefresh(){
        mNextRequestPage =1;
        mActivity.mCourseOrCoursePkListAdapter.setEnableLoadMore(false);
        JsonObject netParams = getNetParams();
        mNetManager.getApiDataFirstNet("coursePackage/queryClassPackageNew", netParams).subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                mActivity.swipeToLoadLayout.finishRefresh();
                YunduoApiListResult<CoursePackageNewBean > mBean = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiListResult<CoursePackageNewBean>>(){});
                if(mBean==null) return;
                if(mBean.getFlag()==0){
                    List<CoursePackageNewBean> data = mBean.getData();
                    ArrayList<CoursePackageNewBean> validList = removeUnValidData(data);
                    setPkData(true,validList);
                    // Overwrites the load-more state that setPkData just set from the filtered
                    // list, using the raw server count instead; null data disables load-more.
                    mActivity.swipeToLoadLayout.setEnableLoadMore(data != null && data.size() >= PAGE_SIZE);
                    if(CheckUtil.isEmpty(validList)){
                        mActivity.showEmptyHintView();
                    }else {
                        mActivity.showCourseView();
                    }
                }else{
                    ToastUtil.showStringToast(YunApplation.context, mBean.getMsg());
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mActivity.getIProgressDialog().dismiss();
            }
        });

    }

    /**
     * Appends the next page of on-sale packages. Unlike the course paths, a non-zero flag goes to
     * mActivity.noticeError rather than a toast, and no progress dialog is touched.
     */
    public void coursePkLoadMore(){
        JsonObject netParams = getNetParams();
        mNetManager.getApiDataFirstNet("coursePackage/queryClassPackageNew",netParams).subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                mActivity.swipeToLoadLayout.finishLoadMore();
                YunduoApiListResult<CoursePackageNewBean> mBean = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiListResult<CoursePackageNewBean>>(){});
                if(mBean==null) return;
                if(mBean.getFlag()==0){
                    List<CoursePackageNewBean> data = mBean.getData();
                    ArrayList<CoursePackageNewBean> validList = removeUnValidData(data);
                    setPkData(false,validList);
                    // The raw page count decides load-more here, replacing what setPkData set from
                    // the filtered count. For example, 20 raw items with 5 off sale keep load-more
                    // on even though only 15 were added.
                    mActivity.swipeToLoadLayout.setEnableLoadMore(data != null && data.size() >= PAGE_SIZE);
                }else{
                    mActivity.noticeError(mBean.getMsg());
                }
            }
        });

    }

    /**
     * Advances the page counter, then replaces the adapter data or appends to it; on load-more an
     * empty filtered page adds nothing. The load-more flags set here from the filtered size are
     * provisional, because both callers overwrite them with the unfiltered size right after.
     */
    private void setPkData(boolean isRefresh, List data) {
        mNextRequestPage++;
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mActivity.mCourseOrCoursePkListAdapter.setNewData(data);
        } else {
            if(size>0){
                mActivity.swipeToLoadLayout.setEnableLoadMore(true);
                mActivity.mCourseOrCoursePkListAdapter.addData(data);
            }
        }
        if (size < PAGE_SIZE) {
            mActivity.swipeToLoadLayout.setEnableLoadMore(false);
        } else {
            mActivity.swipeToLoadLayout.setEnableLoadMore(true);
        }

    }

    //去除已下架的套餐数据
    private ArrayList<CoursePackageNewBean> removeUnValidData(List<CoursePackageNewBean> data){
        // Builds a new list rather than editing the input; a null or empty input, as judged by
        // CheckUtil.isNotEmpty, yields an empty list.
        ArrayList<CoursePackageNewBean> arrayList=new ArrayList<>();
        if(CheckUtil.isNotEmpty(data)){
            for (CoursePackageNewBean packageNewBean : data) {
                // Only items whose status maps to CLASS_ON_SALE are kept; for example, 12 items
                // with 2 marked otherwise return 10.
                PublishStatusEnum statusEnum = PublishStatusEnum.getTypeEnumByName(packageNewBean.getPublishStatus());
                if(statusEnum == PublishStatusEnum.CLASS_ON_SALE){
                    arrayList.add(packageNewBean);
                }
            }
        }
        return arrayList;
    }

    /**
     * Used by both course paths. It increments the page counter, replaces the data on refresh or
     * appends a non-empty list on load-more, then sets load-more from the size: 20 items keep it
     * on and 7 turn it off.
     */
    public void setData(boolean isRefresh, List data) {
        mNextRequestPage++;
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mActivity.mCourseOrCoursePkListAdapter.setNewData(data);
        } else {
            if(size>0){
                mActivity.mCourseOrCoursePkListAdapter.addData(data);
            }
        }
        if (size < PAGE_SIZE) {
            mActivity.swipeToLoadLayout.setEnableLoadMore(false);
        } else {
            mActivity.swipeToLoadLayout.setEnableLoadMore(true);
        }

    }

    /**
     * Mutates and returns the shared mParams; when CheckUtil.isNotEmpty rejects it, no paging
     * fields are added and the object is returned as it is.
     */
    private JsonObject getNetParams() {
        if(CheckUtil.isNotEmpty(mParams)){
            mParams.addProperty("page", mNextRequestPage);
            mParams.addProperty("pageSize", PAGE_SIZE);
        }
        return mParams;
    }


}
