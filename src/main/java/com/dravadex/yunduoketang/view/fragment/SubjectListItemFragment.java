/*
 * Shows one tab of question-bank lists. It asks the server for TikuBean groups, saves each group's
 * Subject rows to the local database, and shows the groups in a RecyclerView inside a
 * SmartRefreshLayout. The host MenuBarTab supplies the DaoSession and NetManager. The parent
 * SubjectListFragment's isSubjects() decides whether the tab loads everything in one request or
 * pages through results with load-more. A refresh resets mNextRequestPage to 1 and runs initData,
 * which calls getTikuList; the response goes to fillData, which replaces or appends by page number
 * and then advances the page.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.entity.MultiItemEntity;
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
import com.dravadex.yunduoketang.database.bean.Subject;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiListResult;
import com.dravadex.yunduoketang.net.response.bean.TikuBean;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.SqlUtil;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.adapter.SubjectAdapter;
import com.dravadex.yunduoketang.view.adapter.SubjectListTwoAdapter;
import com.dravadex.yunduoketang.view.divider.HorizontalDividerItemDecoration;
import com.dravadex.yunduoketang.view.event.LoginOutEvent;
import com.dravadex.yunduoketang.view.event.RegisterLoginEvent;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment;
import com.dravadex.yunduoketang.view.fragment.component.MenuBarTab;
import com.dravadex.yunduoketang.view.typeEnum.ThemeModeEnum;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//这个fragment 是每个列表页面得显示
public class SubjectListItemFragment extends BaseFragment {
    /**
     * Argument key that newInstance uses to store the tab type. WHICH_ONE, WHICH_TWO and
     * WHICH_THREE are its values, and getTikuList uses them to choose the API and whether to send
     * paging.
     */
    public static final  String WHICHTYPE="whichType";
    public static final int WHICH_ONE=0;
    public static final int WHICH_TWO=1;
    public static final int WHICH_THREE=2;
    /**
     * Read from the arguments in initBaseView; it stays 0 (WHICH_ONE) when there are no arguments
     * or the key is absent.
     */
    int whichType;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerview;
    @BindView(R.id.my_favorite_empty)
    ImageView emptyView;
    @BindView(R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;

    /**
     * Theme mode read once in initView. MODE_TWO creates only mSubjectAdapter; any other mode
     * creates only mSubjectOneAdapter, so the other adapter field stays null.
     */
    private ThemeModeEnum mMode;
    private NetManager mNetManager;
    private SubjectAdapter mSubjectOneAdapter;
    private SubjectListTwoAdapter mSubjectAdapter;
    private DaoSession mDaoSession;
    SubjectListFragment subjectListFragment;
    /**
     * Sent as pageSize with paged requests, and also the threshold in fillData: a page shorter
     * than this turns load-more off.
     */
    public static final int PAGE_SIZE = 12;
    /**
     * Next page to request. It starts at 1, is reset to 1 by each pull-to-refresh, and grows by
     * one after every non-empty response. While it is 1, a response replaces the list instead of
     * appending to it.
     */
    public int mNextRequestPage = 1;

    /**
     * Storing whichType in the arguments Bundle keeps it across framework recreation of the
     * fragment; initBaseView reads it back.
     */
    public static SubjectListItemFragment newInstance(int whichType){
        SubjectListItemFragment fragment=new SubjectListItemFragment();
        Bundle bundle=new Bundle();
        bundle.putInt(WHICHTYPE,whichType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same lookup also runs in onAttach; both cache the host's session and network
        // manager. The parent must be a SubjectListFragment, or the cast throws
        // ClassCastException, and later code dereferences it directly.
        Activity activity = getActivity();
        if (activity instanceof MenuBarTab) {
            MenuBarTab menuBar = (MenuBarTab) activity;
            mDaoSession = menuBar.getDaoSession();
            mNetManager = menuBar.getNetManager();
        }
        subjectListFragment= (SubjectListFragment) getParentFragment();
    }
    //虽然API已经废弃了，仍需在这里取得数据源
    @Override
    public void onAttach(Activity activity) {
        // Runs before onCreate, so the session and network manager are already cached when
        // onCreate repeats the lookup.
        super.onAttach(activity);
        if (activity instanceof MenuBarTab) {
            MenuBarTab menuBar = (MenuBarTab) activity;
            mDaoSession = menuBar.getDaoSession();
            mNetManager = menuBar.getNetManager();
        }
        subjectListFragment= (SubjectListFragment) getParentFragment();
    }


    @Override
    protected void setListener() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be inflated before binding, because ButterKnife.bind looks the annotated
        // views up inside mContentView. The mode is read before initBaseView builds the adapter.
        setContentView(R.layout.base_list_view);
        ButterKnife.bind(this,mContentView);
        mMode = ModeController.queryTikuMode();
        initBaseView();
    }

    private void initBaseView() {
        Bundle bundle=getArguments();
        // Without arguments, whichType keeps its default of 0.
        if(bundle!=null){
            whichType=bundle.getInt(WHICHTYPE,0);
        }

        // Pull-to-refresh always restarts at page 1, so its response replaces the list rather than
        // appending.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                mNextRequestPage = 1;
                initData();
            }
        });

        //我的刷题才设置加载更多
        if(!subjectListFragment.isSubjects()) {
            // Load-more leaves mNextRequestPage as fillData set it, so it asks for the page after
            // the last one shown.
            swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    initData();
                }
            });
        }
        initView();
    }
    //刷新试题
    public  void refreshView(){
        // autoRefresh shows the header and fires the OnRefreshListener set in initBaseView, which
        // resets the page and calls initData.
        swipeToLoadLayout.autoRefresh();
    }

    private void initView() {
        if (mMode == ThemeModeEnum.MODE_TWO) {// 不同模式显示不同样式
            mSubjectAdapter = new SubjectListTwoAdapter(subjectListFragment);
            recyclerview.setAdapter(mSubjectAdapter);
            recyclerview.setLayoutManager(new LinearLayoutManager(context));
            recyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);//去除阴影
            recyclerview.setItemAnimator(new DefaultItemAnimator());
        } else {
            mSubjectOneAdapter = new SubjectAdapter(subjectListFragment);
            recyclerview.setLayoutManager(new LinearLayoutManager(context));
            recyclerview.setAdapter(mSubjectOneAdapter);
            recyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);//去除阴影
            // SubjectAdapter itself acts as the paint, visibility and margin provider, so each
            // divider row's look is decided by the adapter; the MODE_TWO branch adds no divider.
            recyclerview.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).
                    paintProvider(mSubjectOneAdapter).
                    visibilityProvider(mSubjectOneAdapter).
                    marginProvider(mSubjectOneAdapter).
                    build());
        }
    }

    //结束下拉
    public void refreshComplete() {
        // The field is set to null when the bindings are released, and this check covers that
        // case.
        if (CheckUtil.isNotEmpty(swipeToLoadLayout)){
            swipeToLoadLayout.finishRefresh();
        }
    }

    public void initData() {
        // The request is asynchronous: mNextRequestPage is read now to build the params, and
        // fillData advances it later.
        getTikuList();
        //我的刷题获取全部刷题数量
        if(!subjectListFragment.isSubjects()){
            // The total count is fetched only with the first page, so later load-more pages do not
            // query it again.
            if(mNextRequestPage==1){
                subjectListFragment.getTikuCount();
            }
        }
    }

    /**
     * Each group's subjects are stamped with the group's tikuId and written through SqlUtil before
     * the list is shown.
     */
    private void fillData(List<TikuBean> list) {
        if (CheckUtil.isNotEmpty(list)) {
            for (TikuBean item : list) {
                ArrayList<Subject> subjects = item.getSubject();
                if (CheckUtil.isNotEmpty(subjects)) {
                    for (Subject chaptersBean : subjects) {
                        chaptersBean.setTikuId(item.getTikuId());
                    }
                    SqlUtil.insertSubjectData(mDaoSession,item.getTikuId(), subjects);
                }

            }

            recyclerview.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            if (mMode == ThemeModeEnum.MODE_TWO) {
                setListTwoData(list);
            } else {
                // Page 1 replaces the adapter contents; later pages append to them.
                if (mNextRequestPage==1){
                    mSubjectOneAdapter.setData(list);
                }else {
                    mSubjectOneAdapter.addData(list);
                }
            }
            //如果试题tab，不做加载更多功能
            if (!subjectListFragment.isSubjects()) {
                // Example: with PAGE_SIZE 12, a response of 12 groups leaves load-more on and the
                // next request asks for the following page, while a response of 5 groups turns
                // load-more off.
                int dataSize = list == null ? 0 : list.size();
                if (dataSize < PAGE_SIZE) {
                    //没有更多了
                    swipeToLoadLayout.setEnableLoadMore(false);
                } else {
                    swipeToLoadLayout.setEnableLoadMore(true);
                }
            }
            // Only pages after the first finish the load-more indicator here; refreshComplete in
            // onHandleComplete finishes the first page's refresh header.
            if (mNextRequestPage != 1) {
                //加载更多完成
                swipeToLoadLayout.finishLoadMore();
            }

            // The page advances only after a non-empty response, so an empty one leaves the same
            // number for the next request.
            mNextRequestPage = mNextRequestPage + 1;
        } else {
            //加载更多完成
            if (mNextRequestPage == 1) {
                // An empty first page hides the list and shows the empty image. An empty later
                // page keeps the rows already shown and only stops the load-more indicator.
                recyclerview.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                swipeToLoadLayout.finishLoadMore();
            }
        }
    }

    /**
     * Builds the expandable MODE_TWO list: each TikuBean becomes a header, and its subjects become
     * sub items carrying a 1-based position and the group size. For example, a group with 3
     * subjects gives them positions 1, 2 and 3, each with item count 3.
     */
    private void setListTwoData(List<TikuBean> list) {
        List<MultiItemEntity> result = new ArrayList<>();
        if (CheckUtil.isNotEmpty(list)) {
            for (TikuBean item : list) {
                ArrayList<Subject> subjects = item.getSubject();
                if (CheckUtil.isNotEmpty(subjects)) {
                    for (int i = 0; i < subjects.size(); i++) {
                        Subject subjectBean = subjects.get(i);
                        subjectBean.setItemPostion(i + 1);
                        subjectBean.setItemCount(subjects.size());
                        subjectBean.setTikuBean(item);
                        item.addSubItem(subjectBean);
                    }
                }
                // A group with no subjects is still added as a header.
                result.add(item);
            }
        }
        if (mNextRequestPage==1){
            mSubjectAdapter.setNewData(result);
        }else {
            mSubjectAdapter.addData(result);
        }
        // This counts only the groups in the current response, not the adapter's total.
        if (result.size() <= 3) {
            mSubjectAdapter.expandAll();
        }
    }

    /**
     * Also true before the views are bound, since getCount then returns 0.
     */
    public boolean isNullData() {
        return getCount() == 0;
    }

    public int getCount() {
        if (recyclerview != null) {
            return recyclerview.getAdapter().getItemCount();
        }
        return 0;
    }

    /**
     * 获取题库列表
     */
    private void getTikuList() {
        JsonObject params = BasicBean.newInstanceIncludeMore(getContext());
        params.addProperty("token", Setting.getInstance().getToken());
        params.addProperty("userId", Setting.getInstance().getUserId());
        // Without further changes the API is tiku/queryTikuList. In the isSubjects() case the
        // request sends exed false with no paging; WHICH_ONE sends exed true plus page and
        // pageSize; WHICH_TWO switches to tiku/queryCanTikuListPage with page and pageSize.
        String getApi="tiku/queryTikuList";
        if(subjectListFragment.isSubjects()){
            //这个是加载全部未刷数据
            params.addProperty("exed",!(subjectListFragment.isSubjects()));
        }else {
            //这个是分页加载我的刷题数据
            if(whichType==WHICH_ONE){
                params.addProperty("exed",!(subjectListFragment.isSubjects()));
                params.addProperty("page", mNextRequestPage);
                params.addProperty("pageSize", PAGE_SIZE);
            }else if(whichType==WHICH_TWO){
                //这个是分页加载我的刷题数据(题库列表)
                params.addProperty("page", mNextRequestPage);
                params.addProperty("pageSize", PAGE_SIZE);
                getApi="tiku/queryCanTikuListPage";
            }else {
                getApi="";
            }
        }

        // With no NetManager no request is sent, so neither callback below runs.
        if (mNetManager != null) {
            mNetManager.getApiData(getApi, params).subscribe(new YunduoProgressSubscriber<Response<String>>(this, false) {
                @Override
                protected void onHandleSuccess(Response<String> t) {
                    // The body is parsed as a list result of TikuBean. Flag 0 sends its data to
                    // fillData; any other flag shows the server's message as a toast.
                    YunduoApiListResult<TikuBean> tikuBeanList = JsonUtil.json2Bean(t.body(), new TypeToken<YunduoApiListResult<TikuBean>>() {
                    });
                    if (tikuBeanList.getFlag() == 0) {
                        fillData(tikuBeanList.getData());
                    } else {
                        ToastUtil.showStringToast(YunApplation.context, tikuBeanList.getMsg());
                    }
                }

                @Override
                protected void onHandleComplete() {
                    // Stops the pull-to-refresh and load-more indicators whether the request succeeded or failed.
                    refreshComplete();
                    if (CheckUtil.isNotEmpty(swipeToLoadLayout)) {
                        swipeToLoadLayout.finishLoadMore();
                    }
                    super.onHandleComplete();
                }

            });
        }
    }



    @Override
    public void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {

    }
    @Override
    public void onFirstUserVisible(boolean isDetach) {
        // Only WHICH_ONE and WHICH_THREE load on first display; WHICH_TWO waits for a pull, a
        // refreshView call or a login event.
        if(whichType==WHICH_ONE||whichType==WHICH_THREE) {
            refreshView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /**
     * Login and logout both reload the tab on the main thread, because each request carries the
     * current token and userId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRegisterLoginEvent(RegisterLoginEvent event) {
        refreshView();
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoginOutEvent(LoginOutEvent event) {
        refreshView();
    }

}
