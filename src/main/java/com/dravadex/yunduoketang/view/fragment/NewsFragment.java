/*
 * Shows one news category as a paged list from "news/queryNewsList", with pull-to-refresh,
 * load-more and tap-to-open detail. The category id and title come from the arguments read in
 * onCreate; an id of 0 sends no newsType filter. The first load happens when the fragment is first
 * visible. refresh resets mNextRequestPage to 1, and setData raises it after each successful page,
 * so loadMore asks for the next one. Tapping an item remembers the item and its position and opens
 * NewsDetailActivity for a result; on return, that item's click count is raised locally and its
 * row is redrawn.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiListResult;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.NewsDetailActivity;
import com.dravadex.yunduoketang.view.adapter.NewsAdapter;
import com.dravadex.yunduoketang.view.bean.NewsBean;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment;
import com.dravadex.yunduoketang.view.fragment.component.MenuBarTab;

import java.util.List;

/**
 * Fragment塞入ID获取Newslist
 */
public class NewsFragment extends BaseFragment {

    /**
     * Bundle keys shared by newsInstance and onCreate.
     */
    private static final String ID ="typeId";
    public static final String TITLE ="title";
    private int mId;
    private String mTitle;
    private NewsAdapter mAdapter;
    /**
     * Sent as "pageSize" and used by setData to decide whether load-more stays enabled.
     */
    private static final int PAGE_SIZE = 12;
    /**
     * Holds the page the next request will ask for; refresh sets it to 1 before any request, so
     * the starting 0 is never sent by the code here.
     */
    private int mNextRequestPage = 0;
    /**
     * Set together with mClickitem when an item is tapped, so onActivityResult can update the same
     * row.
     */
    private  int mClickPostion;

