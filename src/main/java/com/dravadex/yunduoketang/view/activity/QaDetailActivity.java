/*
 * Shows a question and its first-level answers. refresh sends two independent requests: one fills
 * the inflated header with the question's text, images and asker, the other loads page 1 of
 * answers; load-more fetches the page after mPage. Tapping reply on an answer, or on a reply
 * nested in one, opens the inline bar with the parent answer's id and the addressee kept in
 * fields, and sendReply posts them as a level-2 answer. Answering the question itself goes through
 * QaReplyActivity with request code TYPE.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonElement;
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
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.OneAnswersBean;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.adapter.QaDetailAdapter;
import com.dravadex.yunduoketang.view.activity.component.QaDetailComponent;
import com.dravadex.yunduoketang.view.dialog.ExamDialog;
import com.dravadex.yunduoketang.view.event.CourseStateChangeEvent;
import com.dravadex.yunduoketang.view.widget.MultiHorizontalImageViews;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * A question (ID) with its answers, paged. TYPE 2 is a course question, 3 a community one; the
 * asker may delete it (CanDel). With the right to answer (ReplyPrivilege for type 3, AnsAuth for
 * the others) the user answers in QaReplyActivity and replies to an answer or a reply inline.
 */
public class QaDetailActivity extends BaseActivity implements QaDetailComponent.View {
    /**
     * Serves both as the requested pageSize and as the last-page test for answers.
     */
    private static final int PAGE_SIZE = 20;
    @Inject
    DaoSession mDaoSession;
    @Inject
    NetManager mNetManager;

    Button toolbarLeft;
    ImageView ivAvatar;
    TextView title;
    Button toolbarRight;
    RecyclerView rvList;
    SmartRefreshLayout mSwipeToLoadLayout;
    RelativeLayout rlBottom;
    LinearLayout rlBottom2;
    EditText edContent;

