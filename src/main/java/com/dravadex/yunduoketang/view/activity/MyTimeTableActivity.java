/*
 * Hosts one timetable fragment in a pager, titled from the stored menu entries. onCreate binds the
 * view and runs initView. initView reads the menu bar rows from the injected DaoSession, picks a
 * title, and asks ModeController for the fragment, passing along the DaoSession and NetManager.
 * Both injected fields must be set before initView runs.
 */
package com.dravadex.yunduoketang.view.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.database.bean.MenuBarBean;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.database.dao.MenuBarBeanDao;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.view.adapter.BasePagerAdapter;
import com.dravadex.yunduoketang.view.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class MyTimeTableActivity extends BaseActivity {

    @BindView(R.id.vp_content)
    NoScrollViewPager viewPager;

    @Inject
    DaoSession mDaoSession;
    @Inject
    NetManager mNetManager;

    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_timetable);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Default title, kept when the list is empty or no stored entry has page code 10.
        String title = getResources().getString(R.string.my_timetable);
        QueryBuilder<MenuBarBean> queryBuilder = mDaoSession.getMenuBarBeanDao().queryBuilder();
        WhereCondition condition = MenuBarBeanDao.Properties.PageType.eq("appFoot");
        // Rows with page type appFoot come back in ascending Sequence order.
        List<MenuBarBean> menuBtnList = queryBuilder.where(condition)
                .orderAsc(MenuBarBeanDao.Properties.Sequence).list();
        if (CheckUtil.isNotEmpty(menuBtnList)) {
            // The loop does not stop at a match, so the last match wins: entries with code 10 at
            // Sequence 2 and Sequence 5 give the name of the one at 5.
            for (int j = 0; j < menuBtnList.size(); j++) {
                MenuBarBean bean = menuBtnList.get(j);
                if (bean.getPageCode() == 10) {
                    title = bean.getName();
                }
            }
        }

        // The list holds only this fragment, so the pager shows a single page.
        fragments.add(ModeController.getTimeTableFragment(mDaoSession, mNetManager, title));
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new BasePagerAdapter(getSupportFragmentManager(), fragments));
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }
}