    @BindView(R.id.swipe_target)
    RecyclerView recyclerview;
    @BindView(R.id.my_favorite_empty)
    View emptyView;
    @BindView(R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;
    private NewsBean mClickitem;
    NetManager mNetManager;
    /**
     * Matches the detail screen's result in onActivityResult.
     */
    public static final int REQUEST_CODE = 2001;


    public static NewsFragment newsInstance(int type_id,String title) {
        NewsFragment fragment = new NewsFragment();

        Bundle args = new Bundle();
        args.putInt(ID,type_id);
        args.putString(TITLE,title);
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if(arguments!=null){
            // A missing id reads as 0, which getNetParams treats as no category filter.
            mId = arguments.getInt(ID, 0);
            mTitle = arguments.getString(TITLE);
        }

    }


    @Override
    public void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    /**
     * Only the first appearance triggers a load, because onUserVisible is empty and returning to
     * the tab does not reload.
     */
    @Override
    public void onFirstUserVisible(boolean isFirstVisible) {
        refresh();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_news);
        ButterKnife.bind(this, mContentView);

        FragmentActivity activity = getActivity();
        // mNetManager is assigned only when the host implements MenuBarTab, and refresh and
        // loadMore use it directly, so this fragment needs such a host.
        if (activity instanceof MenuBarTab) {
            mNetManager = ((MenuBarTab) activity).getNetManager();
        }
        // Starts with no data; refresh fills it through setNewData.
        mAdapter = new NewsAdapter(null);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        // 刷新
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();

            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is looked up from the adapter at tap time, and nothing is opened if it
                // is null.
                mClickitem =(NewsBean) adapter.getItem(position);
                mClickPostion = position;
                if(mClickitem!=null){
                    Intent intent= new Intent(context, NewsDetailActivity.class);
                    intent.putExtra("newsId",mClickitem.getId());
                    intent.putExtra("title",mTitle);
                    startActivityForResult(intent,REQUEST_CODE);
                }
            }


        });
    }

    /**
     * Requests whatever mNextRequestPage currently holds and does not change it; setData raises it
     * only after a successful page. A non-zero flag shows the message, turns load-more off and
     * stops the spinner. A request error stops the spinner before the base error handling.
     */
    private void loadMore() {
        JsonObject basicJson = getNetParams();
        mNetManager.getApiDataFirstNet("news/queryNewsList", basicJson)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(this,false) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        YunduoApiListResult<NewsBean> result = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiListResult<NewsBean>>() {});
                        if (result.getFlag() == 0) {
                            List<NewsBean> data = result.getData();
                            setData(false,data);
                        } else {
                            noticeError(result.getMsg());
                            swipeToLoadLayout.setEnableLoadMore(false);
                            refreshComplete(false);
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        refreshComplete(false);
                        super.onHandleError(e);
                    }
                });
    }


    /**
     * Resetting to page 1 before building the params is what makes this a first-page load; a
     * successful setData then moves it to 2.
     */
    private void refresh() {
        mNextRequestPage = 1;
        JsonObject basicJson = getNetParams();
        mNetManager.getApiDataFirstNet("news/queryNewsList", basicJson)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(this,false) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        YunduoApiListResult<NewsBean> result = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiListResult<NewsBean>>() {});
                        if (result.getFlag() == 0) {
                            List<NewsBean> data = result.getData();
                            setData(true,data);
                        } else {
                            noticeError(result.getMsg());
                            swipeToLoadLayout.setEnableLoadMore(false);
                        }
                        // Runs on both the success and the failure flag, so the refresh spinner
                        // always stops once a response is handled.
                        swipeToLoadLayout.finishRefresh();
                    }
                    @Override
                    protected void onHandleError(Throwable e) {
                        refreshComplete(true);
                        super.onHandleError(e);
                    }
                });

    }

    @NonNull
    private JsonObject getNetParams() {
        // The params are built at call time, so they carry the page number current at that moment.
        JsonObject basicJson = BasicBean.newInstanceIncludeMore(YunApplation.context);
        basicJson.addProperty("token", Setting.getInstance(YunApplation.context).getToken());
        basicJson.addProperty("page", mNextRequestPage);
        basicJson.addProperty("pageSize", PAGE_SIZE);
        // The category goes out as a string, and only for a non-zero id; the "All" tab sends no
        // filter.
        if(mId!=0)
            basicJson.addProperty("newsType",String.valueOf(mId));
        return basicJson;
    }

    public void setData(boolean needRefresh, List<NewsBean> list) {
        // Raised before the rows are checked, so even an empty page moves the counter on.
        mNextRequestPage++;
        int len = list == null ? 0 : list.size();
        if (needRefresh) {
            // Only a refresh switches between the empty view and the list; on an empty first page
            // the list is made INVISIBLE, not GONE.
            emptyView.setVisibility(CheckUtil.isEmpty(list) ? View.VISIBLE : View.GONE);
            recyclerview.setVisibility(CheckUtil.isEmpty(list) ? View.INVISIBLE : View.VISIBLE);
            mAdapter.setNewData(list);
        } else {
            if (len > 0) {
                mAdapter.addData(list);
            }
        }

        // A short page means no further pages, so load-more is turned off. With PAGE_SIZE 12, a
        // refresh returning 12 rows leaves load-more on and sets the next page to 2, while 5 rows
        // turns it off. Both branches stop the matching spinner.
        if (len < PAGE_SIZE) {
            swipeToLoadLayout.setEnableLoadMore(false);
            refreshComplete(needRefresh);
        } else {
            swipeToLoadLayout.setEnableLoadMore(true);
            refreshComplete(needRefresh);
        }
    }

    /**
     * isRefresh selects which indicator to stop: the pull-to-refresh header or the load-more
     * footer.
     */
    public void refreshComplete(boolean isRefresh) {
        if (CheckUtil.isNotEmpty(swipeToLoadLayout)) {
            if (isRefresh) {
                swipeToLoadLayout.finishRefresh();
            } else {
                swipeToLoadLayout.finishLoadMore();
            }
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so any return from the detail screen counts as one more view.
        // For example, a click count of 41 becomes 42, and the row is redrawn with the item as its
        // payload.
        if(requestCode==REQUEST_CODE&&mAdapter!=null){
            if(mClickitem!=null){
                int click = mClickitem.getClickCount()+1;
                mClickitem.setClickCount(click);
                mAdapter.notifyItemChanged(mClickPostion,mClickitem);
            }
        }
    }
}
