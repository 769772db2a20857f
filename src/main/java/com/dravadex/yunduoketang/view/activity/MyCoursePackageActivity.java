/*
 * Shows the signed-in user's course packages as a paged list with pull-to-refresh. onCreate binds
 * views, shows a progress dialog and calls initView. initView takes the screen title from the
 * first stored SysConfigService row or from string resources, sets up the adapter and listeners,
 * and starts the first refresh. refresh() and loadMore() post the same query with the page counter
 * mNextRequestPage, drop rows whose delFlag is nonzero, and pass the rest to setData, which
 * replaces or appends adapter rows and advances the counter. Tapping a row opens that package, and
 * tapping a child view opens its protocol page.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.database.bean.SysConfigService;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiListResult;
import com.dravadex.yunduoketang.net.response.bean.CoursePackageBean;
import com.dravadex.yunduoketang.net.response.bean.CoursePackageBeanSection;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.adapter.HomeCourseFooterAdapter;
import com.dravadex.yunduoketang.view.widget.EmptyHintView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MyCoursePackageActivity extends BaseActivity {
  /**
   * Rows requested per page; a page with fewer rows than this is read as the last one.
   */
  public static final int PAGE_SIZE = 12;

  @Inject
  NetManager mNetManager;
  @Inject
  DaoSession mDaoSession;

  @BindView(R.id.swipeToLoadLayout)
  SmartRefreshLayout swipeToLoadLayout;
  @BindView(R.id.toolbar_left)
  Button mBack;
  @BindView(R.id.title)
  TextView mTitle;
  @BindView(R.id.swipe_target)
  RecyclerView recyclerview;
  @BindView(R.id.my_favorite_empty)
  EmptyHintView emptyView;

  /**
   * Holds CoursePackageBeanSection rows; both click listeners cast their items to that type and
   * read its t field.
   */
  HomeCourseFooterAdapter mAdapter;
  // next request page
  private int mNextRequestPage = 1;
  /**
   * Package name used inside the empty-state hint, while pkgTitle is the toolbar title with 我的 in
   * front of it.
   */
  private String title;
  private String pkgTitle;

  @OnClick(R.id.toolbar_left)
  void back() {
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_course_package);
    ButterKnife.bind(this);
    // The dialog is dismissed in onComplete of the request that refresh() starts, and initView
    // calls refresh() last.
    getIProgressDialog().show();
    initView();
  }

  @Override
  protected void createComponent() {
    // Fills mNetManager and mDaoSession through the application's component; initView and both
    // requests need them set.
    super.createComponent();
    ((YunApplation) getApplication()).getAppComponent().inject(this);
  }

  private void initView() {
    // When the config table has rows, only the first row's package name is used; when it has none,
    // string resources supply both titles.
    List<SysConfigService> sysConfigServices = mDaoSession.getSysConfigServiceDao().loadAll();
    if (CheckUtil.isNotEmpty(sysConfigServices)) {
      title = sysConfigServices.get(0).getServiceClassPackageName();
      pkgTitle = "我的" + sysConfigServices.get(0).getServiceClassPackageName();
    } else {
      title = getResources().getString(R.string.coursepackage);
      pkgTitle = getResources().getString(R.string.my_coursepackage);
    }
    mTitle.setText(pkgTitle);
    Drawable tintDrawable = DrawableUtils.tintDrawable(CommonUtil.getDrawable(R.mipmap.fanhui),
        ColorStateList.valueOf((CommonUtil.getColor(R.color.navigation_title_color))));
    // setCompoundDrawables draws nothing without bounds, so the bounds are set to the drawable's
    // own minimum size.
    tintDrawable.setBounds(0, 0, tintDrawable.getMinimumWidth(), tintDrawable.getMinimumHeight());
    mBack.setCompoundDrawables(tintDrawable,null,null,null);

    recyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
    //设置布局管理器
    recyclerview.setLayoutManager(new LinearLayoutManager(this));
    // 设置适配器
    mAdapter = new HomeCourseFooterAdapter(this,
                                           R.layout.item_home_footer_course,
                                           R.layout.item_home_title,
                                           new ArrayList<>());
    mAdapter.setVisAgreement(true);
    mAdapter.setType(1002);
    recyclerview.setAdapter(mAdapter);
    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Each item is a section wrapper whose t holds the CoursePackageBean; that bean's id
        // selects the package to open.
        CoursePackageBean bean = ((CoursePackageBeanSection) adapter.getItem(position)).t;
        ModeController.startCoursePackageActivity(mCtx, bean.getId());
      }
    });
    mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        CoursePackageBean bean = ((CoursePackageBeanSection) adapter.getItem(position)).t;
        // A child click opens the package's protocol page, passing its protocol id, the package id
        // and the fixed product type classPackage.
        Intent intent = new Intent(mCtx, ProtocolActivity.class);
        intent.putExtra("key_protocolId", bean.getProtocolId());
        intent.putExtra("key_productid", bean.getId());
        intent.putExtra("key_producttype", "classPackage");
        intent.putExtra("key_showtype", 1000);
        mCtx.startActivity(intent);
      }
    });

    swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        loadMore();
      }
    });
    swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        refresh();
      }
    });
    // Loads the first page once the listeners are in place; pulling down repeats it, and reaching
    // the end calls loadMore().
    refresh();
  }

  private void refresh() {
    // Resets paging so the request asks for page 1; on success setData moves the counter to 2.
    mNextRequestPage = 1;
    mAdapter.setEnableLoadMore(false);
    JsonObject param = BasicBean.newInstance(mCtx);
    param.addProperty("userId", Setting.getInstance(mCtx).getUserId());
    param.addProperty("stuId", Setting.getInstance(mCtx).getStuId());
    param.addProperty("token", Setting.getInstance(mCtx).getToken());
    param.addProperty("schoolId", Setting.getInstance(mCtx).getSchoolId());
    param.addProperty("pageSize", PAGE_SIZE);
    param.addProperty("page", mNextRequestPage);
    mNetManager.getApiDataFirstNet("coursePackage/queryMyClassPackage", param)
               .subscribe(new BaseSubscriber<Response<String>>() {
                 @Override
                 protected void onHandleSuccess(Response<String> response) {
                   swipeToLoadLayout.finishRefresh();
                   YunduoApiListResult<CoursePackageBean> list =
                       JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiListResult<CoursePackageBean>>() { });
                   // Flag 0 marks success; any other flag shows the server's msg and leaves the
                   // list as it was.
                   if (list.getFlag() == 0) {
                     List<CoursePackageBean> result = list.getData();
                     List<CoursePackageBeanSection> data = new ArrayList<>();
                     for (CoursePackageBean courseBean : result) {
                       // Rows with a nonzero delFlag are dropped, so a page can show fewer than
                       // PAGE_SIZE rows.
                       if (courseBean.getDelFlag() == 0) {
                         data.add(new CoursePackageBeanSection(courseBean));
                       }
                     }
                     if (CheckUtil.isNotEmpty(data)) {
                       emptyView.setVisibility(View.GONE);
                       recyclerview.setVisibility(View.VISIBLE);
                     } else {
                       showEmptyHintView();
                       recyclerview.setVisibility(View.GONE);
                     }
                     // The page check in setData() counts rows after filtering, so load-more is
                     // then set from the number of rows the server returned.
                     setData(true, data);
                     // For example, 12 returned rows with 2 deleted leave 10; setData turns
                     // load-more off, and this line turns it back on because 12 >= 12.
                     swipeToLoadLayout.setEnableLoadMore(result.size() >= PAGE_SIZE);
                   } else {
                     noticeError(list.getMsg());
                   }
                 }

                 @Override
                 public void onComplete() {
                   super.onComplete();
                   // Closes the dialog shown in onCreate once this request's stream completes.
                   getIProgressDialog().dismiss();
                 }
               });
  }

  /**
   * Requests page mNextRequestPage without resetting it; the counter advances only in setData, so
   * a nonzero flag makes the next pull ask for the same page again.
   */
  private void loadMore() {
    JsonObject param = BasicBean.newInstance(mCtx);
    param.addProperty("userId", Setting.getInstance(mCtx).getUserId());
    param.addProperty("stuId", Setting.getInstance(mCtx).getStuId());
    param.addProperty("token", Setting.getInstance(mCtx).getToken());
    param.addProperty("schoolId", Setting.getInstance(mCtx).getSchoolId());
    param.addProperty("pageSize", PAGE_SIZE);
    param.addProperty("page", mNextRequestPage);
    mNetManager.getApiDataFirstNet("coursePackage/queryMyClassPackage", param)
               .subscribe(new BaseSubscriber<Response<String>>() {
                 @Override
                 protected void onHandleSuccess(Response<String> response) {
                   // Stops the load-more spinner before parsing, so it also stops when the flag is
                   // nonzero.
                   swipeToLoadLayout.finishLoadMore();
                   YunduoApiListResult<CoursePackageBean> list =
                       JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiListResult<CoursePackageBean>>() { });
                   if (list.getFlag() == 0) {
                     List<CoursePackageBean> result = list.getData();
                     List<CoursePackageBeanSection> data = new ArrayList<>();
                     for (CoursePackageBean courseBean : result) {
                       if (courseBean.getDelFlag() == 0) {
                         data.add(new CoursePackageBeanSection(courseBean));
                       }
                     }
                     setData(false, data);
                     // As in refresh(), this replaces setData's decision, which was based on the
                     // filtered count, with one based on the server's row count.
                     swipeToLoadLayout.setEnableLoadMore(result.size() >= PAGE_SIZE);
                   } else {
                     noticeError(list.getMsg());
                   }
                 }
               });
  }

  /**
   * Builds a hint sentence with the package name in blue, and makes the empty view open
   * CoursePackageActivity when tapped.
   */
  private void showEmptyHintView() {
    SimplifySpanBuild spanBuild = new SimplifySpanBuild();
    spanBuild.append(new SpecialTextUnit("亲，您还没有购买" + title + "，不如去"))
             .append(new SpecialTextUnit(title).setTextColor(getResources().getColor(R.color.blue)))
             .append("看看吧.");
    emptyView.setHintContent(spanBuild.build());
    emptyView.setVisibility(View.VISIBLE);
    emptyView.addClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(mCtx, CoursePackageActivity.class);
        mCtx.startActivity(intent);
      }
    });
  }

  /**
   * Advances the page counter on every successful response, even an empty one, then replaces the
   * rows on refresh or appends them on load-more. A null list counts as size 0. With 12 rows
   * load-more stays on; with 5 it turns off.
   */
  private void setData(boolean isRefresh, List data) {
    mNextRequestPage++;
    final int size = data == null ? 0 : data.size();
    if (isRefresh) {
      mAdapter.setNewData(data);
    } else {
      // Skips addData for an empty page, so the adapter is left unchanged.
      if (size > 0) {
        mAdapter.addData(data);
      }
    }
    if (size < PAGE_SIZE) {
      //不足一页说明没有更多数据，关闭加载更多
      swipeToLoadLayout.setEnableLoadMore(false);
    } else {
      swipeToLoadLayout.setEnableLoadMore(true);
    }
  }
}
