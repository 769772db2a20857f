/*
 * Shows the courses or course packages that a redeemed learning code unlocks, using the "type" and
 * "data" extras put by LeaningCodeActivity. init reads the package label from the stored system
 * config, builds a notice line, picks the adapter for the type, loads the list from the intent,
 * and opens a course or package screen when a row is tapped. The one type value read in init
 * decides every branch, so the adapter, the data cast and the click cast always agree.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.database.bean.SysConfigService;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.response.bean.CodeCourseBean;
import com.dravadex.yunduoketang.net.response.bean.CodeCoursePkgBean;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.view.adapter.LeanCodeCourseListAdapterModeOne;
import com.dravadex.yunduoketang.view.adapter.LeanCodeCoursePkgAdapterModeOne;

import java.util.List;

import javax.inject.Inject;

public class LeaningCodeListActivity extends BaseActivity {

    @Inject
    NetManager mNetManager;

    @BindView(R.id.toolbar_back)
    Button mBackBtn;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.img_top_delete)
    ImageView imgTopDelete;
    @BindView(R.id.fl_top_view)
    FrameLayout flTopView;
    @BindView(R.id.li_top)
    LinearLayout liTop;
    @BindView(R.id.exam_timer)
    TextView examTimer;
    @Inject
    DaoSession mDaoSession;
    /**
     * Holds either LeanCodeCourseListAdapterModeOne or LeanCodeCoursePkgAdapterModeOne, chosen in
     * init by type; kept as the raw base type so one field serves both.
     */
    public BaseQuickAdapter mListAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lean_code_list);
        ButterKnife.bind(this);

        ((YunApplation) getApplication()).getAppComponent().inject(this);

        init();
    }

    private void init() {

        // The label starts as the built-in course-package text; if CheckUtil reports config rows,
        // the first row's service class package name replaces it.
        List<SysConfigService> sysConfigs = mDaoSession.getSysConfigServiceDao().loadAll();
        String products = "课程包";
        if (CheckUtil.isNotEmpty(sysConfigs)) {
            products = sysConfigs.get(0).getServiceClassPackageName();
        }
        // Defaults to -1 when the extra is missing, which falls into the non-zero package branch,
        // not the course branch.
        int type = getIntent().getIntExtra("type", -1);
        String temp;
        if (type == 0) {
            temp = "课程";
        }else {
            temp = products;
        }
        // The notice format gets the course word for type 0 and the package label otherwise, for
        // example the config name for type 1.
        examTimer.setText(String.format(getResources().getString(R.string.lean_code_notice), temp));
        ModeController.queryMainMode();
        mListAdapter = type == 0 ? new LeanCodeCourseListAdapterModeOne() : new LeanCodeCoursePkgAdapterModeOne();
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rvList.setAdapter(mListAdapter);
        // The data extra is cast to the bean class matching type, so the sender must pair type 0
        // with CodeCourseBean.DataBean and any other type with CodeCoursePkgBean.DataBean or the
        // cast throws ClassCastException.
        if (type == 0) {
            CodeCourseBean.DataBean dataBean = (CodeCourseBean.DataBean) getIntent().getSerializableExtra("data");
            mListAdapter.setNewData(dataBean.getArrays());
        } else {
            CodeCoursePkgBean.DataBean dataBean = (CodeCoursePkgBean.DataBean) getIntent().getSerializableExtra("data");
            mListAdapter.setNewData(dataBean.getArrays());
        }

        // The tapped item is cast by the same type test used to choose the adapter, and its id
        // opens the course detail or package screen through ModeController.
        mListAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            if (type == 0) {
                CodeCourseBean.DataBean.ArraysBean arraysBean = (CodeCourseBean.DataBean.ArraysBean) adapter.getItem(position);
                ModeController.startCourseDetailActivity(mCtx,arraysBean.getId());
            } else {
                CodeCoursePkgBean.DataBean.ArraysBean arraysBean = (CodeCoursePkgBean.DataBean.ArraysBean) adapter.getItem(position);
                ModeController.startCoursePackageActivity(mCtx, arraysBean.getId());
            }
        });

        Drawable drawable = CommonUtil.getDrawable(R.mipmap.fanhui);
        Drawable drawable2 = DrawableUtils.tintDrawable(drawable,
                ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());//必须设置图片大小，否则不显示
        mBackBtn.setCompoundDrawables(drawable2, null, null, null);
        mTitle.setText(getResources().getString(R.string.learning_code_exchange));
        mTitle.setTextColor(CommonUtil.getColor(R.color.navigation_title_color));

        // Back only finishes; the code entry screen has already finished itself, so this returns
        // to whatever opened it.
        mBackBtn.setOnClickListener(v -> {
            finish();
        });

        // Only hides liTop for this instance; nothing is saved.
        imgTopDelete.setOnClickListener(v -> {
            liTop.setVisibility(View.GONE);
        });

    }

}
