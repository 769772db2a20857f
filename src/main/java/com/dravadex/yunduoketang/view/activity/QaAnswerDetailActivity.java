/*
 * Shows one answer, taken from the serialized bean in the intent, in a header area and lists its
 * replies below in pages of 20 from the second-level-answer API. onCreate fills the header, seeds
 * the list with the replies embedded in the bean and then requests page 1. Pull-to-refresh reloads
 * page 1 and load-more asks for the page after mPage. Sending posts the box text as a level-2
 * answer under this answer, addressed to mReplyName, which starts as the answer's author and
 * changes when a reply is tapped. A successful send sets the result code to TYPE and reloads page
 * 1.
 */
package com.dravadex.yunduoketang.view.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.UrlList;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiListResult;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.OneAnswersBean;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.activity.component.QaDetailComponent;
import com.dravadex.yunduoketang.view.adapter.QaDetailInitReplyAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * One answer ("Bean") with all its replies, paged. With the right to reply (ReplyPrivilege 1) the
 * user replies to the answer or to a reply; the result code is then TYPE.
 */
public class QaAnswerDetailActivity extends BaseActivity implements QaDetailComponent.View {
    /**
     * Serves both as the requested pageSize and as the test for more pages: a page with fewer than
     * 20 items is taken as the last one.
     */
    private static final int PAGE_SIZE = 20;
    @Inject
    DaoSession mDaoSession;
    @Inject
    NetManager mNetManager;

