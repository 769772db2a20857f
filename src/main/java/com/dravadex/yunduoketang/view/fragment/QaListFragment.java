/*
 * Shows a paged question-and-answer list in one of two setups chosen by its arguments. One is a
 * community list (TYPE 3) with a search bar, search history and classify/tag filtering. The other
 * is a course list (TYPE 2) tied to course ids. Loading is handed to QaPresenter, which reports
 * back through the CircleComponent.View callbacks such as update2loadData and update2AddTags.
 * Those callbacks fill QaListAdapter and replace its header view. CURRENT_MODE (NORMAL, SEARCH or
 * TAGS) is shared state that picks the load request, how results are headed and what back does.
 * onCreate must run before initView, since initView uses the presenter and the parsed type.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.database.bean.QaHistory;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.bean.QaClassifiesBean;
import com.dravadex.yunduoketang.net.response.bean.QaListBean;
import com.dravadex.yunduoketang.net.response.bean.QaTagBean;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.QaReplyActivity;
import com.dravadex.yunduoketang.view.activity.component.CircleComponent;
import com.dravadex.yunduoketang.view.activity.presenter.QaPresenter;
import com.dravadex.yunduoketang.view.adapter.QaListAdapter;
import com.dravadex.yunduoketang.view.dialog.ConfirmDialog;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment;
import com.dravadex.yunduoketang.view.fragment.component.MenuBarTab;
import com.dravadex.yunduoketang.view.widget.BbsQaFilterPopWin;
import com.dravadex.yunduoketang.view.widget.EmptyHintView;
import com.dravadex.yunduoketang.view.widget.ShadowDrawable;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class QaListFragment extends BaseFragment implements CircleComponent.View {
    @BindView(R.id.btn_push_qa)
    Button btn_push_qa;
    @BindView(R.id.swipeToLoadLayout)
    SmartRefreshLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView rvList;
    @BindView(R.id.toolbar_left)
    Button toolbarLeft;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar_right)
    Button toolbarRight;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.ed_search)
    EditText edSearch;
    @BindView(R.id.tv_type)
    TextView tv_type;

    @BindView(R.id.content_empty)
    EmptyHintView content_empty;

    @BindView(R.id.bbs_filter)
    BbsQaFilterPopWin bbs_filter;

    private ConfirmDialog mConfirmDialog;

    private QaListAdapter circleAdapter;
    private QaPresenter presenter;
    DaoSession mDaoSession;
    NetManager mNetManager;

    private long courseId;
    private int itemOneId;
    private int itemSecondId;
    /**
     * Set from the "TYPE" argument: 3 for the community list, 2 for a course list; initTitle,
     * showEmptyHintView and the back handling branch on it.
     */
    private int type;
    private String courseName;
    private String mTitleBd;
    private int courseFlag; // 0:社区，1:课程
    /**
     * Load kinds passed to presenter.loadData and compared in update2loadData: 1 replaces the list
     * with the first page, 2 appends the next page.
     */
    public static final int TYPE_PULLREFRESH = 1;
    public static final int TYPE_UPLOADREFRESH = 2;


    /**
     * Mode codes kept in CURRENT_MODE and passed to the presenter; SEARCH and TAGS change the back
     * behaviour only when type is 3.
     */
    public static int NORMAL = 6;
    public static int SEARCH = 7;
    public static int TAGS = 8;
    private int CURRENT_MODE = NORMAL;    //刚进来为普通模式

    /**
     * Last filter positions (classify, tag) from update2AddTags, handed back to
     * presenter.showBbsQaFilter when tv_type or a header chip is tapped; refreshDataRemoveHead
     * resets both to 0.
     */
    private int mPos1, mPos2;


    /**
     * Builds the community variant: TYPE 3 plus an optional tab title, read back in onCreate and
     * shown by initTitle.
     */
    public static QaListFragment newInstance(String homeTabTitle) {
        QaListFragment circleFragment = new QaListFragment();
        Bundle arguments = new Bundle();

        arguments.putInt("TYPE", 3);
        arguments.putString("homeTabTitle", homeTabTitle);

        circleFragment.setArguments(arguments);
        return circleFragment;
    }


    /**
     * Builds the course variant: TYPE 2 plus the course ids and name that onCreate hands to the
     * presenter and pushQaByType forwards to the ask screen.
     */
    public static QaListFragment newInstance(long courseId, int itemOneId, int itemSecondId, String courseName) {
        QaListFragment circleFragment = new QaListFragment();
        Bundle arguments = new Bundle();
        arguments.putLong("courseId", courseId);
        arguments.putInt("itemOneId", itemOneId);
        arguments.putInt("itemSecondId", itemSecondId);
        arguments.putString("courseName", courseName);

        arguments.putInt("TYPE", 2);

        circleFragment.setArguments(arguments);
        return circleFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity instanceof MenuBarTab) {
            MenuBarTab activity2 = (MenuBarTab) activity;
            mDaoSession = activity2.getDaoSession();
            mNetManager = activity2.getNetManager();
        }

        presenter = new QaPresenter(mNetManager, mDaoSession, this, this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getInt("TYPE", 3);
            mTitleBd = arguments.getString("homeTabTitle");

            if (type == 3) {
                courseFlag = 0;
            } else {
                courseFlag = 1;
                // -1 is the default for each id missing from a course-variant bundle.
                courseId = arguments.getLong("courseId", -1);
                itemOneId = arguments.getInt("itemOneId", -1);
                itemSecondId = arguments.getInt("itemSecondId", -1);
                courseName = arguments.getString("courseName");
                presenter.setCourseIds(courseId, itemOneId, itemSecondId);
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_circle);
        ButterKnife.bind(this, mContentView);
        toolbarLeft.setVisibility(View.INVISIBLE);
        initView();
    }

    @Override
    protected void setListener() {

    }

    /**
     * A user id of -1 means nobody is logged in. In that case it opens the login screen as a side
     * effect and returns false, so callers drop the action they were about to take.
     */
    public boolean isLogined() {
        boolean isLogined = true;
        if (Setting.getInstance().getUserId() == -1L) {
            ModeController.startLogin(context);
            isLogined = false;
        }

        return isLogined;
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the fragment itself is torn down.
        if (null != presenter) {
            presenter.recycle();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        bbs_filter.dissmissPop();

    }

    @Override
    public void update2AddFavorite(int circleId) {
    }

    @Override
    public void update2DeleteFavort(int favourId, String uid) {
    }

    @Override
    public void update2DeleteComment(int circlePosition, String commentId) {
    }

    @Override
    public void update2DeleteCircle(int circlePosition, int circleId) {
        reloadData();
    }

    @Override
    public void update2AddTags(QaClassifiesBean.DataBean.QcListBean qcListBean, QaTagBean.DataBean tagBean, int i1, int i2) {
        removeHeadView();
        View headView = View.inflate(context, R.layout.item_qa_head_layout, null);

        TextView tvTypeName = headView.findViewById(R.id.tv_type_name);
        TagFlowLayout tagLayout = headView.findViewById(R.id.tag_flowlayout);

        if (null != qcListBean) {
            tvTypeName.setText(qcListBean.getClassifyName());
            tvTypeName.setVisibility(View.VISIBLE);
        } else {
            tvTypeName.setText("全部");
            tvTypeName.setVisibility(View.VISIBLE);
        }

        List<String> tagList = new ArrayList<>();

        if (null != tagBean) {
            String name = tagBean.getClassifyName();
            if (!name.equals("全部")) {
                tagList.add(tagBean.getClassifyName());
                tagLayout.setVisibility(View.VISIBLE);
            } else {
                tagLayout.setVisibility(View.GONE);
            }
        } else {
            tagLayout.setVisibility(View.GONE);
        }
        mPos1 = i1;
        mPos2 = i2;

        tvTypeName.setClickable(true);
        tvTypeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showBbsQaFilter(i1, i2, bbs_filter);
            }
        });

        setFlowLayout(tagList, tagLayout, TAGS, i1, i2);
        circleAdapter.addHeaderView(headView);
        circleAdapter.notifyDataSetChanged();
    }

    public void update2AddHistory(String title, List<String> tagList) {
        // Replaces any header with the search-history header listing tagList as chips. The clear
        // button deletes every QaHistory row and rebuilds this header with an empty list and the
        // same title. It does nothing when no DaoSession was obtained.
        removeHeadView();
        View headView = View.inflate(context, R.layout.item_qa_search_head_layout, null);

        TextView tvTypeName = headView.findViewById(R.id.tv_type_name);
        TagFlowLayout tagLayout = headView.findViewById(R.id.tag_flowlayout);
        TextView tvTypeClear = headView.findViewById(R.id.tv_type_clear);
        tvTypeClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mDaoSession) {
                    mDaoSession.getQaHistoryDao().deleteAll();
                    update2AddHistory(title, new ArrayList<String>());
                }
            }
        });


        tvTypeName.setTextColor(Color.parseColor("#939CA5"));
        tvTypeName.setText(title);
        tvTypeName.setClickable(false);

        setFlowLayout(tagList, tagLayout, SEARCH, 0, 0);
        circleAdapter.addHeaderView(headView);
        circleAdapter.notifyDataSetChanged();
    }

    public void update2SearchResult(SpannableStringBuilder ssb) {
        // Replaces any header with a one-line result summary. The clear button and the divider
        // line0 are hidden, because there is no history to clear here.
        removeHeadView();
        View headView = View.inflate(context, R.layout.item_qa_search_head_layout, null);
        TextView tvTypeName = headView.findViewById(R.id.tv_type_name);
        TextView tvTypeClear = headView.findViewById(R.id.tv_type_clear);
        headView.findViewById(R.id.line0).setVisibility(View.GONE);

        tvTypeClear.setVisibility(View.GONE);

        tvTypeName.setTextColor(getResources().getColor(R.color.gray_five));
        tvTypeName.setText(ssb);
        circleAdapter.addHeaderView(headView);
        circleAdapter.notifyDataSetChanged();
    }

    /**
     * Each chip is inflated from item_tag_bbs_detail_qa, and the mode picks its background and its
     * tap action. In TAGS mode a tap reopens the filter at i1/i2. In SEARCH mode a tap copies the
     * chip text into the search box with the cursor at the end and searches with isSaveHistory
     * false, so re-running a past search adds no new history row. In any other mode a tap does
     * nothing.
     */
    private void setFlowLayout(List<String> tagList, TagFlowLayout tagLayout, int mode, int i1, int i2) {
        tagLayout.setAdapter(new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                LinearLayout tv = (LinearLayout) LayoutInflater.from(context)
                        .inflate(R.layout.item_tag_bbs_detail_qa, parent, false);

                if (mode == TAGS) {
                    tv.setBackground(context.getResources().getDrawable(R.drawable.shape_bbs_tag_bg));
                } else {
                    tv.setBackground(getResources().getDrawable(R.drawable.shape_bbs_search_tag_r25_bg));
                }
                TextView tvTag = tv.findViewById(R.id.tv_tag);
                tvTag.setText(s);
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                if (mode == TAGS) {
                    mPos1 = i1;
                    mPos2 = i2;
                    presenter.showBbsQaFilter(i1, i2, bbs_filter);

                } else if (mode == SEARCH) {
                    String s = tagList.get(position);
                    if (!TextUtils.isEmpty(s)) {
                        edSearch.setText(s);
                        edSearch.setSelection(s.length());
                        doSearch(s, false);
                    }
                }
            }
        });
    }

    private void showConfirmDialog(String leftStr, String rightStr, String tag, int fromType) {
        mConfirmDialog.setText(leftStr, rightStr);
        mConfirmDialog.setCanBackCancel(false);
        mConfirmDialog.setMtextColor(CommonUtil.getColor(R.color.blue));
        mConfirmDialog.setRightBtnText(getString(R.string.i_know));
        mConfirmDialog.setOnlyOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mConfirmDialog.dismiss();
            }
        });
        mConfirmDialog.show();
    }

    @Override
    public void update2loadData(long loadType, List<QaListBean.DataBean> list, int mode) {
        // The empty hint is cleared first, so that a non-empty result arriving after an empty one
        // shows the list again.
        goneEmptyHintView();
        if (loadType == TYPE_PULLREFRESH) {
            circleAdapter.setNewData(list);
            if (list == null || list.size() == 0) {
                showEmptyHintView(presenter.getAnsAuth().equals("canans"));
            }
            mSwipeToLoadLayout.finishRefresh(true);
        } else if (loadType == TYPE_UPLOADREFRESH) {
            circleAdapter.addData(list);
            mSwipeToLoadLayout.finishLoadMore(true);
        }

        // For the community list, SEARCH mode heads the results with a count of all loaded items,
        // not just this page. For example, after pages of 10 and 2 items the header reads
        // "12条相关问答" ("12 related Q&As") with the number in blue. TAGS mode records the mode and
        // locks pull-refresh and load-more.
        if (mode == SEARCH && type == 3) {
            SimplifySpanBuild resultSpan = new SimplifySpanBuild();
            int size = circleAdapter.getData().size();
            resultSpan.append(new SpecialTextUnit(String.format("%d", size), Color.parseColor("#00A9EE")))
                    .append("条相关问答").build();
            update2SearchResult(resultSpan.build());
        } else if (mode == TAGS && type == 3) {
            CURRENT_MODE = TAGS;
            rvList.setVisibility(View.VISIBLE);
            enableRefreshAndLoad(false);
        }

        // The floating post button shows only when the user may answer and the adapter reports at
        // least one item.
        if (presenter.getAnsAuth().equals("canans") && circleAdapter.getItemCount() > 0) {
            btn_push_qa.setVisibility(View.VISIBLE);
        } else {
            btn_push_qa.setVisibility(View.GONE);
        }
    }

    private void initView() {
        // Sets the title first, then requests the first page in the current mode. After that it
        // wires pull-refresh to reload page one and load-more to request the next page, then
        // attaches the adapter.
        initTitle();
        bbs_filter.dissmissPop();
        mConfirmDialog = new ConfirmDialog(context);

        // Load-more is not offered while the content is shorter than the screen.
        mSwipeToLoadLayout.setEnableLoadMoreWhenContentNotFull(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvList.setLayoutManager(layoutManager);
        presenter.loadData(TYPE_PULLREFRESH, courseFlag, CURRENT_MODE);

        mSwipeToLoadLayout.setOnRefreshListener(refreshLayout -> {
            presenter.loadData(TYPE_PULLREFRESH, courseFlag, CURRENT_MODE);
        });
        mSwipeToLoadLayout.setOnLoadMoreListener(refreshLayout -> {
            presenter.loadData(TYPE_UPLOADREFRESH, courseFlag, CURRENT_MODE);
        });
        circleAdapter = new QaListAdapter(getActivity(), null);
        circleAdapter.setBbsCirclePresenter(presenter);
        circleAdapter.setType(type);
        rvList.setAdapter(circleAdapter);

        // While the search box has focus, the tv_type label is swapped for the tv_search cancel
        // text, and back again when focus is lost.
        edSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tv_type.setVisibility(View.GONE);
                    tv_search.setVisibility(View.VISIBLE);
                } else {
                    tv_type.setVisibility(View.VISIBLE);
                    tv_search.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Unlike the private overload, the caller supplies the click handling and the dialog's other
     * settings are left as they are.
     */
    public void showConfirmDialog(String leftStr, String rightStr, View.OnClickListener onClick) {
        mConfirmDialog.setText(leftStr, rightStr);
        mConfirmDialog.setOnclick(onClick);
        mConfirmDialog.show();
    }


    /**
     * Ends any running refresh, turns load-more off, shows "暂无问答" ("no Q&A yet") and hides the
     * list. On a course list the "去发布问题" (post a question) button is wired only when add is true.
     * On the community list it is always wired.
     */
    private void showEmptyHintView(boolean add) {
        mSwipeToLoadLayout.finishRefresh();
        mSwipeToLoadLayout.setEnableLoadMore(false);

        SimplifySpanBuild description1 = new SimplifySpanBuild();
        description1.append(new SpecialTextUnit("暂无问答"));

        content_empty.setHintContent(description1.build());
        content_empty.setVisibility(View.VISIBLE);
        if (type == 2) {
            if (add) {
                content_empty.setClickButtonLister("去发布问题", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pushQaByType();
                    }
                });
            }
        } else {
            content_empty.setClickButtonLister("去发布问题", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pushQaByType();
                }
            });
        }
        rvList.setVisibility(View.GONE);
    }

    /**
     * Undoes showEmptyHintView's visibility swap; load-more stays off until
     * enableRefreshAndLoad(true).
     */
    private void goneEmptyHintView() {
        content_empty.setVisibility(View.GONE);
        rvList.setVisibility(View.VISIBLE);
    }

    private void initTitle() {
        // The back arrow is tinted to the title colour. setCompoundDrawables draws nothing unless
        // the drawable has bounds, hence the setBounds call.
        Drawable drawable = DrawableUtils.tintDrawable(CommonUtil.getDrawable(R.mipmap.fanhui),
                ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));

        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        toolbarLeft.setCompoundDrawables(drawable, null, null, null);
        toolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the community list, back first leaves search or tag mode and only finishes
                // the activity from NORMAL mode. A course list always finishes.
                if (CURRENT_MODE == SEARCH && type == 3) {
                    actionCancelSearch();
                } else if (CURRENT_MODE == TAGS && type == 3) {
                    actionCancelTags();
                } else {
                    getActivity().finish();
                }
            }
        });

        // The community list uses the tab title, or the default Q&A title if that is empty. It
        // gets a "提问" (ask) button on the right and the shadowed search bar, and hides the
        // floating post button until update2loadData decides. A course list gets the course Q&A
        // title and no right button.
        if (3 == type) {
            title.setText(CheckUtil.isEmpty(mTitleBd) ? getResources().getText(R.string.bbs_qa) : mTitleBd);
            title.setTextColor(CommonUtil.getColor(R.color.navigation_title_color));

            toolbarRight.setText("提问");
            toolbarRight.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            toolbarRight.setPadding(0, 0, 0, 0);

            ShadowDrawable.setShadowDrawable(rlSearch, Color.parseColor("#ffffff"), 0, Color.parseColor("#26858689"), 8, 0, 8);
            rlSearch.setVisibility(View.VISIBLE);
            btn_push_qa.setVisibility(View.GONE);
        } else {
            title.setText(getString(R.string.course_qa));
            title.setTextColor(CommonUtil.getColor(R.color.navigation_title_color));
            toolbarRight.setVisibility(View.GONE);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == resultCode) {
            if (CURRENT_MODE == NORMAL) {
                presenter.loadData(TYPE_PULLREFRESH, courseFlag, CURRENT_MODE);
            }
        } else if (resultCode == 6) {
            int tagName = data.getIntExtra("type", 0);
            if (type == 3) {
                if (tagName == 1) {
                    showConfirmDialog("已存入草稿", "点击回复按钮，可再次编辑", "toolbarLeft", type);
                } else {
                    showConfirmDialog("已存入草稿", "点击提问按钮，可再次编辑", "toolbarLeft", type);
                }
            } else if (type == 2) {
                if (tagName == 1) {
                    showConfirmDialog("已存入草稿", "点击回复按钮，可再次编辑", "toolbarLeft", type);
                } else {
                    showConfirmDialog("已存入草稿", "点击蓝色发布按钮，可再次编辑", "toolbarLeft", type);
                }
            }
        }
    }


    @Override
    public void onUserInvisible() {
    }

    @Override
    public void onUserVisible() {
    }

    @Override
    public void onFirstUserVisible(boolean firstUserVisible) {
    }

    /**
     * 发送软键盘动作的事件
     */
    @OnEditorAction({R.id.ed_search})
    boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Only the keyboard's search action on ed_search is handled. Blank or whitespace-only
        // input shows an error instead of searching, yet the mode still becomes SEARCH. Returning
        // true consumes every editor action sent here.
        if (view.getId() == R.id.ed_search && actionId == EditorInfo.IME_ACTION_SEARCH) {

            String s = edSearch.getText().toString();
            hideKeyboard();
            if (!TextUtils.isEmpty(s.trim())) {
                doSearch(s, true);
            } else {
                noticeError(getString(R.string.please_input_search_key));
            }
            CURRENT_MODE = SEARCH;
        }
        return true;
    }

    private void doSearch(String searchKey, boolean isSaveHistory) {
        // Sends a first-page search request carrying the token, user, school and key. courseFlag
        // is fixed at 0, so searches always target the community list. Only typed searches
        // (isSaveHistory true) add a QaHistory row. The history header is removed here; in SEARCH
        // mode on the community list, update2loadData adds the count header.
        JsonObject jsonObject = BasicBean.newInstance();
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("courseFlag", 0);
        jsonObject.addProperty("userId", Setting.getInstance().getUserId());
        jsonObject.addProperty("schoolId", Setting.getInstance().getSchoolId());
        jsonObject.addProperty("searchKey", searchKey);
        presenter.searchBbsQa(jsonObject, TYPE_PULLREFRESH, CURRENT_MODE);
        rvList.setVisibility(View.VISIBLE);
        //保存搜索历史到数据库
        if (isSaveHistory) {
            QaHistory qaHistory = new QaHistory();
            qaHistory.setName(searchKey);
            mDaoSession.getQaHistoryDao().insert(qaHistory);
        }
        removeHeadView();
    }

    @OnClick({R.id.toolbar_right, R.id.ed_search,
            R.id.tv_search, R.id.btn_push_qa, R.id.tv_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_push_qa:
                pushQaByType();
                break;

            case R.id.ed_search:
                CURRENT_MODE = SEARCH;
                actionSearch((EditText) view);
                break;

            case R.id.toolbar_right:
                if (isLogined()) {
                    Intent intent = new Intent(context, QaReplyActivity.class);
                    intent.putExtra("TYPE", 3);
                    intent.putExtra("IsCorP", presenter.getIsCorP());
                    startActivityForResult(intent, type);
                }

                break;

            case R.id.tv_search:
                actionCancelSearch();
                break;

            case R.id.tv_type:
                presenter.showBbsQaFilter(mPos1, mPos2, bbs_filter);
                break;

            default:
                break;
        }
    }

    private void pushQaByType() {
        // Both branches pass the same course ids and name and differ only in TYPE: 2 for a course
        // list, 3 otherwise. The request code is type, so onActivityResult can match the returned
        // result code against it.
        if (isLogined()) {
            if (type == 2) {//课程交流问答
                Intent intent = new Intent(context, QaReplyActivity.class);
                intent.putExtra("TYPE", 2);
                intent.putExtra("courseId", courseId);
                intent.putExtra("itemOneId", itemOneId);
                intent.putExtra("itemSecondId", itemSecondId);
                intent.putExtra("courseName", courseName);
                intent.putExtra("IsCorP", presenter.getIsCorP());
                startActivityForResult(intent, type);
            } else {
                Intent intent = new Intent(context, QaReplyActivity.class);
                intent.putExtra("TYPE", 3);
                intent.putExtra("courseId", courseId);
                intent.putExtra("itemOneId", itemOneId);
                intent.putExtra("itemSecondId", itemSecondId);
                intent.putExtra("courseName", courseName);
                intent.putExtra("IsCorP", presenter.getIsCorP());
                startActivityForResult(intent, type);
            }
        }
    }

    private void actionSearch(EditText edSearch) {
        // Locks refresh and load-more, opens the keyboard and clears the header and any empty
        // hint. The history list is reversed and then de-duplicated, keeping the first copy of
        // each name. For example, a loaded order of [a, b, a, c] becomes [c, a, b, a], then [c, a,
        // b]. The adapter data is emptied at the end so only the history header shows.
        enableRefreshAndLoad(false);
        showSoftInputFromWindow(edSearch);

        //搜索之前移除标签页
        removeHeadView();
        goneEmptyHintView();
        rvList.setVisibility(View.GONE);


        //加载历史
        List<QaHistory> list = mDaoSession.getQaHistoryDao().loadAll();
        List<String> tagList = new ArrayList<>();
        if (null != list) {
            for (QaHistory q : list) {
                tagList.add(q.getName());
            }
        }

        Collections.reverse(tagList);
        //去除重复的数据
        Set<String> set = new HashSet<>();
        List<String> result = new ArrayList<>();
        for (String item : tagList)
            if (set.add(item))
                result.add(item);
        tagList.clear();
        tagList.addAll(result);


        update2AddHistory("搜索历史", tagList);
        rvList.setVisibility(View.VISIBLE);
        circleAdapter.setNewData(null);
    }

    /**
     * Re-enables refresh and load-more and stops the refresh animation without requesting data.
     */
    private void refreshData() {
        enableRefreshAndLoad(true);

        if (null != mSwipeToLoadLayout) {
            mSwipeToLoadLayout.finishRefresh(true);
        }
    }

    /**
     * Re-enables refresh and load-more, which SEARCH and TAGS modes lock, then requests page one
     * in the current mode.
     */
    private void reloadData() {
        enableRefreshAndLoad(true);
        presenter.loadData(TYPE_PULLREFRESH, courseFlag, CURRENT_MODE);
    }

    /**
     * Returns to the unfiltered state: positions back to 0, NORMAL mode, no header, then a reload
     * of page one.
     */
    public void refreshDataRemoveHead() {
        mPos1 = 0;
        mPos2 = 0;
        CURRENT_MODE = NORMAL;
        removeHeadView();
        reloadData();
    }

    private void actionCancelSearch() {
        // Making the box unfocusable drops its focus, so the focus listener brings tv_type back.
        // The next tap on the box makes it focusable again through showSoftInputFromWindow. The
        // mode is reset before the reload so the reload asks for the normal list.
        CURRENT_MODE = NORMAL;

        KeyboardUtils.hideSoftInput(edSearch);
        removeHeadView();
        edSearch.setFocusable(false);
        edSearch.setText("");
        rvList.setVisibility(View.VISIBLE);
        reloadData();
    }

    private void actionCancelTags() {
        // Ends with refreshDataRemoveHead, which also clears the filter positions and reloads.
        CURRENT_MODE = NORMAL;

        enableRefreshAndLoad(true);
        KeyboardUtils.hideSoftInput(edSearch);
        rvList.setVisibility(View.VISIBLE);
        refreshDataRemoveHead();

    }

    private void removeHeadView() {
        // Every header goes, because each header builder adds exactly one header and the fragment
        // keeps at most one in place.
        circleAdapter.removeAllHeaderView();
        circleAdapter.notifyDataSetChanged();
    }

    private void enableRefreshAndLoad(boolean b) {
        // The null check guards calls made before the views are bound.
        if (null != mSwipeToLoadLayout) {
            mSwipeToLoadLayout.setEnableLoadMore(b);
            mSwipeToLoadLayout.setEnableRefresh(b);
        }
    }

    /**
     * Focus is forced on before the keyboard is shown, because the box may have been made
     * unfocusable by actionCancelSearch. The key listener catches back on release: in community
     * search or tag mode it leaves that mode and consumes the key; otherwise it returns false and
     * the system handles back.
     */
    private void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        KeyboardUtils.showSoftInput(editText);
        editText.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                if (CURRENT_MODE == SEARCH && type == 3) {
                    actionCancelSearch();
                    return true;
                } else if (CURRENT_MODE == TAGS && type == 3) {
                    actionCancelTags();
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Reverses the hiding done in initView(Bundle) for hosts that want the back arrow.
     */
    public void showBackIcon() {
        toolbarLeft.setVisibility(View.VISIBLE);
    }
}
