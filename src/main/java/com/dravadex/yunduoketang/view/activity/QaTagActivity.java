/*
 * Lets the user pick up to three tags or categories for a question and returns their ids as a
 * comma-separated string. The IsCorP extra picks the source: "1" loads the categories for the
 * current school, and any other value loads tags. Both responses are turned into TagBean items and
 * shown in a flow layout, with ids from the "label" extra preselected. A counter under the title
 * follows every selection change. The confirm button finishes the screen with result code 5 and
 * the chosen ids.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.bean.QaClassifiesBean;
import com.dravadex.yunduoketang.net.response.bean.QaTagBean;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class QaTagActivity extends BaseActivity {
    @BindView(R.id.toolbar_left)
    Button toolbarLeft;
    @BindView(R.id.tool_bar_double_layout)
    FrameLayout toolBarDoubleLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_select_count)
    TextView tv_select_count;
    @BindView(R.id.toolbar_right)
    Button toolbarRight;
    @BindView(R.id.tag_flowlayout)
    TagFlowLayout tagFlowlayout;
    @Inject NetManager mNetManager;
    @Inject DaoSession mDaoSession;
    /**
     * Read in initData and read again inside the response callback, so both branches depend on it
     * staying unchanged while the request is in flight.
     */
    private String IsCorP;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qa_tag);
        // Views are bound before initTitle and initData use them.
        ButterKnife.bind(this);
        initTitle();
        initData();
    }

    private void initTitle() {
        Drawable drawable_left = DrawableUtils.tintDrawable(CommonUtil.getDrawable(R.mipmap.fanhui),
            ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
        drawable_left.setBounds(0, 0, drawable_left.getMinimumWidth(), drawable_left.getMinimumHeight());
        toolbarLeft.setCompoundDrawables(drawable_left, null, null, null);
        // Because it is set after ButterKnife.bind, this listener replaces the one bound through
        // @OnClick on the same button; both only finish the screen.
        toolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                QaTagActivity.this.finish();
            }
        });
        title.setText("选择标签");
        title.setTextColor(CommonUtil.getColor(R.color.navigation_title_color));
        toolbarRight.setText("确定");
        toolbarRight.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        toolbarRight.setPadding(0, 0, 0, 0);
        // Shows a count of zero until the list loads and any preselection updates it.
        setSelectText(0);
    }

    @Override protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        IsCorP = getIntent().getStringExtra("IsCorP");
        JsonObject object = BasicBean.newInstance(this);
        // Every request carries the saved login token; only the category request also sends the
        // school id, as a Long.
        object.addProperty("token", Setting.getInstance(this).getToken());
        String api = "qa/searchBiaoqian";//标签
        if (IsCorP.equals("1")) {
            api = "qa/queryQACategory";//分类
            object.addProperty("schoolId", Long.valueOf(Setting.getInstance(this).getSchoolId()));
        }
        //网络请求获取问答标签和分类
        mNetManager.getApiData(api, object, CacheMode.NO_CACHE)
            .subscribe(new YunduoProgressSubscriber<Response<String>>(this, true) {
                @Override protected void onHandleSuccess(Response<String> response) {
                    if (IsCorP.equals("1")) {
                        QaClassifiesBean listBean = JsonUtil
                            .json2Bean(response.body(), new TypeToken<QaClassifiesBean>() {});
                        // A flag other than 0 leaves the layout empty, and no message is shown
                        // here.
                        if (listBean.getFlag() == 0) {
                            List<TagBean> list = new ArrayList<>();
                            for (QaClassifiesBean.DataBean.QcListBean entity : listBean.getData().getQcList()) {
                                list.add(new TagBean(entity.getId(), entity.getClassifyName()));
                            }
                            setFlowLayout(list);
                        }
                    }
                    else {
                        QaTagBean tagBean = JsonUtil
                            .json2Bean(response.body(), new TypeToken<QaTagBean>() {});
                        if (tagBean.getFlag() == 0) {
                            List<TagBean> list = new ArrayList<>();
                            for (QaTagBean.DataBean entity : tagBean.getData()) {
                                // Tags and categories both map their id and classifyName into the
                                // same TagBean, so setFlowLayout treats them alike.
                                list.add(new TagBean(entity.getId(), entity.getClassifyName()));
                            }
                            setFlowLayout(list);
                        }
                    }
                }
            });
    }

    private void setFlowLayout(List<TagBean> list) {
        String lables = getIntent().getStringExtra("label");
        Set<Integer> selects = null;
        if (!TextUtils.isEmpty(lables)) {
            selects = new HashSet<>();
            String[] s = lables.split(",");
            // Matches by comparing each item id, as a string, with each part of the label. For
            // label "7,12" and item ids 3, 7, 12, the selected positions are 1 and 2. Label ids
            // not found in the list are ignored, and a repeated id is kept once by the set.
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < s.length; j++) {
                    if (String.valueOf(list.get(i).getId()).equals(s[j])) {
                        selects.add(i);
                    }
                }
            }
        }
        TagAdapter<TagBean> adapter = new TagAdapter<TagBean>(list) {
            @Override public View getView(FlowLayout parent, int position, TagBean s) {
                TextView tv = (TextView) LayoutInflater.from(mCtx)
                    .inflate(R.layout.item_tag_bbs_qa, parent, false);
                // Each tag gets its own selector and colour list, so a selected tag switches its
                // background and its text goes from gray to white.
                StateListDrawable drawable = CommonUtil.newSelector(R.drawable.radio_back_normal,
                    R.drawable.select_filter_popwin_table_fill_bg);
                ColorStateList colorStateList =
                    CommonUtil.createColorStateList(CommonUtil.getColor(R.color.gray_three),
                        CommonUtil.getColor(R.color.white));
                tv.setBackground(drawable);
                tv.setTextColor(colorStateList);
                tv.setText(s.getName());
                tv.setTag(s.getId());
                return tv;
            }

            @Override public void onSelected(int position, View view) {
                super.onSelected(position, view);
            }

            @Override public void unSelected(int position, View view) {
                super.unSelected(position, view);
            }
        };
        // Without a label extra nothing is preselected, and the counter keeps the zero set in
        // initTitle.
        if (selects != null) {
            adapter.setSelectedList(selects);
            setSelectText(selects.size());
        }
        // The layout itself refuses a fourth selection; the click listener below only adds the
        // message.
        tagFlowlayout.setMaxSelectCount(3);
        tagFlowlayout.setAdapter(adapter);
        tagFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override public boolean onTagClick(View view, int position, FlowLayout parent) {
                TagView tagView = (TagView) view;
                if (!tagView.isChecked()) {
                    // Tapping an unchecked tag while three are already chosen shows the limit
                    // message.
                    if (tagFlowlayout.getSelectedList().size() == 3) {
                        noticeError("最多选三个！");
                        return false;
                    }
                }
                return false;
            }
        });
        tagFlowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override public void onSelected(Set<Integer> selects) {
                // Updates the counter on each change, with the size of the layout's current
                // selection.
                setSelectText(selects.size());
            }
        });
    }

    private void setSelectText(int selected_count) {
        // Builds "已选择", then the count in blue, then "个"; a count of 2 gives 已选择2个.
        SimplifySpanBuild spanBuild = new SimplifySpanBuild("已选择");//相当于一个StringBuilder
        spanBuild.append(
            new SpecialTextUnit(String.format("%d", selected_count), CommonUtil.getColor(R.color.blue)))
        .append("个").build();
        tv_select_count.setText(spanBuild.build());
    }

    @OnClick({ R.id.toolbar_left, R.id.toolbar_right }) public void onViewClicked(View view) {
        switch (view.getId()) {
        case R.id.toolbar_left:
            finish();
            break;
        case R.id.toolbar_right:
            Set<Integer> sels = tagFlowlayout.getSelectedList();
            Intent i = new Intent();
            if (sels.size() > 0) {
                StringBuilder ids = new StringBuilder();
                for (Integer integer : sels) {
                    // Selected positions are mapped back to ids through the adapter. For ids 4 and
                    // 9 the builder ends "4,9,", and removing the last character gives "4,9". The
                    // order follows the set's iteration.
                    ids.append(((TagBean) tagFlowlayout.getAdapter().getItem(integer)).getId());
                    ids.append(",");
                }
                // With nothing selected this is skipped, so the result intent carries no "list"
                // extra at all, rather than an empty string.
                i.putExtra("list", ids.deleteCharAt(ids.toString().length() - 1).toString());
            }
            // Result code 0x005 is set every time confirm is pressed, with or without a selection.
            setResult(0x005, i);
            finish();
            break;
        }
    }

    /**
     * Holds only the id returned in the result and the name shown on the tag. As a non-static
     * inner class, each instance keeps a reference to the activity.
     */
    class TagBean {

        private int id;
        private String name;

        public TagBean(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
