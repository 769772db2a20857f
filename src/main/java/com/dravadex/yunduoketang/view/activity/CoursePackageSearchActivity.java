/*
 * Searches course packages by name and shows the results in a list whose adapter depends on the
 * main theme mode, next to a per-school history of past search terms kept in the local database. A
 * search starts from either search field's keyboard action or from a history tap. Each of these
 * sets mKeyWord, shows the progress dialog and calls refresh, which asks for page one and replaces
 * the list, while loadMore sends the same parameters for the current page. Only packages whose
 * publish status is on sale are shown. History rows are keyed by school id, trimmed to ten and
 * reloaded whenever a new term is stored.
 */
package com.dravadex.yunduoketang.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.database.bean.SearchPackageHistory;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.database.dao.SearchPackageHistoryDao;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiListResult;
import com.dravadex.yunduoketang.net.response.bean.CoursePackageNewBean;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.activity.presenter.BaseSearchActivity;
import com.dravadex.yunduoketang.view.adapter.CoursePackageAdapterModeFive;
import com.dravadex.yunduoketang.view.adapter.CoursePackageAdapterModeFour;
import com.dravadex.yunduoketang.view.adapter.CoursePackageAdapterModeOne;
import com.dravadex.yunduoketang.view.adapter.CoursePackageAdapterModeThree;
import com.dravadex.yunduoketang.view.adapter.CoursePackageAdapterModeTwo;
import com.dravadex.yunduoketang.view.typeEnum.PublishStatusEnum;
import com.dravadex.yunduoketang.view.typeEnum.ThemeModeEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * 课程包列表的数据搜索类
 */
public class CoursePackageSearchActivity extends BaseSearchActivity {
    /**
     * 传入的搜索关键字，搜索的名称
     */
    private String mKeyWord;
    /**
     * 中间层请求代理
     */
    @Inject
    NetManager mNetManager;

    /**
     * 历史记录列表
     */
    private HisAdapter mHistoryAdapter;
    /**
     * 本地的数据库数据操作类，保存用户的历史记录数据
     */
    @Inject
    DaoSession mDaoSession;

    /**
     * Fills mNetManager and mDaoSession through the application component. Every network call and
     * history query in this class reads those fields, so they stay null until this has run.
     */
    @Override
    protected void createComponent() {
        // 第一步就是初始化所有的需要注入的成员
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDatas();
    }

