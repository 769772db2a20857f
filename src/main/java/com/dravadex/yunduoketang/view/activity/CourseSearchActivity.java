/*
 * Runs a course search screen: it picks a list adapter and layout for the current main theme mode,
 * shows the current school's saved search keywords, and pages course results from the
 * course/queryCourseNew endpoint. A search starts from either toolbar edit box or from a tapped
 * history entry. Each of these paths sets mKeyWord, shows the progress dialog and calls refresh,
 * which resets to page 1. getNetParams builds every request from mKeyWord and mNextRequestPage, so
 * both must be set before refresh or loadMore run. History rows live in the DAO, are scoped by
 * school id and are capped at ten by loadHistoryData.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.database.bean.SearchHistory;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.database.dao.SearchHistoryDao;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiListResult;
import com.dravadex.yunduoketang.net.response.bean.CourseNewBean;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.activity.presenter.BaseSearchActivity;
import com.dravadex.yunduoketang.view.adapter.CourseListAdapter;
import com.dravadex.yunduoketang.view.adapter.CourseListAdapterModeFive;
import com.dravadex.yunduoketang.view.adapter.CourseListAdapterModeFour;
import com.dravadex.yunduoketang.view.adapter.CourseListAdapterModeOne;
import com.dravadex.yunduoketang.view.adapter.CourseListAdapterModeThree;
import com.dravadex.yunduoketang.view.adapter.CourseListAdapterModeTwo;
import com.dravadex.yunduoketang.view.adapter.CourseSearchAdapter;
import com.dravadex.yunduoketang.view.typeEnum.ThemeModeEnum;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * The swipe layout, recycler views, search edit boxes, mListAdapter and mNextRequestPage are
 * inherited from BaseSearchActivity; this class fills them in and drives them.
 */
public class CourseSearchActivity extends BaseSearchActivity implements TextWatcher {

    /**
     * Supplies the SearchHistoryDao for every history read and write, and is passed to the
     * fallback CourseListAdapter.
     */
    @Inject
    DaoSession mDaoSession;

    @Inject
    NetManager mNetManager;

    @BindView(R.id.toolbar_back)
    Button toolbar_back;

    /**
     * Keyword sent as the name parameter; it stays null until a search or a history tap sets it.
     */
    private String mKeyWord;
    /**
     * Filled only through loadHistoryData and emptied by clearHistory.
     */
    private CourseSearchAdapter mHistoryAdapter;


    @Override
    protected void createComponent() {
        ((YunApplation) this.getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Drawable tintDrawable = DrawableUtils.tintDrawable(CommonUtil.getDrawable(R.mipmap.fanhui), ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
        // setCompoundDrawables draws with the drawable's current bounds, so without these bounds
        // the icon would have zero size and not appear.
        tintDrawable.setBounds(0, 0, tintDrawable.getMinimumWidth(), tintDrawable.getMinimumHeight());
        toolbar_back.setCompoundDrawables(tintDrawable, null, null, null);

        initData();

    }

    private void initData() {

        int modeCode = ModeController.queryMainMode();
        swipeToLoadLayout.setBackgroundColor(ContextCompat.getColor(CourseSearchActivity.this, R.color.bg_course_list));

        // Each theme mode gets its own adapter. Mode one and the fallback also whiten
        // mRecylerPart, mode five whitens the swipe layout over the background set just above, and
        // only mode four switches to a grid.
        if (modeCode == ThemeModeEnum.MODE_ONE.getModeCode()) {

            mListAdapter = new CourseListAdapterModeOne();
            mRecylerPart.setBackgroundColor(ContextCompat.getColor(CourseSearchActivity.this, R.color.white));

        } else if (modeCode == ThemeModeEnum.MODE_TWO.getModeCode()) {
            mListAdapter = new CourseListAdapterModeTwo();

        } else if (modeCode == ThemeModeEnum.MODE_THREE.getModeCode()) {
            mListAdapter = new CourseListAdapterModeThree();

        } else if (modeCode == ThemeModeEnum.MODE_FOUR.getModeCode()) {

            // The grid layout manager is set before the adapter is attached below.
            setGridManager();
            mListAdapter = new CourseListAdapterModeFour();

        } else if (modeCode == ThemeModeEnum.MODE_FIVE.getModeCode()) {

            swipeToLoadLayout.setBackgroundColor(ContextCompat.getColor(CourseSearchActivity.this, R.color.white));
            mListAdapter = new CourseListAdapterModeFive();

        } else {
            // Any mode code other than the five listed ends up here.
            mListAdapter = new CourseListAdapter(mDaoSession);
            mRecylerPart.setBackgroundColor(ContextCompat.getColor(CourseSearchActivity.this, R.color.white));
        }
        mRecyclerView.setAdapter(mListAdapter);

        // Created with no data; loadHistoryData fills it right after the adapter is attached.
        mHistoryAdapter = new CourseSearchAdapter(null);
        mRecyclerViewHistory.setAdapter(mHistoryAdapter);

        loadHistoryData();

        mHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Re-runs a saved keyword; addSearchHistory is not called because the entry
                // already exists.
                List<SearchHistory> listData = adapter.getData();
                SearchHistory searchHistory = listData.get(position);
                final String name = searchHistory.getName();
                mSearchEdit.setText(name);
                mKeyWord = name;
                getIProgressDialog().show();
                refresh();
            }
        });

        mListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                List<CourseNewBean> listData = adapter.getData();
                // An empty list or a null bean at the tapped position is ignored; otherwise the
                // course detail opens by class type id.
                if (CheckUtil.isNotEmpty(listData)) {
                    CourseNewBean bean = listData.get(position);
                    if (CheckUtil.isEmpty(bean)) {
                        return;
                    }
                    ModeController.startCourseDetailActivity(mCtx, 0, bean.getClassTypeId());
                }

            }
        });

    }

    private void setGridManager() {
        // Two columns. The layout params cast needs the RecyclerView's parent to be a
        // SmartRefreshLayout, or it throws ClassCastException.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        SmartRefreshLayout.LayoutParams paramst2 = (SmartRefreshLayout.LayoutParams) mRecyclerView.getLayoutParams();
        // Example: at a density of 2.0, dp2px(8) gives 16 pixels on each side.
        paramst2.setMargins(ConvertUtils.dp2px(8), 0, ConvertUtils.dp2px(8), 0);//此处单位为像素
        mRecyclerView.setLayoutParams(paramst2);
    }

    @OnEditorAction(R.id.toolbar_search_edit)
    boolean onEditorAction(TextView textView, int imeAction, KeyEvent keyEvent) {

        // Only a search action from this box starts a query; every action is still consumed,
        // because the method always returns true.
        if (textView.getId() == R.id.toolbar_search_edit && imeAction == EditorInfo.IME_ACTION_SEARCH) {
            // An empty box shows an error and stops; text made only of spaces passes this check
            // and is searched.
            if ("".equals(mSearchEdit.getText().toString())) {
                noticeError("请输入搜索内容");

                return true;
            }
            final String searchKey = mSearchEdit.getText().toString();

            // The keyword is stored before the request, so it stays in history even if the request
            // fails.
            addSearchHistory(searchKey);
            mKeyWord = searchKey;
            getIProgressDialog().show();
            refresh();

        }
        return true;
    }

    @OnEditorAction(R.id.toolbar_search_edit_new)
    boolean onEditorActionNew(TextView textView, int imeAction, KeyEvent keyEvent) {

        // Same flow as onEditorAction, for the second search box.
        if (textView.getId() == R.id.toolbar_search_edit_new && imeAction == EditorInfo.IME_ACTION_SEARCH) {
            if ("".equals(toolbarSearchEditNew.getText().toString())) {
                noticeError("请输入搜索内容");

                return true;
            }
            final String searchKey = toolbarSearchEditNew.getText().toString();

            addSearchHistory(searchKey);
            mKeyWord = searchKey;
            getIProgressDialog().show();
            refresh();

        }
        return true;
    }

    @OnClick(R.id.search_clear)
    void clearHistory() {
        // Clears history for the current school only.
        long schoolId = Setting.getInstance(YunApplation.context).getSchoolId();
        SearchHistoryDao dao = mDaoSession.getSearchHistoryDao();
        // Deletes all of this school's rows in one transaction, then empties the adapter without
        // querying again.
        dao.deleteInTx(dao.queryBuilder().where(SearchHistoryDao.Properties.SchoolId.eq(schoolId)).list());
        mHistoryAdapter.setNewData(null);
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        // Hides the soft keyboard first when it is showing; the screen closes in both cases.
        if (KeyboardUtils.isSoftInputVisible(this)) {
            hideKeyboard();
            finish();
        } else {
            finish();
        }
    }

    @Override
    protected void refresh() {
        // Resetting to 1 before getNetParams makes every refresh request the first page.
        mNextRequestPage = 1;
        JsonObject params = getNetParams();
        // With REQUEST_FAILED_READ_CACHE the network is tried first, and cached data is used only
        // if that request fails.
        mNetManager.getApiData("course/queryCourseNew", params, CacheMode.REQUEST_FAILED_READ_CACHE).subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            public void onHandleSuccess(Response<String> response) {
                // Stops the refresh animation before parsing, so it also ends when the body can't
                // be parsed and the method returns early.
                swipeToLoadLayout.finishRefresh();
                YunduoApiListResult<CourseNewBean> result = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiListResult<CourseNewBean>>() {
                });
                if (result == null) {
                    return;
                }
                // A flag of 0 marks success; any other flag shows the server message and leaves
                // the list unchanged.
                if (result.getFlag() == 0) {
                    List<CourseNewBean> listData = result.getData();
                    if (CheckUtil.isEmpty(listData)) {
                        showEmptyHintView();
                        setHint(0);

                    } else {
                        showContentView();
                        // The total count is read from the first item. Example: a page of 12 beans
                        // whose first bean reports 40 sets the hint to 40.
                        CourseNewBean coursebean = listData.get(0);
                        setHint(coursebean.getTotalRecords());
                    }
                    // Also called for an empty result, with true marking this as a refresh.
                    setData(true, listData);
                } else {
                    ToastUtil.showStringToast(YunApplation.context, result.getMsg());

                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Dismisses the dialog that every search path shows before calling refresh.
                getIProgressDialog().dismiss();
            }
        });
    }

    @Override
    protected void loadMore() {
        JsonObject params = getNetParams();
        mNetManager.getApiData("course/queryCourseNew", params, CacheMode.REQUEST_FAILED_READ_CACHE).subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                swipeToLoadLayout.finishLoadMore();
                YunduoApiListResult<CourseNewBean> result = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiListResult<CourseNewBean>>() {
                });
                if (result == null) {
                    return;
                }
                if (result.getFlag() == 0) {
                    List<CourseNewBean> data = result.getData();
                    // false marks data loaded by paging; a non-zero flag leaves the list as it is.
                    setData(false, data);

                } else {
                    ToastUtil.showStringToast(YunApplation.context, result.getMsg());

                }
            }
        });
    }

    private JsonObject getNetParams() {
        // Adds the search fields to BasicBean's common fields; each page holds 12 courses.
        JsonObject paramsJson = BasicBean.newInstance(YunApplation.context);
        paramsJson.addProperty("token", Setting.getInstance(YunApplation.context).getToken());
        paramsJson.addProperty("schoolId", Setting.getInstance(YunApplation.context).getSchoolId());
        paramsJson.addProperty("cusorder", 1);
        paramsJson.addProperty("name", mKeyWord);
        paramsJson.addProperty("page", mNextRequestPage);
        paramsJson.addProperty("pageSize", 12);
        return paramsJson;
    }

    /**
     * Inserts a keyword only if the current school has no row with that name, so a repeated search
     * keeps its old place. Example: searching the same word twice leaves one row and skips the
     * reload.
     */
    public void addSearchHistory(String history) {
        if (TextUtils.isEmpty(history)) {
            return;
        }
        long schoolId = Setting.getInstance(YunApplation.context).getSchoolId();
        SearchHistoryDao dao = mDaoSession.getSearchHistoryDao();
        long l = dao.queryBuilder().where(SearchHistoryDao.Properties.Name.eq(history)).
                where(SearchHistoryDao.Properties.SchoolId.eq(schoolId)).count();
        if (l == 0) {
            SearchHistory searchHistory = new SearchHistory();
            searchHistory.setName(history);
            searchHistory.setSchoolId(schoolId);
            dao.insertOrReplace(searchHistory);
            loadHistoryData();
        }
    }

    /**
     * Example: with 12 rows for the school, the list is reversed, the last two items after
     * reversal are deleted from the database, and the first 10 are shown.
     */
    private void loadHistoryData() {
        long schoolId = Setting.getInstance(YunApplation.context).getSchoolId();
        SearchHistoryDao dao = mDaoSession.getSearchHistoryDao();
        List<SearchHistory> searchHistories = dao.queryBuilder().where(SearchHistoryDao.Properties.SchoolId.eq(schoolId)).list();
        Collections.reverse(searchHistories);
        // newest first; keep only the ten most recent entries
        if (searchHistories.size() > 10) {
            List<SearchHistory> deleteData = searchHistories.subList(10, searchHistories.size());
            for (SearchHistory item : deleteData) {
                dao.delete(item);
            }
            // Reassigned to the first ten, so the adapter never receives more than ten items.
            searchHistories = searchHistories.subList(0, 10);
        }
        mHistoryAdapter.setNewData(searchHistories);
    }


}
