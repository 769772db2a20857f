/*
 * Shows the user's questions as a paged list of raw JSON objects fetched from getApi, and is also
 * the base class of MyAnswerFragment, which overrides getApi, convertItem and openItem. initView
 * builds the adapter and wires pull-down to page 1 and pull-up to mPage + 1. loadData posts the
 * token, user id and page, then either replaces the list or extends it. Each later showing of the
 * tab reloads page 1 and calls queryMyQaCount on the host, so the host must be a MyQaActivity.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.net.UrlList;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiListResult;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.MyQaActivity;
import com.dravadex.yunduoketang.view.activity.QaDetailActivity;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment;
import com.dravadex.yunduoketang.view.widget.EmptyHintView;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's questions (qa/queryMyQA), paged; a question opens its detail, where the user may
 * delete it. Shown again, the tab reloads, and the counts of MyQaActivity follow.
 */
public class MyQuestionFragment extends BaseFragment {
    /**
     * This is the number of rows per request. A page shorter than this is treated as the last one.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * The host used for context, networking and counts. It is set by setActivity, or cast from
     * getActivity in initView.
     */
    MyQaActivity activity;
    /**
     * The last page that loaded. It changes only when a response succeeds, so after a failed
     * load-more, the next pull asks for the same page again.
     */
    private int mPage = 1;
    private SmartRefreshLayout mRefresh;
    private EmptyHintView mEmpty;
    private BaseQuickAdapter<JsonObject, BaseViewHolder> mAdapter;

    public void setActivity(MyQaActivity activity) {
        this.activity = activity;
    }

    /**
     * The endpoint that loadData posts to. Subclasses return their own.
     */
    protected String getApi() {
        return UrlList.QA_QUERY_MYQA;
    }

    protected void convertItem(BaseViewHolder helper, JsonObject item) {
        // The content line is set gone, and the time line joins launchTime, a middle dot and the
        // answer count. With answerCount 3, the line ends in ·3个回答.
        helper.setText(R.id.tv_my_qa_title, getString(item, "questionTitle"))
                .setGone(R.id.tv_my_qa_content, false)
                .setText(R.id.tv_my_qa_time, getString(item, "launchTime") + "·" + getString(item, "answerCount") + "个回答");
    }

    protected void openItem(JsonObject item) {
        openQuestion(getInt(item, "id"), true);
    }

    /**
     * Both lists build the detail intent here, so the extras stay the same and only the id and
     * CanDel differ.
     */
    protected void openQuestion(int questionId, boolean canDel) {
        Intent intent = new Intent(activity, QaDetailActivity.class);
        intent.putExtra("TYPE", 3);
        intent.putExtra("CanDel", canDel);
        intent.putExtra("ID", questionId);
        intent.putExtra("IsCorP", "");
        intent.putExtra("ReplyPrivilege", 1);
        startActivity(intent);
    }

    /**
     * A missing or JSON-null key reads as 0 instead of throwing.
     */
    protected static int getInt(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? 0 : element.getAsInt();
    }

    /**
     * A missing or JSON-null key reads as an empty string, so the row shows blank text instead of
     * failing.
     */
    protected static String getString(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without setActivity, the host is cast from getActivity, and the cast throws
        // ClassCastException if the host is not a MyQaActivity.
        if (activity == null) activity = (MyQaActivity) getActivity();
        setContentView(R.layout.fragment_my_qa_list);
        mRefresh = mContentView.findViewById(R.id.swipeToLoadLayout);
        mEmpty = mContentView.findViewById(R.id.my_favorite_empty);
        RecyclerView list = mContentView.findViewById(R.id.swipe_target);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Rows are held as JsonObject, so subclasses read fields by name through getString and
        // getInt instead of through a typed bean.
        mAdapter = new BaseQuickAdapter<JsonObject, BaseViewHolder>(R.layout.item_my_qa, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, JsonObject item) {
                convertItem(helper, item);
            }
        };
        mAdapter.setOnItemClickListener((adapter, view, position) -> openItem(mAdapter.getItem(position)));
        list.setAdapter(mAdapter);
        mRefresh.setOnRefreshListener(layout -> loadData(1));
        // Load-more asks for the page after the last one that succeeded.
        mRefresh.setOnLoadMoreListener(layout -> loadData(mPage + 1));
    }

    @Override
    protected void setListener() {
    }

    @Override
    public void onFirstUserVisible(boolean isVisibleToUser) {
        loadData(1);
    }

    @Override
    public void onUserVisible() {
        // Every return to the tab reloads page 1, so changes made in the detail screen appear, and
        // the host's counts are queried again too.
        loadData(1);
        activity.queryMyQaCount();
    }

    @Override
    public void onUserInvisible() {
    }

    private void loadData(final int page) {
        // Token and user id are read from Setting on every call, on top of BasicBean's base
        // parameters.
        JsonObject params = BasicBean.newInstance(activity);
        params.addProperty("token", Setting.getInstance(activity).getToken());
        params.addProperty("userId", Setting.getInstance(activity).getUserId());
        params.addProperty("page", page);
        params.addProperty("pageSize", PAGE_SIZE);
        // With NO_CACHE, every request goes to the network rather than to the OkGo cache.
        activity.mNetManager.getApiData(getApi(), params, CacheMode.NO_CACHE).subscribe(new YunduoProgressSubscriber<Response<String>>(activity, this, false, true) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                YunduoApiListResult<JsonObject> result = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiListResult<JsonObject>>() {
                });
                // A failed parse or a non-zero flag leaves both the list and mPage as they were.
                if (result == null || result.getFlag() != 0) {
                    return;
                }
                // Null data is treated as an empty page.
                List<JsonObject> data = result.getData() == null ? new ArrayList<>() : result.getData();
                mPage = page;
                // Page 1 replaces the list and updates the empty hint. Later pages only append, so
                // the hint keeps the state page 1 gave it.
                if (page == 1) {
                    mAdapter.setNewData(data);
                    mEmpty.setHintContent("暂无数据");
                    mEmpty.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    mAdapter.addData(data);
                }
                // A full page of 20 keeps load-more on, and 19 or fewer turns it off. When the
                // total is an exact multiple of 20, one extra request returning an empty page
                // turns it off.
                mRefresh.setEnableLoadMore(data.size() >= PAGE_SIZE);
            }

            @Override
            protected void onHandleComplete() {
                super.onHandleComplete();
                // Both indicators are stopped here, whichever gesture started the load.
                mRefresh.finishRefresh();
                mRefresh.finishLoadMore();
            }
        });
    }
}