    /**
     * Must be present in the intent; onCreate dereferences it at once, so a missing "Bean" extra
     * fails there.
     */
    private OneAnswersBean.DataBean mAnswer;
    private int mType;
    /**
     * The last page that loaded successfully; it changes only in the success handler, so a failed
     * load-more asks for the same page again.
     */
    private int mPage = 1;
    /**
     * The name the next reply addresses; it is not reset after a send, so the next reply goes to
     * the same person until another reply is tapped.
     */
    private String mReplyName;
    private QaDetailInitReplyAdapter mAdapter;
    private SmartRefreshLayout mRefresh;
    private EditText mContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qa_answer_detail);
        mAnswer = (OneAnswersBean.DataBean) getIntent().getSerializableExtra("Bean");
        int replyPrivilege = getIntent().getIntExtra("ReplyPrivilege", 0);
        // Defaults to 3 and is used only as the result code after a successful reply.
        mType = getIntent().getIntExtra("TYPE", 3);
        mReplyName = mAnswer.getName();

        ((TextView) findViewById(R.id.title)).setText("回答详情");
        findViewById(R.id.toolbar_left).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.nameTv)).setText(mAnswer.getName());
        ((TextView) findViewById(R.id.timeTv)).setText(mAnswer.getTimes());
        ((TextView) findViewById(R.id.contentTv)).setText(Html.fromHtml(mAnswer.getAnswerDesc()));
        GlideApp.with(this).load(mAnswer.getImgurl()).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(R.mipmap.head_big).error(R.mipmap.head_big).into((ImageView) findViewById(R.id.headIv));

        mContent = findViewById(R.id.ed_content);
        mContent.setHint("回复 " + mReplyName);
        // The reply bar appears only for privilege 1; a missing extra reads as 0 and hides it.
        findViewById(R.id.rl_bottom2).setVisibility(replyPrivilege == 1 ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_send).setOnClickListener(v -> send());

        // The adapter gets its own list, so adding or replacing pages does not change the bean's
        // list; a null list becomes empty. These embedded replies show only until page 1 arrives
        // and replaces them.
        List<OneAnswersBean.DataBean.TwoAnswersBean> replies = mAnswer.getTwoAnswers() == null
                ? new ArrayList<>() : new ArrayList<>(mAnswer.getTwoAnswers());
        mAdapter = new QaDetailInitReplyAdapter(this, replies, this, replyPrivilege);
        RecyclerView list = findViewById(R.id.swipe_target);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(mAdapter);
        mRefresh = findViewById(R.id.swipeToLoadLayout);
        mRefresh.setOnRefreshListener(layout -> loadReplies(1));
        // For example, after pages 1 and 2 have loaded mPage is 2, so the next load-more asks for
        // page 3.
        mRefresh.setOnLoadMoreListener(layout -> loadReplies(mPage + 1));
        loadReplies(1);
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    /**
     * Base parameters shared by every request here: the common fields from BasicBean plus the
     * token and user id from Setting.
     */
    private JsonObject newParams() {
        JsonObject params = BasicBean.newInstance(this);
        params.addProperty("token", Setting.getInstance(this).getToken());
        params.addProperty("userId", Setting.getInstance(this).getUserId());
        return params;
    }

    private void loadReplies(final int page) {
        JsonObject params = newParams();
        params.addProperty("answerId", mAnswer.getId());
        params.addProperty("page", page);
        params.addProperty("pageSize", PAGE_SIZE);
        mNetManager.postApiDataNoCache(UrlList.QA_LOAD_SECONDLEVEANSWER, params).subscribe(new YunduoProgressSubscriber<Response<String>>(this, this, false, true) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                YunduoApiListResult<OneAnswersBean.DataBean.TwoAnswersBean> result = JsonUtil.json2Bean(response.body(),
                        new TypeToken<YunduoApiListResult<OneAnswersBean.DataBean.TwoAnswersBean>>() {
                        });
                // A body that fails to parse or carries a non-zero flag leaves the list and mPage
                // untouched; the indicators are still stopped in onHandleComplete.
                if (result == null || result.getFlag() != 0) {
                    return;
                }
                // A null data list counts as an empty page, so it clears the list on page 1 and
                // turns load-more off.
                List<OneAnswersBean.DataBean.TwoAnswersBean> data = result.getData() == null ? new ArrayList<>() : result.getData();
                mPage = page;
                // Page 1 replaces the whole list, which is how a refresh or a reload after sending
                // shows new replies; later pages append.
                if (page == 1) {
                    mAdapter.setNewData(data);
                } else {
                    mAdapter.addData(data);
                }
                // For example, 20 items keep load-more on; 7 items turn it off until the next
                // refresh.
                mRefresh.setEnableLoadMore(data.size() >= PAGE_SIZE);
            }

            @Override
            protected void onHandleComplete() {
                super.onHandleComplete();
                mRefresh.finishRefresh();
                mRefresh.finishLoadMore();
            }
        });
    }

    private void send() {
        // Without a logged-in user the login screen opens and nothing is sent; the typed text
        // stays in the box.
        if (Setting.getInstance(this).getUserId() == Setting.SET_DEFAULT_VALUE) {
            ModeController.startLogin(this);
            return;
        }
        String content = mContent.getText().toString().trim();
        if (CheckUtil.isEmpty(content)) {
            ToastUtil.showStringToast(this, "请输入内容");
            return;
        }
        JsonObject params = newParams();
        // The parent is always this answer's id, even when replying to a reply; who is answered is
        // carried only by replyName.
        params.addProperty("parentId", mAnswer.getId());
        params.addProperty("answerLevel", 2);
        params.addProperty("answerDesc", content);
        params.addProperty("replyName", mReplyName);
        mNetManager.postApiDataNoCache(UrlList.QA_ADDANSWER, params).subscribe(new YunduoProgressSubscriber<Response<String>>(this, this) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                YunduoApiResult<Object> result = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiResult<Object>>() {
                });
                if (result != null && result.getFlag() == 0) {
                    mContent.setText("");
                    hideKeyboard(mContent);
                    // The result code TYPE tells the caller something was posted; QaDetailActivity
                    // reacts when it equals the request code it used.
                    setResult(mType);
                    loadReplies(1);
                } else if (result != null) {
                    // A non-zero flag shows the server's message; an unparsable body shows
                    // nothing.
                    ToastUtil.showStringToast(QaAnswerDetailActivity.this, result.getMsg());
                }
            }
        });
    }

    /**
     * Only answers are listed on the question's page; here the list holds replies.
     */
    @Override
    public void update2AddFavorite(int position) {
    }

    @Override
    public void update2AddComment(int position, OneAnswersBean.DataBean item) {
    }

    /**
     * No API keeps favourites of replies.
     */
    @Override
    public void update2AddFavoriteInit(int position, OneAnswersBean.DataBean.TwoAnswersBean item) {
    }

    @Override
    public void update2AddCommentInit(int position, OneAnswersBean.DataBean.TwoAnswersBean item) {
        // Only the addressee changes; the reply is still posted under mAnswer by send.
        mReplyName = item.getName();
        mContent.setHint("回复 " + mReplyName);
        mContent.requestFocus();
    }
}
