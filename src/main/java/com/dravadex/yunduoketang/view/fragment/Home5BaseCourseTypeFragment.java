/*
 * Serves as the abstract base for a filter panel. It binds views with ButterKnife, registers with
 * EventBus, and configures three single-select tag flow layouts capped at MAX_CONTROL_LINE lines,
 * plus 4-column single-check grids for type and sort. Subclasses supply the tags in intType, build
 * the query in genAddParams and clear the choices in reset. Confirm events pass genAddParams and
 * the event's flag to the OnParamsListener, and reset events call reset. initCourseType fills both
 * grids, while initCoursePackageType fills only the sort grid, using the package sort codes.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.JsonObject;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.TextViewUtils;
import com.dravadex.yunduoketang.view.adapter.GridCheckAdapter;
import com.dravadex.yunduoketang.view.bean.GridCheckItem;
import com.dravadex.yunduoketang.view.event.Home5ConfirmButtonEvent;
import com.dravadex.yunduoketang.view.event.Home5ResetButtonEvent;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment;
import com.dravadex.yunduoketang.view.widget.courseTag.CourseTagFlowLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class Home5BaseCourseTypeFragment extends BaseFragment{
    /**
     * Passed unchanged to each GridCheckAdapter created here.
     */
    private final int MODE_FIVE = 5;
    /**
     * Column count for both grids, so the 4 sort options fit one row and the 8 type options fill
     * two rows.
     */
    private int NEW_ITEM =4;
    @BindView(R.id.recycler_type)
    RecyclerView recyclerType;
    @BindView(R.id.recycler_sort)
    RecyclerView recyclerSort;
    @BindView(R.id.flowlayoutA)
    CourseTagFlowLayout flowlayoutA;
    @BindView(R.id.flowlayoutB)
    CourseTagFlowLayout flowlayoutB;
    @BindView(R.id.flowlayoutC)
    CourseTagFlowLayout flowlayoutC;
    @BindView(R.id.titleA)
    TextView titleA;
    @BindView(R.id.titleB)
    TextView titleB;
    @BindView(R.id.titleC)
    TextView titleC;
    @BindView(R.id.titleD)
    TextView titleD;
    @BindView(R.id.titleE)
    TextView titleE;
    @BindView(R.id.type_moreA)
    ImageView typeMoreA;
    @BindView(R.id.type_moreB)
    ImageView typeMoreB;
    @BindView(R.id.type_moreC)
    ImageView typeMoreC;
    @BindView(R.id.partB)
    LinearLayout partB;
    @BindView(R.id.partC)
    LinearLayout partC;
    Unbinder unbinder;
    DaoSession mDaoSession;



    /**
     * Order matters: the layout must be set before binding, because ButterKnife binds against
     * mContentView, and initViewValue then uses the bound views.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_home5_type);
        initViewControl();
        initViewValue();
    }

    private void initViewControl() {
        unbinder = ButterKnife.bind(this, mContentView);
        // Paired with the unregister in onDestroy, where the isRegistered check skips
        // unregistering if initView never ran.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setListener() {

    }

    private void initViewValue() {
        // Only the A and B "more" arrows get the selector drawable here.
        setDrawableColor(typeMoreA, typeMoreB);
        // Each tag group allows a single selection and is limited to MAX_CONTROL_LINE rows.
        flowlayoutA.setMaxSelectCount(1);
        flowlayoutB.setMaxSelectCount(1);
        flowlayoutC.setMaxSelectCount(1);
        flowlayoutA.setMaxLine(MAX_CONTROL_LINE);
        flowlayoutB.setMaxLine(MAX_CONTROL_LINE);
        flowlayoutC.setMaxLine(MAX_CONTROL_LINE);
        // mDaoSession is set before intType runs, so subclasses can read local data while building
        // their tags.
        mDaoSession = YunApplation.getYunApplation().getMDaoSession();
        intType();
        TextViewUtils.setTextStyle(titleA, Typeface.BOLD);
        TextViewUtils.setTextStyle(titleB, Typeface.BOLD);
        TextViewUtils.setTextStyle(titleC, Typeface.BOLD);
        TextViewUtils.setTextStyle(titleD, Typeface.BOLD);
        TextViewUtils.setTextStyle(titleE, Typeface.BOLD);
    }


    private void setDrawableColor(ImageView imageView, ImageView imageView2) {
        imageView.setImageResource(R.drawable.selector_arrow_course4_type);
        imageView2.setImageResource(R.drawable.selector_arrow_course4_type);
    }

    public static final int MAX_CONTROL_LINE = 3;
    public static final int ALL_LINE = 10000;
    GridCheckAdapter mTypeAdapter;
    GridCheckAdapter mSortAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Both grids use single-check adapters, and each starts with the item whose checked flag is
     * true in getTypes and getSorts. Nested scrolling is disabled so the grids scroll with their
     * parent instead of on their own.
     */
    protected void initCourseType() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), NEW_ITEM);
        recyclerType.setHasFixedSize(true);
        recyclerType.setNestedScrollingEnabled(false);
        recyclerType.setLayoutManager(gridLayoutManager);
        recyclerType.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        mTypeAdapter =new GridCheckAdapter(this,MODE_FIVE);
        mTypeAdapter.setSingleCheck(true);

        recyclerType.setAdapter(mTypeAdapter);
        mTypeAdapter.setData(getTypes());


        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getContext(), NEW_ITEM);
        recyclerSort.setHasFixedSize(true);
        recyclerSort.setNestedScrollingEnabled(false);
        recyclerSort.setLayoutManager(gridLayoutManager2);
        recyclerSort.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        mSortAdapter =new GridCheckAdapter(this,MODE_FIVE);
        mSortAdapter.setSingleCheck(true);

        recyclerSort.setAdapter(mSortAdapter);
        mSortAdapter.setData(getSorts());
    }

    /**
     * Sets up only the sort grid, with the package sort list; recyclerType gets no adapter here.
     */
    protected void initCoursePackageType() {
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getContext(), NEW_ITEM);
        recyclerSort.setHasFixedSize(true);
        recyclerSort.setNestedScrollingEnabled(false);
        recyclerSort.setLayoutManager(gridLayoutManager2);
        recyclerSort.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        mSortAdapter =new GridCheckAdapter(this,MODE_FIVE);
        mSortAdapter.setSingleCheck(true);

        recyclerSort.setAdapter(mSortAdapter);
        mSortAdapter.setData(getPkgSorts());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onFirstUserVisible(boolean isSelected) {
    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {

    }



    /**
     * Delivered on the main thread. If no listener has been set, the event is ignored; otherwise
     * the subclass's parameters and the event's flag are passed on unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventComfirm(Home5ConfirmButtonEvent event){
        if(onParamsListener !=null){
            onParamsListener.onConfirm(genAddParams(),event.getFlag());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReset(Home5ResetButtonEvent event){
        reset();
    }

    protected abstract void reset();


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Returns four sort options, with the first one checked. The two price entries share a label
     * and differ only in their drawable and code. Bounds are set to each drawable's minimum size
     * because a drawable with empty bounds draws nothing.
     */
    public ArrayList<GridCheckItem> getSorts() {
        Drawable drawable =  CommonUtil.getDrawable(R.drawable.selector_radio_back_price5);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        Drawable drawable2 =  CommonUtil.getDrawable(R.drawable.selector_radio_back_price_low5);
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());

        ArrayList<GridCheckItem> categrories =new ArrayList<>();
        categrories.add(new GridCheckItem("综合",true,1001));
        categrories.add(new GridCheckItem("按热度",false,1004));
        categrories.add(new GridCheckItem("按价格",drawable,false,1003));
        categrories.add(new GridCheckItem("按价格",drawable2,false,1002));

        return  categrories;
    }

    /**
     * Has the same shape as getSorts but uses the 11xx codes and separate high and low price
     * labels.
     */
    public ArrayList<GridCheckItem> getPkgSorts() {
        Drawable drawable =  CommonUtil.getDrawable(R.drawable.selector_radio_back_price5);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        Drawable drawable2 =  CommonUtil.getDrawable(R.drawable.selector_radio_back_price_low5);
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());

        ArrayList<GridCheckItem> categrories =new ArrayList<>();
        categrories.add(new GridCheckItem("综合",true,1101));
        categrories.add(new GridCheckItem("按热度",false,1104));
        categrories.add(new GridCheckItem("价格高",drawable,false,1103));
        categrories.add(new GridCheckItem("价格低",drawable2,false,1102));

        return  categrories;
    }

    /**
     * Returns eight course type options, with the first (code 10) checked by default; the codes do
     * not follow list order.
     */
    public ArrayList<GridCheckItem> getTypes() {
        ArrayList<GridCheckItem> categrories =new ArrayList<>();
        categrories.add(new GridCheckItem("综合",true,10));
        categrories.add(new GridCheckItem("直播",false,1));
        categrories.add(new GridCheckItem("录播",false,2));
        categrories.add(new GridCheckItem("面授",false,7));
        categrories.add(new GridCheckItem("一对一",false,5));
        categrories.add(new GridCheckItem("混合",false,4));
        categrories.add(new GridCheckItem("会员",false,6));
        categrories.add(new GridCheckItem("其他",false,3));

        return  categrories;

    }




    public interface OnParamsListener {
        void onConfirm(JsonObject param,int flag);
    }

    /**
     * May be null; onEventComfirm checks it before each call.
     */
    private OnParamsListener onParamsListener;

    public void setOnParamsListener(OnParamsListener onParamsListener) {
        this.onParamsListener = onParamsListener;
    }

    /**
     * Called from initViewValue after the flow layouts are configured and mDaoSession is set.
     */
    protected abstract void intType();



    /**
     * Called on each confirm event to build the query that is passed to
     * OnParamsListener.onConfirm.
     */
    protected abstract JsonObject genAddParams();
}
