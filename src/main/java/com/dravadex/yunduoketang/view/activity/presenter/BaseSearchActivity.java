/*
 * Provides the shared screen for paged search lists: it inflates one layout, binds its views,
 * styles the toolbar and history area from the stored theme mode, and hands loading to subclasses
 * through loadMore and refresh, which the pull layout calls. A subclass must assign mListAdapter
 * before the first setData, which replaces or appends rows, advances mNextRequestPage and decides
 * whether load-more stays enabled. isShowSearchList switches between the result area and the
 * history area, and setHint shows the result count and switches to results. The text watcher only
 * toggles the cancel icon; running a search is left to subclasses.
 */
package com.dravadex.yunduoketang.view.activity.presenter;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.view.activity.BaseActivity;
import com.dravadex.yunduoketang.view.typeEnum.ThemeModeEnum;
import com.dravadex.yunduoketang.view.widget.EmptyHintView;

import java.util.List;

public abstract class BaseSearchActivity extends BaseActivity implements
    TextWatcher {

  @BindView(R.id.toolbar_search_edit_new) public EditText toolbarSearchEditNew;
  @BindView(R.id.toolbar_search_edit) public EditText mSearchEdit;

  @BindView(R.id.swipe_target) public RecyclerView mRecyclerView;

  @BindView(R.id.title) public TextView mTitle;

  @BindView(R.id.my_favorite_empty) EmptyHintView emptyView;

  @BindView(R.id.swipeToLoadLayout) public SmartRefreshLayout swipeToLoadLayout;

  @BindView(R.id.hint) TextView mHint;

  @BindView(R.id.recylerview_part) public View mRecylerPart;

  @BindView(R.id.cancel) public ImageView mCancel;

  @BindView(R.id.recylerview_history) public RecyclerView mRecyclerViewHistory;

  @BindView(R.id.search_clear) TextView searchClear;

  @BindView(R.id.layout_history) public LinearLayout mHistoryPart;

  @BindView(R.id.toolbar_back) Button mBack;

  /**
   * A page shorter than this many rows is taken as the last one, so setData turns load-more off;
   * for example 7 rows disable it, while 12 keep it on.
   */
  public static final int PAGE_SIZE = 12;
  public static final int MAX_HISTORIES = 10;

  @BindView(R.id.fl_top_view) FrameLayout fl_top_view;
  @BindView(R.id.toolbar_search_layout) RelativeLayout toolbar_search_layout;
  @BindView(R.id.viewLine) View viewLine;
  @BindView(R.id.tv_history) TextView tvHistory;
  @BindView(R.id.history_view) View history_view;
  @BindView(R.id.tvBack) TextView tvBack;
  @BindView(R.id.img_search_icon) ImageView imgSearchIcon;
  @BindView(R.id.toolbarConstraintLayout) ConstraintLayout toolbarConstraintLayout;
  /**
   * Adapter for mRecyclerView; setData calls it without a null check, so a subclass must assign it
   * before the first setData.
   */
  public BaseQuickAdapter mListAdapter;

  /**
   * Page number for the next request, starting at 1 and raised by one on every setData call,
   * refresh included; nothing in this class resets it.
   */
  public int mNextRequestPage = 1;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_course_search);
    // Binding must follow setContentView, since every bound field is looked up in the layout
    // inflated just above.
    ButterKnife.bind(this);
    mSearchEdit.requestFocus();
    // The activity itself is the watcher, so onTextChanged shows or hides the cancel icon as the
    // user types.
    mSearchEdit.addTextChangedListener(this);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(mCtx));
    mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    // History entries are laid out as wrapping rows packed to the start, unlike the vertical
    // result list above.
    FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mCtx);
    //设置主轴排列方式
    layoutManager.setFlexDirection(FlexDirection.ROW);
    //设置主轴排列方式
    layoutManager.setJustifyContent(JustifyContent.FLEX_START);
    mRecyclerViewHistory.setLayoutManager(layoutManager);
    tvBack.setTextColor(CommonUtil.getColor(R.color.navigation_title_color));
    // Runs after binding because it changes the visibility and style of bound views.
    getThemMode();
    // Pull-up and pull-down gestures are routed to the subclass's loadMore and refresh.
    swipeToLoadLayout.setOnLoadMoreListener(refreshLayout -> loadMore());
    swipeToLoadLayout.setOnRefreshListener(refreshLayout -> refresh());
    // The title extra replaces the layout's title only when CheckUtil.isNotEmpty accepts it;
    // otherwise the layout's text stays.
    String title = getIntent().getStringExtra("title");
    if (CheckUtil.isNotEmpty(title)) {
      mTitle.setText(title);
    }
    // Starts on the history area with results hidden; this makes mHistoryPart visible whichever
    // theme branch ran above.
    isShowSearchList(false);
    initTitle();
  }

  /**
   * First hides the top bar, search layout, divider line and history views and blanks the clear
   * label; modes four and five then restyle the history label, search hint, clear icon and search
   * icon, while any other mode swaps back to the full top bar with line, history list and a "清除"
   * label.
   */
  private void getThemMode() {
    int themMode = ModeController.queryMainMode();
    toolbarConstraintLayout.setVisibility(View.VISIBLE);
    fl_top_view.setVisibility(View.GONE);
    toolbar_search_layout.setVisibility(View.GONE);
    viewLine.setVisibility(View.GONE);
    history_view.setVisibility(View.GONE);
    mHistoryPart.setVisibility(View.GONE);
    searchClear.setText("");
    if (themMode == ThemeModeEnum.MODE_FOUR.getModeCode()) {
      tvHistory.setTextSize(16);
      tvHistory.setTextColor(getResources().getColor(R.color.black));
      toolbarSearchEditNew.setHint("输入关键词");
      searchClear.setCompoundDrawablesRelativeWithIntrinsicBounds(
          getResources().getDrawable(R.mipmap.icon_shanchu2), null, null, null);
      imgSearchIcon.setBackgroundResource(R.mipmap.icon_sosuo);
    } else if (themMode == ThemeModeEnum.MODE_FIVE.getModeCode()) {
      tvHistory.setTextSize(14);
      tvHistory.setTextColor(getResources().getColor(R.color.search_history_text_color));
      toolbarSearchEditNew.setHint("输入关键词");
      searchClear.setCompoundDrawablesRelativeWithIntrinsicBounds(
          getResources().getDrawable(R.mipmap.icon_shanchu2), null, null, null);
      imgSearchIcon.setBackgroundResource(R.mipmap.home_5_search_but);
    } else {
      toolbarConstraintLayout.setVisibility(View.GONE);
      fl_top_view.setVisibility(View.VISIBLE);
      toolbar_search_layout.setVisibility(View.VISIBLE);
      viewLine.setVisibility(View.VISIBLE);
      mHistoryPart.setVisibility(View.VISIBLE);
      searchClear.setText("清除");
    }

  }

  /**
   * Tints the back arrow to the navigation title colour; setBounds is needed because
   * setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws nothing without explicit
   * bounds.
   */
  private void initTitle() {
    Drawable saveDrawable = DrawableUtils.tintDrawable(CommonUtil.getDrawable(R.mipmap.fanhui),
        ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
    saveDrawable.setBounds(0, 0, saveDrawable.getMinimumWidth(), saveDrawable.getMinimumHeight());
    mBack.setCompoundDrawables(saveDrawable, null, null, null);
  }

  /**
   * Called by swipeToLoadLayout on pull-up; setData(false, rows) is the method here that appends a
   * further page.
   */
  protected abstract void loadMore();

  //刷新 && 加载更多数据
  protected abstract void refresh();

  @OnClick(R.id.toolbar_back) void back() {
    finish();
  }

  /**
   * Hides the soft keyboard first when it is showing; both branches then finish the activity.
   */
  @OnClick(R.id.tvBack) void tvBack() {
    if (KeyboardUtils.isSoftInputVisible(this)) {
      hideKeyboard();
      finish();
    } else {
      finish();
    }
  }

  /**
   * Clears both search fields, which hides the cancel icon through onTextChanged on mSearchEdit,
   * and returns to the history area.
   */
  @OnClick(R.id.cancel) void cancelSearch() {
    mSearchEdit.setText("");
    toolbarSearchEditNew.setText("");
    isShowSearchList(false);
  }

  /**
   * True shows the result area and hides history, false does the reverse; INVISIBLE keeps both
   * areas laid out.
   */
  public void isShowSearchList(boolean isEmpty) {
    if (isEmpty) {
      mRecylerPart.setVisibility(View.VISIBLE);
      mHistoryPart.setVisibility(View.INVISIBLE);
    } else {
      mRecylerPart.setVisibility(View.INVISIBLE);
      mHistoryPart.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Switches to the result area and shows the count in blue followed by "条相关内容" in gray, so a
   * total of 5 reads "5条相关内容".
   */
  protected void setHint(int total) {
    isShowSearchList(true);
    SpannableStringBuilder builder = new SpanUtils().append(String.valueOf(total))
        .setForegroundColor(ContextCompat.getColor(YunApplation.context, R.color.blue))
        .append("条相关内容")
        .setForegroundColor(ContextCompat.getColor(YunApplation.context, R.color.gray_three))
        .create();
    mHint.setText(builder);
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  /**
   * Hides the cancel icon when the text is empty or null and shows it otherwise.
   */
  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
    mCancel.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
  }

  @Override public void afterTextChanged(Editable s) {
  }

  /**
   * A refresh replaces the rows with data as given, while a load-more appends only non-empty
   * pages. Load-more then stays enabled only after a full page: 12 rows keep it on, while 5 rows
   * or null data turn it off.
   */
  public void setData(boolean isRefresh, List data) {
    // Advanced before anything else, so even an empty or null page moves to the next page number.
    mNextRequestPage++;

    int size = data == null ? 0 : data.size();// 判断空指针
    if (isRefresh) {
      mListAdapter.setNewData(data);
    } else {
      if (size > 0) {
        swipeToLoadLayout.setEnableLoadMore(true);
        mListAdapter.addData(data);
      }
    }
    if (size < PAGE_SIZE) {
      swipeToLoadLayout.setEnableLoadMore(false);
    } else {
      swipeToLoadLayout.setEnableLoadMore(true);
    }
  }

  /**
   * The empty hint and the list swap visibility; INVISIBLE keeps the list's space reserved.
   */
  public void showEmptyHintView() {
    emptyView.setVisibility(View.VISIBLE);
    mRecyclerView.setVisibility(View.INVISIBLE);
  }

  public void showContentView() {
    emptyView.setVisibility(View.INVISIBLE);
    mRecyclerView.setVisibility(View.VISIBLE);
  }


}