    private void initDatas() {
        int modeCode = ModeController.queryMainMode();
        // The default list background is set first, and modes one and five then override it with
        // white, so this call must stay ahead of the branch.
        swipeToLoadLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_course_list));

        // Picks the list adapter by the stored main mode code. Any code not matched here falls
        // back to the mode-one adapter.
        if (modeCode == ThemeModeEnum.MODE_ONE.getModeCode()) {
            mListAdapter = new CoursePackageAdapterModeOne();
            swipeToLoadLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        } else if (modeCode == ThemeModeEnum.MODE_TWO.getModeCode()) {
            mListAdapter = new CoursePackageAdapterModeTwo();
        } else if (modeCode == ThemeModeEnum.MODE_THREE.getModeCode()) {
            mListAdapter = new CoursePackageAdapterModeThree();
        } else if (modeCode == ThemeModeEnum.MODE_FOUR.getModeCode()) {
            mListAdapter = new CoursePackageAdapterModeFour();
        } else if (modeCode == ThemeModeEnum.MODE_FIVE.getModeCode()) {
            swipeToLoadLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            mListAdapter = new CoursePackageAdapterModeFive();
        } else {
            mListAdapter = new CoursePackageAdapterModeOne();
            mRecylerPart.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        }
        mRecyclerView.setAdapter(mListAdapter);
        // The history adapter starts with no data and must exist before loadHistoryData runs,
        // because that method calls setNewData on it.
        mHistoryAdapter = new HisAdapter(null);
        mRecyclerViewHistory.setAdapter(mHistoryAdapter);
        loadHistoryData();
        mHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a history entry searches that term again without storing it a second
                // time. The text is copied into mSearchEdit so the field shows what is being
                // searched.
                String name = ((SearchPackageHistory)adapter.getData().get(position)).getName();
                mSearchEdit.setText(name);
                // 保存需要搜索的改变的内容
                mKeyWord = name;
                // 界面显示出来对话框
                getIProgressDialog().show();
                // refresh reads mKeyWord through getNetParams, so the keyword must be assigned
                // before this call. Its onComplete closes the dialog shown just above.
                refresh();
            }
        });

        // Every branch above assigns mListAdapter, so this listener always has an adapter to
        // attach to.
        mListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CoursePackageNewBean packageBean = (CoursePackageNewBean) adapter.getItem(position);
                // A null item is skipped. Otherwise only the package id is passed on to
                // ModeController.startCoursePackageActivity.
                if (CheckUtil.isNotEmpty(packageBean)) {
                    ModeController.startCoursePackageActivity(mCtx, packageBean.getId());
                }
            }
        });
    }

    /**
     * 点击键盘中的搜索按钮触发的事件
     */
    @OnEditorAction(R.id.toolbar_search_edit)
    boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action from this field starts a search. Other actions fall through and
        // are still consumed by returning true.
        if (v.getId() == R.id.toolbar_search_edit && actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Only an exactly empty string is refused, so text made of spaces passes and is
            // searched as it is.
            if ("".equals(mSearchEdit.getText().toString())) {
                noticeError("请输入搜索内容");
                return true;
            }
            // 数据库保存，搜索历史记录
            String name = mSearchEdit.getText().toString();
            // The term is stored before searching, so the history list already shows it when
            // results arrive. addSearchHistory ignores a term this school already has.
            addSearchHistory(name);
            // 保存需要搜索的改变的内容
            mKeyWord = name;
            // 界面显示出来对话框
            getIProgressDialog().show();
            refresh();
        }
        return true;
    }

    /**
     * Same flow as onEditorAction, but for toolbarSearchEditNew. Both fields write mKeyWord, so
     * the field used last decides the query.
     */
    @OnEditorAction(R.id.toolbar_search_edit_new)
    boolean onEditorActionNew(TextView v, int actionId, KeyEvent event) {
        if (v.getId() == R.id.toolbar_search_edit_new && actionId == EditorInfo.IME_ACTION_SEARCH) {
            if ("".equals(toolbarSearchEditNew.getText().toString())) {
                noticeError("请输入搜索内容");
                return true;
            }
            // 数据库保存，搜索历史记录
            String name = toolbarSearchEditNew.getText().toString();
            addSearchHistory(name);
            // 保存需要搜索的改变的内容
            mKeyWord = name;
            // 界面显示出来对话框
            getIProgressDialog().show();
            refresh();
        }
        return true;
    }

    /**
     * 进行清除搜索历史
     */
    @OnClick(R.id.search_clear)
    void clearHistory() {
        // Only the current school's rows are removed, in one transaction. Histories saved under
        // other school ids stay in the database.
        long schoolId = Setting.getInstance(YunApplation.context).getSchoolId();
        SearchPackageHistoryDao dao = mDaoSession.getSearchPackageHistoryDao();
        dao.deleteInTx(dao.queryBuilder().where(SearchPackageHistoryDao.Properties.SchoolId.eq(schoolId)).list());
        // The adapter is emptied directly instead of being reloaded, because the rows it showed
        // were just deleted.
        mHistoryAdapter.setNewData(null);
    }

    @Override
    public void refresh() {
        // Resetting the page to 1 before getNetParams makes every refresh request the first page
        // again.
        mNextRequestPage = 1;
        JsonObject params = getNetParams();
        // NO_CACHE makes each search go to the server rather than reuse an earlier response for
        // the same parameters.
        mNetManager.getApiData("coursePackage/queryClassPackageNew", params, CacheMode.NO_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> tResponse) {
                        // 数据加载完毕
                        swipeToLoadLayout.finishRefresh();
                        // The body is parsed into a list result. A flag of 0 means success, and
                        // any other flag only shows the server message as a toast and leaves the
                        // list unchanged.
                        YunduoApiListResult<CoursePackageNewBean> result = JsonUtil.json2Bean(tResponse.body(), new TypeToken<YunduoApiListResult<CoursePackageNewBean>>() {
                        });
                        if (result.getFlag() == 0) {
                            List<CoursePackageNewBean> beanList = result.getData();
                            ArrayList<CoursePackageNewBean> validBean = removeUnValidData(beanList);
                            setData(true, validBean);
                            // Paging is judged on the raw page, not the filtered list. For
                            // example, a page of 12 with 4 packages off sale shows 8 items, yet
                            // loading more stays enabled whenever 12 reaches PAGE_SIZE.
                            swipeToLoadLayout.setEnableLoadMore(beanList != null && beanList.size() >= PAGE_SIZE);

                            if (CheckUtil.isNotEmpty(validBean)) {
                                showContentView();

                                // The total for the hint comes from the first kept package's
                                // totalRecords. A filtered page that ends up empty shows the empty
                                // view and a total of 0, even when the server returned packages
                                // that were all off sale.
                                setHint(validBean.get(0).getTotalRecords());
                            } else {
                                showEmptyHintView();
                                setHint(0);
                            }
                        } else {
                            ToastUtil.showStringToast(YunApplation.context, result.getMsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // The progress dialog shown by the search triggers is closed here, once
                        // the request stream completes.
                        super.onComplete();
                        // 关闭对话框
                        getIProgressDialog().dismiss();
                    }
                });
    }

    @Override
    protected void loadMore() {
        // Sends the same keyword and school as refresh, with whatever page mNextRequestPage
        // currently holds.
        JsonObject params = getNetParams();

        mNetManager.getApiDataFirstNet("coursePackage/queryClassPackageNew", params)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> tResponse) {
                        swipeToLoadLayout.finishLoadMore();
                        YunduoApiListResult<CoursePackageNewBean> result = JsonUtil.json2Bean(tResponse.body(), new TypeToken<YunduoApiListResult<CoursePackageNewBean>>() {
                        });
                        if (result.getFlag() == 0) {
                            List<CoursePackageNewBean> beanList = result.getData();
                            ArrayList<CoursePackageNewBean> validBean = removeUnValidData(beanList);
                            // Passes false where refresh passes true, so setData can tell a
                            // follow-up page from a first page.
                            setData(false, validBean);
                            swipeToLoadLayout.setEnableLoadMore(beanList != null && beanList.size() >= PAGE_SIZE);
                        } else {
                            // Failures here go through noticeError, not through a toast as in
                            // refresh.
                            noticeError(result.getMsg());
                        }
                    }
                });
    }

    /**
     * 去除不在售的数据
     */
    private ArrayList<CoursePackageNewBean> removeUnValidData(List<CoursePackageNewBean> coursePackages) {
        // Builds a new list, so the response list is left untouched. Null or empty input gives an
        // empty list, never null.
        ArrayList<CoursePackageNewBean> validBean = new ArrayList<>();

        if (CheckUtil.isNotEmpty(coursePackages)) {

            for (CoursePackageNewBean coursePackage : coursePackages) {
                // A package is kept only when its publish status name maps to CLASS_ON_SALE, and
                // any other result drops it.
                if (PublishStatusEnum.getTypeEnumByName(coursePackage.getPublishStatus()) == PublishStatusEnum.CLASS_ON_SALE) {
                    validBean.add(coursePackage);
                }
            }
        }

        return validBean;
    }

    private JsonObject getNetParams() {
        // Starts from the shared base request fields, then adds the token and school id read from
        // Setting.
        JsonObject params = BasicBean.newInstance(YunApplation.context);
        params.addProperty("token", Setting.getInstance(YunApplation.context).getToken());
        params.addProperty("schoolId", Setting.getInstance(YunApplation.context).getSchoolId());
        params.addProperty("orderBy", "zh");
        // mKeyWord is null until the first search. Gson then stores the name as JSON null instead
        // of leaving it out.
        params.addProperty("name", mKeyWord);
        params.addProperty("page", mNextRequestPage);
        // Each request asks for 12 packages per page.
        params.addProperty("pageSize", 12);

        return params;
    }

    public void addSearchHistory(String strkeyword) {
        // Empty or null terms are ignored without touching the database.
        if(TextUtils.isEmpty(strkeyword)) return;
        long schoolId = Setting.getInstance(YunApplation.context).getSchoolId();
        SearchPackageHistoryDao searchDao = mDaoSession.getSearchPackageHistoryDao();
        // A term is stored only when no row with the same name exists for this school. Repeats
        // therefore neither add a duplicate nor move an existing entry, and the history is
        // reloaded only after an insert.
        if (searchDao.queryBuilder().where(SearchPackageHistoryDao.Properties.Name.eq(strkeyword)).where(SearchPackageHistoryDao.Properties.SchoolId.eq(schoolId)).count() == 0) {
            SearchPackageHistory book = new SearchPackageHistory();
            book.setName(strkeyword);
            book.setSchoolId(schoolId);
            searchDao.insertOrReplace(book);

            loadHistoryData();
        }
    }

    private void loadHistoryData() {
        long schoolId = Setting.getInstance(YunApplation.context).getSchoolId();
        SearchPackageHistoryDao searchDao = mDaoSession.getSearchPackageHistoryDao();
        List<SearchPackageHistory> his = searchDao.queryBuilder().where(SearchPackageHistoryDao.Properties.SchoolId.eq(schoolId)).list();

        // Rows are read for the current school only and then reversed, so the list shows them in
        // the opposite of the query's order.
        Collections.reverse(his);

        // Rows past the first ten are deleted from the database and dropped from the list. With 13
        // rows, entries 10 to 12 of the reversed list are removed and 10 remain.
        if (his.size() > 10) {

            List<SearchPackageHistory> his2 = his.subList(10, his.size());
            for (SearchPackageHistory book : his2) {
                searchDao.delete(book);
            }
            his = his.subList(0, 10);
        }

        mHistoryAdapter.setNewData(his);
    }

    /**
     * Shows each stored history row as a single line holding its name, using the
     * item_course_search_history layout.
     */
    class HisAdapter extends BaseQuickAdapter<SearchPackageHistory, BaseViewHolder> {

        HisAdapter(@Nullable List<SearchPackageHistory> data) {
            super(R.layout.item_course_search_history, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchPackageHistory item) {
            helper.setText(R.id.item_name, item.getName());
        }
    }
}
