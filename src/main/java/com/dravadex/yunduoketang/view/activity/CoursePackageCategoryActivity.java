/*
 * Two-pane picker for course package categories that returns the chosen category code to the page
 * that started it. initView sets up both lists and then requests the category tree from
 * "coursePackage/queryCategory". The left list shows the top-level categories after an "all" entry
 * inserted at index 0. The right list shows the children of the selected category, headed by a
 * "全部分类" entry that carries the parent's id and code. Tapping a category title, a child radio
 * button or an entry with id -1 calls backPrePage, which sets RESULT_CODE with the code and
 * finishes.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.CategoryResponse;
import com.dravadex.yunduoketang.net.response.bean.CategoryBean;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.TextViewUtils;
import com.dravadex.yunduoketang.view.divider.HorizontalDividerItemDecoration;
import com.dravadex.yunduoketang.view.widget.LinesRadioGroup;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 课程包分类选择页面
 */
@Deprecated
public class CoursePackageCategoryActivity extends BaseActivity {

    /**
     * Replaced by the server list once it arrives, with the "all" entry added at its front.
     */
    List<CategoryBean> data = new ArrayList<>();
    /**
     * One adapter class serves both lists; the type given to its constructor picks the binding
     * branch in convert.
     */
    QuickAdapter rightAdapter;
    QuickAdapter leftAdapter;

