/*
 * Builds the news screen: it fetches the news categories from "news/queryNewsType", then shows one
 * NewsFragment per category, plus a leading "全部" tab with id 0, in a ViewPager driven by a
 * SlidingTabLayout. onCreate takes the NetManager from a MenuBarTab host. initView sets the
 * toolbar title from the arguments, falling back to R.string.news, and starts the category fetch.
 * On success, initTabs builds the pages. The tab strip and its spacer are shown only when there is
 * more than one tab.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiListResult;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.bean.NewsTypeBean;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment;
import com.dravadex.yunduoketang.view.fragment.component.MenuBarTab;
import com.dravadex.yunduoketang.view.widget.CustomToolbar;

import java.util.ArrayList;
import java.util.List;

public class NewsListFragment extends BaseFragment {

    /**
     * Holds the pages given to the tab layout; initTabs clears it and refills it from the latest
     * category list.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @BindView(R.id.toolbar)
    CustomToolbar mToolbar;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.slidingtablayout)
    SlidingTabLayout slidingtablayout;
    @BindView(R.id.space)
    View mSpace;
    private NetManager mNetManager;
    /**
     * Passed to every NewsFragment, which forwards it as the detail screen's title.
     */
    private String mTitleContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getTitleTypes relies on mNetManager, which is assigned only when the host implements
        // MenuBarTab.
        FragmentActivity activity = getActivity();
        if (activity instanceof MenuBarTab) {
            mNetManager = ((MenuBarTab) activity).getNetManager();
        }
    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onFirstUserVisible(boolean isFirstVisible) {

    }

    @Override
    public void onUserInvisible() {

    }

    /**
     * The title is stored under "homeTabTitle", which initView reads back for the toolbar and for
     * each page.
     */
    public static NewsListFragment newInstance(String title) {
        NewsListFragment fragment = new NewsListFragment();

        Bundle args = new Bundle();
        args.putString("homeTabTitle", title);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_news);
        ButterKnife.bind(this, mContentView);

        Bundle arguments = getArguments();
        if (arguments != null) {
            mTitleContent = arguments.getString("homeTabTitle");
            mToolbar.setTitle(mTitleContent);
        } else {
            // Used only when no arguments were supplied at all.
            mToolbar.setTitle(context.getString(R.string.news));
        }
        // The back icon stays hidden until showBackIcon is called.
        mToolbar.hideBackIcon();

        getTitleTypes();
    }

    @Override
    protected void setListener() {

    }

    private void getTitleTypes() {
        JsonObject basicJson = BasicBean.newInstanceIncludeMore(YunApplation.context);
        basicJson.addProperty("token", Setting.getInstance(YunApplation.context).getToken());
        mNetManager.getApiDataFirstNet("news/queryNewsType", basicJson)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(this) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        YunduoApiListResult<NewsTypeBean> result = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiListResult<NewsTypeBean>>() {
                        });
                        // Only a flag of 0 builds tabs; any other flag shows the server message
                        // and leaves the pager empty.
                        if (result.getFlag() == 0) {

                            List<NewsTypeBean> newsTypes = result.getData();

                            initTabs(newsTypes);

                        } else {
                            noticeError(result.getMsg());
                        }
                    }
                });
    }

    private void initTabs(List<NewsTypeBean> newsTypes) {
        mFragments.clear();
        ArrayList<String> tabs = new ArrayList<>();
        // Inserts the "All" entry at index 0 of the server list itself. Its id of 0 makes that
        // NewsFragment send no newsType filter.
        newsTypes.add(0, new NewsTypeBean(0, "全部"));
        for (NewsTypeBean newsbean : newsTypes) {
            tabs.add(newsbean.getName());
            NewsFragment newsFragment = NewsFragment.newsInstance(newsbean.getId(),mTitleContent);
            mFragments.add(newsFragment);
        }
        // The limit equals the page count, so every page is kept alive. For example, 4 server
        // categories plus "All" give a limit of 5.
        mViewpager.setOffscreenPageLimit(mFragments.size());
        String[] tabs_array = tabs.toArray(new String[]{});
        FragmentActivity activity = getActivity();
        // Attaching the pager needs a FragmentActivity, so this step is skipped when the fragment
        // is detached.
        if (activity != null) {
            slidingtablayout.setViewPager(mViewpager, tabs_array,
                    activity,
                    mFragments);
        }
        // Marks the first tab, "All", as selected.
        slidingtablayout.onPageSelected(0);
        // When the server returns no categories, only "All" exists, so the tab strip and the
        // spacer are hidden.
        slidingtablayout.setVisibility(mFragments.size() > 1 ? View.VISIBLE : View.GONE);
        slidingtablayout.setTextUnselectColor(CommonUtil.getColor(R.color.gray_one));
        slidingtablayout.setTextSelectColor(CommonUtil.getColor(R.color.blue));
        mSpace.setVisibility(mFragments.size() > 1 ? View.VISIBLE : View.GONE);
    }

    public void showBackIcon() {
        mToolbar.showBackIcon();
    }
}