    private int mType;
    private int mQuestionId;
    /**
     * IsCorP as text, or empty when the extra is absent; it is only passed on to QaReplyActivity.
     */
    private String mIsCorP;
    /**
     * 1 means the user may answer and reply; any other value hides the answer bar.
     */
    private int mReplyPrivilege;
    /**
     * The last answers page that loaded successfully; a failed load-more leaves it unchanged, so
     * the same page is asked for again.
     */
    private int mPage = 1;
    private QaDetailAdapter mAdapter;
    private View mHead;
    /**
     * The answer an inline reply goes under and the name it answers.
     */
    private long mReplyAnswerId;
    private String mReplyName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qa_detail);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        mType = intent.getIntExtra("TYPE", 3);
        // the Q&A lists hand the id as an int, the home page as the question's long id
        mQuestionId = (int) intent.getLongExtra("ID", intent.getIntExtra("ID", 0));
        // The extra is read as a plain object because callers may put it as a number or as text;
        // String.valueOf turns an int 1 and a string "1" into the same "1".
        Object isCorP = intent.getExtras() == null ? null : intent.getExtras().get("IsCorP");
        mIsCorP = isCorP == null ? "" : String.valueOf(isCorP);
        // Type 3 reads an int extra that defaults to 1; other types parse AnsAuth, so "0" gives 0
        // and hides the bar, while a missing AnsAuth gives 1.
        mReplyPrivilege = mType == 3 ? intent.getIntExtra("ReplyPrivilege", 1) : parsePrivilege(intent.getStringExtra("AnsAuth"));

        title.setText("问答详情");
        toolbarLeft.setOnClickListener(v -> finish());
        // The delete button shows only when the caller passes CanDel true.
        toolbarRight.setVisibility(intent.getBooleanExtra("CanDel", false) ? View.VISIBLE : View.GONE);
        toolbarRight.setOnClickListener(v -> confirmDelete());
        rlBottom.setVisibility(mReplyPrivilege == 1 ? View.VISIBLE : View.GONE);

        // The header is added before any data arrives; showDetail fills its views later, so it
        // must exist before refresh runs.
        mAdapter = new QaDetailAdapter(this, new ArrayList<>(), this);
        mAdapter.setType(mType);
        mAdapter.setReplyPrivilege(mReplyPrivilege);
        mHead = View.inflate(this, R.layout.item_qa_detail_head, null);
        mAdapter.addHeaderView(mHead);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mAdapter);
        // Pull-to-refresh reloads the question header as well as page 1 of the answers.
        mSwipeToLoadLayout.setOnRefreshListener(layout -> refresh());
        mSwipeToLoadLayout.setOnLoadMoreListener(layout -> loadAnswers(mPage + 1));
        refresh();
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    /**
     * AnsAuth is the answer right as text; without one, answering is open.
     */
    private static int parsePrivilege(String ansAuth) {
        // Integer.parseInt throws NumberFormatException for null as well as for text such as
        // "abc", so both give 1; "2" gives 2.
        try {
            return Integer.parseInt(ansAuth);
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /**
     * Returns false and opens the login screen when no user is logged in; callers stop on false.
     */
    private boolean isLogined() {
        if (Setting.getInstance(this).getUserId() == Setting.SET_DEFAULT_VALUE) {
            ModeController.startLogin(this);
            return false;
        }
        return true;
    }

    private JsonObject newParams() {
        JsonObject params = BasicBean.newInstance(this);
        params.addProperty("token", Setting.getInstance(this).getToken());
        params.addProperty("userId", Setting.getInstance(this).getUserId());
        return params;
    }

    /**
     * The two requests are not ordered; either may finish first, and a failure of one does not
     * stop the other.
     */
    private void refresh() {
        loadDetail();
        loadAnswers(1);
    }

    private void loadDetail() {
        JsonObject params = newParams();
        // The question's detail is looked up by id together with its type.
        params.addProperty("id", mQuestionId);
        params.addProperty("type", mType);
        mNetManager.postApiDataNoCache(UrlList.QA_QUERY_QUESTANSWERDETAIL, params).subscribe(new YunduoProgressSubscriber<Response<String>>(this, this, false, true) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                YunduoApiResult<JsonObject> result = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiResult<JsonObject>>() {
                });
                // On failure the header keeps what it showed before, which is empty on the first
                // load.
                if (result != null && result.getFlag() == 0 && result.getData() != null) {
                    showDetail(result.getData());
                }
            }
        });
    }

    /**
     * A missing key or a JSON null gives ""; a number comes back as its text, e.g. answerCount 5
     * gives "5".
     */
    private static String getString(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    private void showDetail(JsonObject data) {
        ((TextView) mHead.findViewById(R.id.tv_qa_head_title)).setText(getString(data, "questionTitle"));
        ((TextView) mHead.findViewById(R.id.tv_qa_head_content)).setText(Html.fromHtml(getString(data, "questionDesc")));
        ((TextView) mHead.findViewById(R.id.tv_qa_head_info)).setText(getString(data, "userName") + "  "
                + getString(data, "launchTime") + "  " + getString(data, "answerCount") + "个回答");
        // The image row changes only when imgPaths is an array; without one it keeps its current
        // state.
        if (data.has("imgPaths") && data.get("imgPaths").isJsonArray()) {
            List<String> images = new ArrayList<>();
            for (JsonElement image : data.getAsJsonArray("imgPaths")) {
                images.add(image.getAsString());
            }
            MultiHorizontalImageViews imageViews = mHead.findViewById(R.id.multi_horizontal_img);
            // An empty array hides the row; one or more paths show it.
            imageViews.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
            imageViews.setList(images);
        }
        // The asker's avatar goes into ivAvatar as a circle, with head_big shown while loading and
        // on error.
        GlideApp.with(this).load(getString(data, "headimg")).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(R.mipmap.head_big).error(R.mipmap.head_big).into(ivAvatar);
    }

    private void loadAnswers(final int page) {
        JsonObject params = newParams();
        params.addProperty("questionId", mQuestionId);
        params.addProperty("page", page);
        params.addProperty("pageSize", PAGE_SIZE);
        mNetManager.postApiDataNoCache(UrlList.QA_LOAD_FIRSTLEVEANSWER, params).subscribe(new YunduoProgressSubscriber<Response<String>>(this, this, false, true) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                OneAnswersBean bean = JsonUtil.json2Bean(response.body(), new TypeToken<OneAnswersBean>() {
                });
                // A failed parse or a non-zero flag leaves the list and mPage as they were; the
                // indicators are still stopped in onHandleComplete.
                if (bean == null || bean.getFlag() != 0) {
                    return;
                }
                List<OneAnswersBean.DataBean> data = bean.getData() == null ? new ArrayList<>() : bean.getData();
                // Page 1 replaces the list; later pages append.
                mPage = page;
                if (page == 1) {
                    mAdapter.setNewData(data);
                } else {
                    mAdapter.addData(data);
                }
                // For example, 20 answers keep load-more on; fewer than 20 turn it off.
                mSwipeToLoadLayout.setEnableLoadMore(data.size() >= PAGE_SIZE);
            }

            @Override
            protected void onHandleComplete() {
                // Stops both indicators, since either the refresh or the load-more may have
                // started this request.
                super.onHandleComplete();
                mSwipeToLoadLayout.finishRefresh();
                mSwipeToLoadLayout.finishLoadMore();
            }
        });
    }

    private void confirmDelete() {
        // Nothing is sent until the user confirms in the dialog.
        new ExamDialog(this).setContent("确定要删除该条问答吗？").setRight("删除").setRightClick(dialog -> {
            dialog.dismiss();
            JsonObject params = newParams();
            params.addProperty("id", mQuestionId);
            mNetManager.postApiDataNoCache(UrlList.QA_DELETE_QUESTION_BYID, params).subscribe(new YunduoProgressSubscriber<Response<String>>(this, this) {
                @Override
                protected void onHandleSuccess(Response<String> response) {
                    YunduoApiResult<Object> result = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiResult<Object>>() {
                    });
                    if (result != null && result.getFlag() == 0) {
                        // Posts a CourseStateChangeEvent to EventBus subscribers after a
                        // successful delete, then sets the result code TYPE and closes.
                        EventBus.getDefault().post(new CourseStateChangeEvent());
                        setResult(mType);
                        finish();
                    } else if (result != null) {
                        ToastUtil.showStringToast(QaDetailActivity.this, result.getMsg());
                    }
                }
            });
        }).show();
    }

    /**
     * Answers the question on the reply screen.
     */
    void reply() {
        // Without a logged-in user the login screen opens instead.
        if (!isLogined()) return;
        Intent intent = new Intent(this, QaReplyActivity.class);
        intent.putExtra("TYPE", mType);
        intent.putExtra("questionId", mQuestionId);
        intent.putExtra("answerLevel", 1);
        intent.putExtra("IsCorP", mIsCorP);
        // TYPE doubles as the request code; QaReplyActivity sets it as the result code after
        // posting, which onActivityResult matches.
        startActivityForResult(intent, mType);
    }

    void onViewClicked(View view) {
        // Cancel closes the inline bar and clears its text; send posts the reply.
        if (view.getId() == R.id.tv_cancel) {
            hideInput();
        } else if (view.getId() == R.id.tv_send) {
            sendReply();
        }
    }

    /**
     * The reply and answer screens give back the request code when something was posted; this
     * page gives its own caller the same, as it does on delete.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For example, with TYPE 3 a posted answer returns 3 and triggers a refresh, while leaving
        // with a draft returns 6 and a plain back returns 0, neither of which refreshes.
        if (requestCode == resultCode) {
            setResult(mType);
            refresh();
        }
    }

    /**
     * No API keeps favourites of answers.
     */
    @Override
    public void update2AddFavorite(int position) {
    }

    @Override
    public void update2AddComment(int position, OneAnswersBean.DataBean item) {
        // A reply to an answer goes under that answer, addressed to its author.
        showInput(item.getId(), item.getName());
    }

    @Override
    public void update2AddFavoriteInit(int position, OneAnswersBean.DataBean.TwoAnswersBean item) {
    }

    /**
     * A reply to a reply goes under the answer holding it.
     */
    @Override
    public void update2AddCommentInit(int position, OneAnswersBean.DataBean.TwoAnswersBean item) {
        // Searches only the answers loaded so far; if none of them holds the reply, nothing
        // happens and no input opens.
        for (OneAnswersBean.DataBean answer : mAdapter.getData()) {
            if (answer.getTwoAnswers() != null && answer.getTwoAnswers().contains(item)) {
                showInput(answer.getId(), item.getName());
                return;
            }
        }
    }

    private void showInput(long answerId, String name) {
        // The login check happens here, so sendReply relies on it having passed before the bar
        // became visible.
        if (!isLogined()) return;
        mReplyAnswerId = answerId;
        mReplyName = name;
        edContent.setHint("回复 " + name);
        // The answer bar and the inline reply bar swap places while the inline bar is open.
        rlBottom.setVisibility(View.GONE);
        rlBottom2.setVisibility(View.VISIBLE);
        edContent.requestFocus();
    }

    private void hideInput() {
        edContent.setText("");
        hideKeyboard(edContent);
        rlBottom2.setVisibility(View.GONE);
        // Brings back the answer bar only when the user has the right to answer.
        rlBottom.setVisibility(mReplyPrivilege == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Uses mReplyAnswerId and mReplyName as left by the most recent showInput.
     */
    private void sendReply() {
        String content = edContent.getText().toString().trim();
        if (CheckUtil.isEmpty(content)) {
            ToastUtil.showStringToast(this, "请输入内容");
            return;
        }
        JsonObject params = newParams();
        params.addProperty("questionId", mQuestionId);
        // The parent is the answer picked in showInput, including when the addressee is a reply's
        // author.
        params.addProperty("parentId", mReplyAnswerId);
        params.addProperty("answerLevel", 2);
        params.addProperty("answerDesc", content);
        params.addProperty("replyName", mReplyName);
        mNetManager.postApiDataNoCache(UrlList.QA_ADDANSWER, params).subscribe(new YunduoProgressSubscriber<Response<String>>(this, this) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                YunduoApiResult<Object> result = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiResult<Object>>() {
                });
                if (result != null && result.getFlag() == 0) {
                    // Sets the result code, closes the bar, then reloads both the header and page
                    // 1 so the new reply and counts show.
                    setResult(mType);
                    hideInput();
                    refresh();
                } else if (result != null) {
                    ToastUtil.showStringToast(QaDetailActivity.this, result.getMsg());
                }
            }
        });
    }
}