    @BindView(R.id.my_favorite_empty)
    ImageView emptyView;
    @BindView(R.id.toolbar_left)
    Button mBack;

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.rv_left)
    RecyclerView rv_left;
    @BindView(R.id.rv_right)
    RecyclerView rv_right;

    @Inject
    DaoSession mDaoSession;

    @Inject
    NetManager mNetManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_package_type);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    /**
     * View-type constants that select the branch in QuickAdapter.convert.
     */
    private static final int TYPE_LV1 = 1000;
    private static final int TYPE_LV2 = 1002;

    private void initView() {
        mTitle.setText(R.string.coursepackage);
        // Tints the back arrow with the title colour; setBounds is required because
        // setCompoundDrawables draws nothing without bounds.
        Drawable tinDr = DrawableUtils.tintDrawable(CommonUtil.getDrawable(R.mipmap.fanhui), ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
        tinDr.setBounds(0, 0, tinDr.getMinimumWidth(), tinDr.getMinimumHeight());
        mBack.setCompoundDrawables(tinDr, null, null, null);

        rv_left.setLayoutManager(new LinearLayoutManager(mCtx));

        rv_left.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rv_left.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mCtx)
                .color(mCtx.getResources().getColor(R.color.gray_five))
                .size(1)
                .build());

        rv_right.setLayoutManager(new LinearLayoutManager(mCtx));

        rv_right.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rv_right.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mCtx)
                .color(mCtx.getResources().getColor(R.color.gray_five))
                .size(1)
                .build());
        leftAdapter = new QuickAdapter(R.layout.item_category_lv1, TYPE_LV1);
        rv_left.setAdapter(leftAdapter);
        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CategoryBean category  = leftAdapter.getItem(position);
                // An entry with id -1 returns straight to the caller instead of opening its
                // children.
                if (category!=null&&category.getId()==-1){
                    backPrePage(category);
                }else {
                    // Moves the white highlight to the tapped row before the right list is
                    // refilled.
                    leftAdapter.setSelectPosition(position);
                    if (CheckUtil.isNotEmpty(category)) {
                        initRightRV(category.getNextLeve(),category);
                    }
                }
            }
        });

        rightAdapter = new QuickAdapter(R.layout.item_category_lv2, TYPE_LV2);

        rv_right.setAdapter(rightAdapter);
        // Called after both adapters are attached, so the response can fill them directly.
        getTypeList();

    }

    /**
     * Builds the right list from the children of the selected category. The header entry reuses
     * the parent's id and code, so tapping its title returns the parent itself. When there are no
     * children, a new list holding only the header is used. Otherwise the header is inserted into
     * the category's own child list, which changes that list. For example, picking id 5 with
     * children [7, 8] gives [5, 7, 8]; picking it again sees id 5 already first and inserts
     * nothing.
     */
    private void initRightRV(ArrayList<CategoryBean> data,CategoryBean categoryBean) {
        rv_right.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        CategoryBean bean = new CategoryBean();
        bean.setName("全部分类");
        bean.setId(categoryBean.getId());
        bean.setCode(categoryBean.getCode());
        if (CheckUtil.isEmpty(data)){
            data = new ArrayList<>();
            data.add(bean);
        }else{
            if (categoryBean.getId()!=data.get(0).getId()){
                data.add(0,bean);
            }
        }
        // setNewData replaces the whole right list.
        rightAdapter.setNewData(data);

    }

    @OnClick(R.id.toolbar_left)
    void back() {
        finish();
    }

    public class QuickAdapter extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {
        /**
         * Starts at 0 and is read only in the first-level branch.
         */
        int selectPosition = 0;
        int type;

        private QuickAdapter(@LayoutRes int layoutResId, int type) {
            super(layoutResId);
            this.type = type;
        }

        /**
         * notifyDataSetChanged rebinds every row, so the old highlight is cleared when the new one
         * is drawn.
         */
        private void setSelectPosition(int selectPosition) {
            this.selectPosition = selectPosition;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, CategoryBean item) {
            switch (type) {
                case TYPE_LV1:
                    helper.setText(R.id.tv_title, item.getName());
                    // getLayoutPosition is compared with the stored index to decide which
                    // background to use.
                    if (selectPosition == helper.getLayoutPosition()) {
                        helper.setBackgroundRes(R.id.tv_title, R.color.white);
                    } else {
                        helper.setBackgroundRes(R.id.tv_title, R.color.category_bg_color);
                    }
                    break;
                case TYPE_LV2:
                    // Each second-level row shows its own name and its third-level children as
                    // radio buttons.
                    TextView tv_title = helper.getView(R.id.tv_title);
                    TextViewUtils.setText(tv_title, item.getName());
                    LinesRadioGroup linesRadioGroup = helper.getView(R.id.item_course_type_gird);
                    ArrayList<CategoryBean> list = item.getNextLeve();
                    if (CheckUtil.isNotEmpty(list)) {
                        // Converts dp to pixels with the display density; at density 3 a button is
                        // 90 px tall, with 6 px margins and 36 px below.
                        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (30* mCtx.getResources().getDisplayMetrics().density));

                        int margin = (int) (2* mCtx.getResources().getDisplayMetrics().density);
                        layoutParams.setMargins(margin, margin, margin, margin * 6);
                        // Rows are recycled, so old buttons are removed first; without this,
                        // buttons would pile up on each rebind.
                        linesRadioGroup.removeAllViews();
                        for (int j = 0; j < list.size(); j++) {
                            RadioButton radioButton = new RadioButton(mCtx);
                            radioButton.setButtonDrawable(R.drawable.radio_button_style);
                            radioButton.setBackgroundResource(R.drawable.radio_type_bg);
                            radioButton.setText(list.get(j).getName());
                            radioButton.setSingleLine();
                            radioButton.setEllipsize(TextUtils.TruncateAt.END);
                            radioButton.setTextSize(12F);
                            radioButton.setTag(list.get(j));
                            linesRadioGroup.addView(radioButton, layoutParams);
                            // The loop index is copied into an effectively final local so the
                            // listener can read it.
                            int position = j;
                            radioButton.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    // The touch is consumed on every event, so the RadioButton
                                    // never becomes checked. The choice fires on ACTION_UP and
                                    // closes the page.
                                    if (event.getAction() == MotionEvent.ACTION_UP) {
                                        backPrePage(list.get(position));
                                    }
                                    return true;
                                }

                            });
                        }
                    } else {
                        // Clears buttons left over from a recycled row whose item has no children.
                        linesRadioGroup.removeAllViews();
                    }
                    // Tapping the row title returns this second-level category rather than one of
                    // its children.
                    tv_title.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            backPrePage(item);
                        }
                    });
                    break;
            }
        }
    }

    private void getTypeList() {
        // The request body is BasicBean's base object plus the saved token and school id.
        JsonObject jsonObject = BasicBean.newInstance(mCtx);
        jsonObject.addProperty("token", Setting.getInstance(YunApplation.context).getToken());
        jsonObject.addProperty("schoolId", Setting.getInstance(YunApplation.context).getSchoolId());
        mNetManager.getApiDataFirstNet("coursePackage/queryCategory", jsonObject)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(this) {
                    @Override
                    protected void onHandleSuccess(Response<String> s) {
                        CategoryResponse queryResp = (CategoryResponse) JsonUtil.json2Bean(s.body(), new TypeToken<CategoryResponse>() {
                        });

                        // A flag of 0 counts as success; any other flag shows the server message,
                        // and a null result does nothing.
                        if (queryResp != null && queryResp.getFlag() == 0) {
                            data = queryResp.getData();
                            // After this insert the server's first category sits at index 1.
                            data.add(0,CategoryBean.createALLCategoryBean());
                            leftAdapter.setNewData(data);
                            if (CheckUtil.isNotEmpty(data)) {
                                // Index 1 is preselected, so the page opens on the first server
                                // category instead of the "all" entry.
                                leftAdapter.setSelectPosition(1);
                                CategoryBean category  = leftAdapter.getItem(1);
                                if (CheckUtil.isNotEmpty(category)) {
                                    initRightRV(category.getNextLeve(),category);
                                }
                            }
                        } else if (queryResp != null) {
                            noticeError(queryResp.getMsg());
                        }

                    }
                });
    }

    /**
     * Reuses the launching intent and adds the code under "categoryCode", the same key value as
     * CoursePackageActivity.KEY_CATEGORYCODE. The page then finishes with RESULT_CODE.
     */
    private void backPrePage(CategoryBean category) {
        Intent intent = getIntent();
        intent.putExtra("categoryCode", category.getCode());
        setResult(CoursePackageActivity.RESULT_CODE, intent);
        finish();
    }
}
