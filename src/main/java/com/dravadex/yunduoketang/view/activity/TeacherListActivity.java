/*
 * Activity for a titled screen that shows three TeacherListFragment pages, created with indices 0,
 * 1 and 2, inside a NoScrollViewPager linked to a SlidingTabLayout. onCreate sets the layout and
 * binds the views. initView then tints the back icon, sets the title, builds the tabs and calls
 * getData. NetManager and DaoSession are injected in createComponent through the app component.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.view.adapter.BasePagerAdapter;
import com.dravadex.yunduoketang.view.fragment.TeacherListFragment;
import com.dravadex.yunduoketang.view.widget.NoScrollViewPager;

import java.util.ArrayList;

import javax.inject.Inject;

public class TeacherListActivity extends BaseActivity {
	@BindView(R.id.toolbar_left)
	Button mBack;
	@BindView(R.id.title)
	TextView mTitle;
	@BindView(R.id.vp_content)
	NoScrollViewPager mVpContent;
	@BindView(R.id.slidingtablayout)
	SlidingTabLayout slidingtablayout;
	/**
	 * Holds the pages in tab order; the adapter and the titles array are matched by index, so both
	 * must have three entries.
	 */
	ArrayList<Fragment> tabFragments = new ArrayList<>();

	@OnClick(R.id.toolbar_left)
	void back() {
		finish();
	}

	@Inject
	NetManager mNetManager;

	@Inject
	public DaoSession mDaoSession;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teacher_list);
		ButterKnife.bind(this);
		initView();
	}

	@Override
	protected void createComponent() {
		super.createComponent();
		((YunApplation) getApplication()).getAppComponent().inject(this);
	}

	private void initView() {
		// Bounds are set to the icon's minimum size because setCompoundDrawables needs them to
		// draw.
		Drawable d = DrawableUtils.tintDrawable(CommonUtil.getDrawable(R.mipmap.fanhui), ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
		d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
		mBack.setCompoundDrawables(d, null, null, null);
		mTitle.setText(R.string.teacherarea);
		initTab();

		getData();
	}
	private void initTab() {
		// Titles pair with fragments by position: the first title goes with newInstance(this, 0),
		// the second with 1 and the third with 2.
		String[] titles=new String[]{
			"综合","人气","好评"
		};
		tabFragments.add( TeacherListFragment.newInstance(this, 0));
		tabFragments.add( TeacherListFragment.newInstance(this, 1));
		tabFragments.add( TeacherListFragment.newInstance(this, 2));
		// The pager must have its adapter before setViewPager, which expects one title per page,
		// so three fragments match three titles.
		mVpContent.setAdapter(new BasePagerAdapter(getSupportFragmentManager(),
			tabFragments));
		slidingtablayout.setViewPager(mVpContent,titles);
		slidingtablayout.setOnTabSelectListener(new OnTabSelectListener() {
			@Override
			public void onTabSelect(int position) {

			}

			@Override
			public void onTabReselect(int position) {

			}
		});
	}
	public void getData() {
	}
}
