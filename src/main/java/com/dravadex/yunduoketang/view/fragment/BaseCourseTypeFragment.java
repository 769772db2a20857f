/*
 * Builds a course filter panel whose layout, arrow icons and grid width depend on the main mode
 * read from ModeController. initView inflates one of three layouts, binds the views, sets the
 * three tag flow layouts to a single selection each within three lines, stores the DAO session and
 * then calls the subclass hook intType. Subclasses fill the sort and type grids by calling
 * initCourseType or initCoursePackageType, which build single-check GridCheckAdapters using the
 * maxItem and modeType chosen in initView. A confirm click hands the JsonObject from the
 * subclass's genAddParams to the registered listener, and a reset click calls the subclass's
 * reset.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ConvertUtils;
import com.google.gson.JsonObject;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.TextViewUtils;
import com.dravadex.yunduoketang.view.activity.MainActivity;
import com.dravadex.yunduoketang.view.adapter.GridCheckAdapter;
import com.dravadex.yunduoketang.view.bean.GridCheckItem;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment;
import com.dravadex.yunduoketang.view.typeEnum.ThemeModeEnum;
import com.dravadex.yunduoketang.view.widget.courseTag.CourseTagFlowLayout;

import java.util.ArrayList;

public abstract class BaseCourseTypeFragment extends BaseFragment {
    /**
     * These codes are stored in modeType and passed to each GridCheckAdapter, and they pick
     * between the mode-four and mode-five price icons.
     */
    private final int MODE_OLD = 3;          //老模式
    private final int MODE_FOUR = 4;          //版本号4模式
    private final int MODE_FIVE = 5;          //版本号5模式
    /**
     * These are grid column counts. maxItem keeps the chosen one, and the value 3 also selects the
     * shorter sort lists in getSorts and getPkgSorts.
     */
    private int OLD_ITEM = 3;   //老版本每一行显示3个
    private int NEW_ITEM = 4;   //新版本每一行显示4个
    private int maxItem = 3;
    /**
     * This is the line cap given to all three flow layouts in initView.
     */
    public static final int MAX_CONTROL_LINE = 3;
    public static final int ALL_LINE= 10000;

    /**
     * The default equals MODE_OLD, and each branch of initView overwrites it before any adapter is
     * built.
     */
    private int modeType = 3; //当前模式等级预先默认显示小一级
    @BindView(R.id.titleA)
    TextView titleA;
    @BindView(R.id.flowlayoutA)
    CourseTagFlowLayout flowlayoutA;
    @BindView(R.id.titleB)
    TextView titleB;
    @BindView(R.id.flowlayoutB)
    CourseTagFlowLayout flowlayoutB;
    @BindView(R.id.partB)
    LinearLayout partB;
    @BindView(R.id.titleC)
    TextView titleC;
    @BindView(R.id.flowlayoutC)
    CourseTagFlowLayout flowlayoutC;
    @BindView(R.id.partC)
    LinearLayout partC;
    @BindView(R.id.titleD)
    TextView titleD;
    @BindView(R.id.recycler_sort)
    RecyclerView recyclerSort;
    @BindView(R.id.titleE)
    TextView titleE;
    @BindView(R.id.recycler_type)
    RecyclerView recyclerType;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.type_moreC)
    ImageView typeMoreC;
    /**
     * These views are fetched with findViewById in initView. closeImage is set only in the mode
     * four and five branches, and typeTitle only in mode five, so they stay null elsewhere.
     */
    ImageView typeMoreB;
    ImageView typeMoreA;
    TextView typeTitle;
    /**
     * Both fields are assigned only in the mode-five branch.
     */
    private ConstraintLayout constraintLayout;
    private LinearLayout mode5LinearButton;
    ImageView closeImage;
    Unbinder unbinder;

    @Override
    protected void setListener() {

    }


    /**
     * setContentView must run before ButterKnife.bind, because binding reads mContentView. maxItem
     * starts at NEW_ITEM, and only the fallback branch lowers it to OLD_ITEM.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        int mode = ModeController.queryMainMode();
        maxItem = NEW_ITEM;
        // Any mode code other than four or five falls through to the old layout in the else
        // branch.
        if(mode == ThemeModeEnum.MODE_FOUR.getModeCode()){
            setContentView(R.layout.fragment_course_type4);
            unbinder = ButterKnife.bind(this, mContentView);

            modeType = MODE_FOUR;

            typeMoreA = mContentView.findViewById(R.id.type_moreA);
            typeMoreB = mContentView.findViewById(R.id.type_moreB);
            closeImage = mContentView.findViewById(R.id.close_image);
            setDrawableColor(R.drawable.selector_arrow_course4_type, typeMoreA, typeMoreB);
            closeImage.setImageDrawable(getResources().getDrawable(R.mipmap.icon_shanchu));
        } else if(mode == ThemeModeEnum.MODE_FIVE.getModeCode()) {
            setContentView(R.layout.fragment_course_type5);
            unbinder = ButterKnife.bind(this, mContentView);
            constraintLayout = mContentView.findViewById(R.id.constraint_layout);
            mode5LinearButton = mContentView.findViewById(R.id.mode5_linear_button);
            // Elevation and translationZ are both set to 16, which gives the button bar a total z
            // of 32 above its siblings.
            ViewCompat.setElevation(mode5LinearButton, 16f);
            ViewCompat.setTranslationZ(mode5LinearButton,16f);
            modeType = MODE_FIVE;
            // This needs constraintLayout, so it must come after the lookup above.
            setConLayoutTop(constraintLayout);
            typeMoreA = mContentView.findViewById(R.id.type_moreA);
            typeMoreB = mContentView.findViewById(R.id.type_moreB);
            closeImage = mContentView.findViewById(R.id.close_image);
            typeTitle = mContentView.findViewById(R.id.type_title);
            TextViewUtils.setTextStyle(typeTitle, Typeface.BOLD);
            setDrawableColor(R.drawable.selector_arrow_course4_type, typeMoreA, typeMoreB);
            closeImage.setImageDrawable(getResources().getDrawable(R.mipmap.nav_arrow_close));
        } else {
            setContentView(R.layout.fragment_course_type);
            unbinder = ButterKnife.bind(this, mContentView);
            maxItem = OLD_ITEM;
            modeType = MODE_OLD;

            typeMoreA = mContentView.findViewById(R.id.type_moreA);
            typeMoreB = mContentView.findViewById(R.id.type_moreB);
            setDrawableColor(R.drawable.selector_arrow_course_type, typeMoreA, typeMoreB);
        }

        // Each flow layout allows at most one selected tag.
        flowlayoutA.setMaxSelectCount(1);
        flowlayoutB.setMaxSelectCount(1);
        flowlayoutC.setMaxSelectCount(1);

        flowlayoutA.setMaxLine(MAX_CONTROL_LINE);
        flowlayoutB.setMaxLine(MAX_CONTROL_LINE);
        flowlayoutC.setMaxLine(MAX_CONTROL_LINE);
        // The session is set before intType, so subclass setup can already query it.
        mDaoSession = YunApplation.getYunApplation().getMDaoSession();

        // This is the subclass hook. It runs after the flow layouts are configured, so those
        // limits are already in place.
        intType();

        TextViewUtils.setTextStyle(titleA, Typeface.BOLD);
        TextViewUtils.setTextStyle(titleB, Typeface.BOLD);
        TextViewUtils.setTextStyle(titleC, Typeface.BOLD);
        TextViewUtils.setTextStyle(titleD, Typeface.BOLD);
        TextViewUtils.setTextStyle(titleE, Typeface.BOLD);
    }

    /**
     * Both arrows receive the same image resource. No tint or color is applied.
     */
    private void setDrawableColor(int drawableRes, ImageView typeMoreA, ImageView typeMoreB) {
        typeMoreA.setImageResource(drawableRes);
        typeMoreB.setImageResource(drawableRes);
    }

    /**
     * The cast needs the layout's parent to be a LinearLayout, or it throws ClassCastException.
     * Inside MainActivity there is no top margin. In any other host the top margin is 30dp
     * converted to pixels.
     */
    private void setConLayoutTop(ConstraintLayout constraintLayout) {
        LinearLayout.LayoutParams temp = (LinearLayout.LayoutParams) constraintLayout.getLayoutParams();
        if (getActivity() instanceof MainActivity) {
            temp.setMargins(0, 0, 0, 0);
        } else {
            temp.setMargins(0, ConvertUtils.dp2px(30), 0 , 0);
        }
        constraintLayout.setLayoutParams(temp);
    }

    @Override
    public void onFirstUserVisible(boolean isFirstVisible) {

    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    /**
     * Called once from initView, after views are bound and flow layouts configured.
     */
    protected abstract void intType();

    /**
     * The adapters stay null until the subclass calls initCourseType or initCoursePackageType.
     */
    GridCheckAdapter mTypeAdapter;
    GridCheckAdapter mSortAdapter;
    DaoSession mDaoSession;
    /**
     * 课程初始化类型格式
     */
    protected void initCourseType() {
        // Both grids use maxItem columns and single-check adapters. The type grid is filled from
        // getTypes and the sort grid from getSorts, and in each list the first item starts
        // checked.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getContext(), maxItem);
        recyclerType.setHasFixedSize(true);
        recyclerType.setNestedScrollingEnabled(false);//禁止滑动
        recyclerType.setLayoutManager(mGridLayoutManager);
        recyclerType.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        mTypeAdapter = new GridCheckAdapter(this, modeType);
        mTypeAdapter.setSingleCheck(true);
        recyclerType.setAdapter(mTypeAdapter);
        mTypeAdapter.setData(getTypes());


        GridLayoutManager mGridLayoutManager1 = new GridLayoutManager(getContext(), maxItem);
        recyclerSort.setHasFixedSize(true);
        recyclerSort.setNestedScrollingEnabled(false);//禁止滑动
        recyclerSort.setLayoutManager(mGridLayoutManager1);
        recyclerSort.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        mSortAdapter = new GridCheckAdapter(this, modeType);
        mSortAdapter.setSingleCheck(true);
        recyclerSort.setAdapter(mSortAdapter);
        mSortAdapter.setData(getSorts());
    }


    /**
     * 课程包排序初始化类型格式
     */
    protected void initCoursePackageType() {
        // Only the sort grid is set up, with getPkgSorts. recyclerType and mTypeAdapter are left
        // untouched.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getContext(), maxItem);
        recyclerSort.setHasFixedSize(true);
        recyclerSort.setNestedScrollingEnabled(false);//禁止滑动
        recyclerSort.setLayoutManager(mGridLayoutManager);
        recyclerSort.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        mSortAdapter = new GridCheckAdapter(this, modeType);
        mSortAdapter.setSingleCheck(true);
        recyclerSort.setAdapter(mSortAdapter);
        mSortAdapter.setData(getPkgSorts());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is assigned only in initView, so it stays null if the view was never
        // initialised.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    /**
     * Five ids are routed here, but only confirm and reset have cases. The three arrow ids match
     * no case, so this method does nothing for them.
     */
    @OnClick({R.id.confirm,R.id.reset,R.id.type_moreA,R.id.type_moreB,R.id.type_moreC})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                // genAddParams is called only when a listener is set. Without one, a confirm click
                // builds no parameters.
                if(onParamsListener != null){
                    onParamsListener.onConfirm(genAddParams());
                }
                break;
            case R.id.reset:
                reset();
                break;
        }
    }

    /**
     * Each drawable gets bounds equal to its minimum size, because a Drawable with empty bounds
     * draws at zero size. The mode-five drawables are bounded without a null check, unlike the
     * others.
     */
    public ArrayList<GridCheckItem> getSorts(){
        Drawable drawable = CommonUtil.getDrawable(R.drawable.selector_radio_back_price);
        Drawable drawable4 = CommonUtil.getDrawable(R.drawable.selector_radio_back_price4);
        Drawable drawable4_low = CommonUtil.getDrawable(R.drawable.selector_radio_back_price_low4);
        Drawable drawable5 = CommonUtil.getDrawable(R.drawable.selector_radio_back_price5);
        drawable5.setBounds(0,0,drawable5.getMinimumWidth(),drawable5.getMinimumHeight());
        Drawable drawable5_low = CommonUtil.getDrawable(R.drawable.selector_radio_back_price_low5);
        drawable5_low.setBounds(0,0,drawable5_low.getMinimumWidth(),drawable5_low.getMinimumHeight());
        if(drawable != null){
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        }
        if(drawable4 != null){
            drawable4.setBounds(0,0,drawable4.getMinimumWidth(),drawable4.getMinimumHeight());
        }
        if(drawable4_low != null){
            drawable4_low.setBounds(0,0,drawable4_low.getMinimumWidth(),drawable4_low.getMinimumHeight());
        }

        ArrayList<GridCheckItem> result = new ArrayList<>();
        result.add(new GridCheckItem("综合",true,1001));
        result.add(new GridCheckItem("按热度",false,1004));
        // With 3 columns the list has three items, which fill one row of 3. Otherwise two price
        // entries give four items, which fill one row of 4.
        if(maxItem == 3){
            result.add(new GridCheckItem("按价格",drawable,false,1005));
        }else{
            // In this branch modeType is either four or five. Any value other than MODE_FOUR takes
            // the mode-five drawables.
            result.add(new GridCheckItem("按价格",modeType != MODE_FOUR ?  drawable5 : drawable4,false,1003));
            result.add(new GridCheckItem("按价格", modeType != MODE_FOUR ?  drawable5_low : drawable4_low,false,1002));
        }
        return result;

    }

    /**
     * This follows the same pattern as getSorts with its own ids. The old mode gets three
     * text-only items, and the wider grid gets four items, two of them price entries with
     * mode-specific icons.
     */
    public ArrayList<GridCheckItem> getPkgSorts(){
        Drawable drawable4 = CommonUtil.getDrawable(R.drawable.selector_radio_back_price4);
        drawable4.setBounds(0,0,drawable4.getMinimumWidth(),drawable4.getMinimumHeight());
        Drawable drawable4_low = CommonUtil.getDrawable(R.drawable.selector_radio_back_price_low4);
        drawable4_low.setBounds(0,0,drawable4_low.getMinimumWidth(),drawable4_low.getMinimumHeight());
        Drawable drawable5 = CommonUtil.getDrawable(R.drawable.selector_radio_back_price5);
        drawable5.setBounds(0,0,drawable5.getMinimumWidth(),drawable5.getMinimumHeight());
        Drawable drawable5_low = CommonUtil.getDrawable(R.drawable.selector_radio_back_price_low5);
        drawable5_low.setBounds(0,0,drawable5_low.getMinimumWidth(),drawable5_low.getMinimumHeight());
        ArrayList<GridCheckItem> result = new ArrayList<>();
        result.add(new GridCheckItem("综合",true,1101));
        if(maxItem == 3){
            result.add(new GridCheckItem("最热",false,1104));
            result.add(new GridCheckItem("最新",false,1105));
        }else{
            result.add(new GridCheckItem("按热度",false,1104));
            result.add(new GridCheckItem("价格高",modeType != MODE_FOUR ? drawable5 : drawable4,false,1103));
            result.add(new GridCheckItem("价格低", modeType != MODE_FOUR ? drawable5_low : drawable4_low,false,1102));
        }
        return result;

    }


    /**
     * There are eight fixed entries, and the first starts checked. Four columns give two full
     * rows. Three columns give rows of 3, 3 and 2.
     */
    public ArrayList<GridCheckItem> getTypes(){
        ArrayList<GridCheckItem> result = new ArrayList<>();
        result.add(new GridCheckItem("综合",true,10));
        result.add(new GridCheckItem("直播",false, 1));
        result.add(new GridCheckItem("录播",false, 2));
        result.add(new GridCheckItem("面授",false, 7));
        result.add(new GridCheckItem("一对一",false, 5));
        result.add(new GridCheckItem("混合",false, 4));
        result.add(new GridCheckItem("会员",false, 6));
        result.add(new GridCheckItem("其他",false, 3));
        return result;

    }

    /**
     * Invoked by the reset click in onViewClicked.
     */
    protected abstract void reset();

    /**
     * 生成请求参数
     */
    protected abstract JsonObject genAddParams();

    /**
     * This stays null until setOnParamsListener is called, and while null, confirm clicks are
     * ignored.
     */
    private OnParamsListener onParamsListener;

    public void setOnParamsListener(OnParamsListener onParamsListener){
        this.onParamsListener = onParamsListener;
    }

    /**
     * Receives the JsonObject built by the subclass's genAddParams when confirm is clicked.
     */
    public interface OnParamsListener{
        void onConfirm(JsonObject params);
    }
}
