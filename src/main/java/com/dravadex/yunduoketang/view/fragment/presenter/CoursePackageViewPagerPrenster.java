/*
 * Fetches on-sale course packages page by page for a CoursePackageFragment and forwards each page,
 * tagged with a pager position, to that fragment. Each request first calls
 * courseTypeFragment.genAddParams, then stamps page and PAGE_SIZE onto the public mParams. refresh
 * resets the page to 1 and shows a progress dialog, while loadMore continues from
 * mNextRequestPage. Both paths drop off-sale packages before setData passes the list on, and the
 * fragment decides whether to replace or append.
 */
package com.dravadex.yunduoketang.view.fragment.presenter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.response.YunduoApiListResult;
import com.dravadex.yunduoketang.net.response.bean.CoursePackageNewBean;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.view.fragment.CoursePackageFragment;
import com.dravadex.yunduoketang.view.fragment.CoursePackageTypeFragment;
import com.dravadex.yunduoketang.view.typeEnum.PublishStatusEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程套餐页面处理，用于管理vp中的数据;
 */
public class CoursePackageViewPagerPrenster {
    /**
     * Page size sent as pageSize with each request.
     */
    public static final int PAGE_SIZE = 12;
    /**
     * Next page to request. It is reset to 1 by refresh and advanced only after a flag-0 response,
     * even when filtering leaves that page empty.
     */
    private int mNextRequestPage = 1;
    private CoursePackageFragment fragment;
    private NetManager mNetManager;
    private CoursePackageTypeFragment courseTypeFragment;
    public JsonObject mParams;
    /**
     * Passed unchanged to getCoursePackageData with each result. It is read when the response
     * arrives, not when the request is sent, so changing it mid-request tags the result with the
     * new value.
     */
    public int vpPosition=0;

    public CoursePackageViewPagerPrenster(NetManager netManager, CoursePackageFragment coursePackageFragment, CoursePackageTypeFragment courseTypeFragment) {
        this.fragment = coursePackageFragment;
        this.mNetManager = netManager;
        this.courseTypeFragment = courseTypeFragment;
    }

    public void setVpPosition(int vpPosition) {
        this.vpPosition = vpPosition;
    }

    //下拉刷新
    public void refresh() {
        // The dialog shown here is dismissed in onComplete; loadMore shows no dialog.
        fragment.getIProgressDialog().show();
        mNextRequestPage = 1;
        JsonObject netParams = getNetParams();
        mNetManager.getApiDataFirstNet("coursePackage/queryClassPackageNew", netParams).subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                YunduoApiListResult<CoursePackageNewBean> mBean = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiListResult<CoursePackageNewBean>>(){});
                if (mBean == null) {
                    return;
                }
                if (mBean.getFlag() == 0) {
                    //需要移除已下架的套餐
                    List<CoursePackageNewBean> data = mBean.getData();
                    ArrayList<CoursePackageNewBean> validList = removeUnValidData(data);

                    setData(true,validList);
                } else {
                    // A non-zero flag only shows the server message. The page counter is not
                    // advanced, so a later loadMore repeats the same page.
                    ToastUtils.showShort(mBean.getMsg());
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
        mNetManager.getApiDataFirstNet("coursePackage/queryClassPackageNew", netParams).subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                YunduoApiListResult<CoursePackageNewBean> mBean = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiListResult<CoursePackageNewBean>>(){});
                if (mBean == null) {
                    return;
                }
                if (mBean.getFlag() == 0) {
                    List<CoursePackageNewBean> data = mBean.getData();
                    ArrayList<CoursePackageNewBean> validList = removeUnValidData(data);
                    setData(false,validList);
                } else {
                    ToastUtils.showShort(mBean.getMsg());
                }
            }
        });
    }

    private void setData(boolean isRefresh, List data) {
        // The counter advances before the data is handed over, so a fully filtered page (for
        // example 12 returned and all off sale) still moves the next request from page 1 to page
        // 2.
        mNextRequestPage++;

        fragment.getCoursePackageData(data,vpPosition ,isRefresh);

    }

    @NonNull
    private JsonObject getNetParams() {
        // Called before the null check, so whatever genAddParams sets up is in place before page
        // and pageSize are added.
        courseTypeFragment.genAddParams();
        if(mParams!=null){
            mParams.addProperty("page", mNextRequestPage);
            mParams.addProperty("pageSize", PAGE_SIZE);
        }
        return mParams;
    }

    //去除已下架的套餐数据
    private ArrayList<CoursePackageNewBean> removeUnValidData(List<CoursePackageNewBean> data){
        // Keeps only packages whose status maps to CLASS_ON_SALE. It returns a new list, which is
        // empty for null or empty input as judged by CheckUtil.isNotEmpty.
        ArrayList<CoursePackageNewBean> arrayList=new ArrayList<>();
        if(CheckUtil.isNotEmpty(data)){
            for (CoursePackageNewBean packageNewBean : data) {
                PublishStatusEnum statusEnum = PublishStatusEnum.getTypeEnumByName(packageNewBean.getPublishStatus());
                if(statusEnum == PublishStatusEnum.CLASS_ON_SALE){
                    arrayList.add(packageNewBean);
                }
            }
        }
        return arrayList;
    }
}
