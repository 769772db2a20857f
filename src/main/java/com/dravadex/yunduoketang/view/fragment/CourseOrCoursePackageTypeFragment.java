/*
 * Shows a two-tab picker that switches between a course category list and a course package
 * category list. The two lists are child fragments stacked in one container, with only one shown
 * at a time. onCreate sends one network request per list, and each success callback hands its
 * parsed data to the matching child created in initView. The radio group decides which child is
 * visible. The confirm button posts a Home5ConfirmButtonEvent tagged 0 or 1 according to that
 * visibility, while reset posts Home5ResetButtonEvent(0) over EventBus.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.CourseList;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.CategoryResponse;
import com.dravadex.yunduoketang.net.response.bean.CategoryBean;
import com.dravadex.yunduoketang.net.response.bean.SubjectResponse;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.TextViewUtils;
import com.dravadex.yunduoketang.view.event.Home5ConfirmButtonEvent;
import com.dravadex.yunduoketang.view.event.Home5ResetButtonEvent;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CourseOrCoursePackageTypeFragment extends BaseFragment {
    /**
     * Static, so every instance shares it. The last newInstance call wins. onCreate uses it for both
     * requests, and sets it itself in a new process where the system restores the fragment.
     */
    private static NetManager mNetManager;
    @BindView(R.id.course_or_coursepk_tv)
    TextView course_or_coursepk_tv;
    @BindView(R.id.tv5_type_title)
    TextView tv5TypeTitle;
    @BindView(R.id.rg_course_or_coursepk)
    RadioGroup rgCourseOrCoursepk;
    @BindView(R.id.rb_course)
    RadioButton rbCourse;
    @BindView(R.id.rb_coursepk)
    RadioButton rbCoursepk;
    @BindView(R.id.course_or_coursepk_close)
    ImageView courseOrCoursepkClose;
    @BindView(R.id.title_constraint)
    ConstraintLayout titleConstraint;
    @BindView(R.id.home5_bottom_linear)
    LinearLayout home5BottomLinear;
    Unbinder unbinder;
    /**
     * The radio listener and both request callbacks reach the children through these fields, which
     * initView assigns.
     */
    private Home5CourseTypeFragment courseTypeFragment;
    private Home5CoursePackageTypeFragment coursePackageTypeFragment;


    /**
     * Returns a fragment with no arguments; manager reaches it only through the static field.
     */
    public static CourseOrCoursePackageTypeFragment newInstance(NetManager manager) {
        mNetManager = manager;
        return new CourseOrCoursePackageTypeFragment();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mNetManager == null) {
            mNetManager = new NetManager(YunApplation.context);
        }
        // Both requests are sent once per onCreate; nothing else in this class reloads the lists.
        getCoursePkTypeList();//获取课程包分类数据
        getCourseTypeData();//获取课程分类数据

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_course_or_coursepk_type);
        unbinder = ButterKnife.bind(this, mContentView);
        setRadioButtonType();
        // Looking the children up by tag first reuses any that the child FragmentManager restored,
        // so the container does not get a second copy of each.
        courseTypeFragment = (Home5CourseTypeFragment) getChildFragmentManager().findFragmentByTag("courseType");
        coursePackageTypeFragment = (Home5CoursePackageTypeFragment) getChildFragmentManager().findFragmentByTag("coursePackageType");
        // One transaction applies the adds together with hiding the package list and showing the
        // course list. This matches the course button that setRadioButtonType checks, even when
        // the children were restored.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (courseTypeFragment == null) {
            courseTypeFragment = Home5CourseTypeFragment.newInstance();//课程分类
            transaction.add(R.id.course_or_coursepk_fragment, courseTypeFragment, "courseType");
        }
        if (coursePackageTypeFragment == null) {
            coursePackageTypeFragment = Home5CoursePackageTypeFragment.newInstance();//课程包分类
            transaction.add(R.id.course_or_coursepk_fragment, coursePackageTypeFragment, "coursePackageType");
        }
        transaction.hide(coursePackageTypeFragment);
        transaction.show(courseTypeFragment);
        transaction.commit();
        //设置底部阴影
        ViewCompat.setElevation(home5BottomLinear, 16);
        // ViewCompat takes these values in pixels, so 16 is not scaled for screen density.
        ViewCompat.setTranslationZ(home5BottomLinear, 16);
        //文字加粗
        TextViewUtils.setTextStyle(course_or_coursepk_tv, Typeface.BOLD);
        TextViewUtils.setTextStyle(tv5TypeTitle, Typeface.BOLD);


    }

    private void setRadioButtonType() {
        // Sets the group's starting state by hand: course checked with the selected background,
        // package with the normal one. setFragment later swaps the same two drawables.
        rbCourse.setChecked(true);
        rbCoursepk.setChecked(false);
        rbCourse.setBackground(CommonUtil.getDrawable(R.drawable.radio_back_select5));
        rbCoursepk.setBackground(CommonUtil.getDrawable(R.drawable.radio_back_normal5));
        ColorStateList colorStateList = CommonUtil.createColorStateList(CommonUtil.getColor(R.color.black), CommonUtil.getColor(R.color.blue));
        rbCourse.setTextColor(colorStateList);
        rbCoursepk.setTextColor(colorStateList);


    }

    @Override
    protected void setListener() {
        // checkedId is the id of the newly checked button and is passed straight to setFragment.
        rgCourseOrCoursepk.setOnCheckedChangeListener((group, checkedId) -> setFragment(checkedId));
        // The close icon and the title area both end the host activity rather than only this
        // fragment.
        courseOrCoursepkClose.setOnClickListener(view -> getActivity().finish());
        titleConstraint.setOnClickListener(view -> getActivity().finish());

    }


    @OnClick({R.id.confirm, R.id.reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                // isVisible is true only while the child is added, not hidden and its view is
                // shown. After switching to the package tab it is false, so 1 is posted.
                if (courseTypeFragment.isVisible())//是课程分类 0
                    EventBus.getDefault().post(new Home5ConfirmButtonEvent(0));
                else //课程包分类 1
                    EventBus.getDefault().post(new Home5ConfirmButtonEvent(1));

                break;
            case R.id.reset:
                // Reset carries 0 whichever list is shown.
                EventBus.getDefault().post(new Home5ResetButtonEvent(0));//重置 0

                break;
        }
    }


    private void getCoursePkTypeList() {
        // The body starts from BasicBean's fields plus token and schoolId from Setting.
        // getCourseTypeData builds the same body from the application context instead of the
        // activity.
        JsonObject jsonObject = BasicBean.newInstance(getActivity());
        jsonObject.addProperty("token", Setting.getInstance(context).getToken());
        jsonObject.addProperty("schoolId", Setting.getInstance(context).getSchoolId());
        mNetManager.getApiDataFirstNet("coursePackage/queryCategory", jsonObject)
                .subscribe(new YunduoProgressSubscriber<com.lzy.okgo.model.Response<String>>(CourseOrCoursePackageTypeFragment.this) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        CategoryResponse categoryResponse = JsonUtil.json2Bean(response.body(), new TypeToken<CategoryResponse>() {
                        });
                        // A flag of 0 counts as success. Data reaches the package list only when
                        // it is non-empty; an empty list leaves the child unchanged.
                        if (categoryResponse != null && categoryResponse.getFlag() == 0) {
                            List<CategoryBean> list = categoryResponse.getData();
                            if (CheckUtil.isNotEmpty(list)) {
                                coursePackageTypeFragment.setData(list, "");
                            }
                        } else {
                            // A nonzero flag shows the server's message. A body that fails to
                            // parse yields null and is dropped with no notice.
                            if (categoryResponse != null) {
                                CourseOrCoursePackageTypeFragment.this.noticeError(categoryResponse.getMsg());
                            }
                        }
                    }
                });
    }

    private void getCourseTypeData() {
        JsonObject jsonObject = BasicBean.newInstance(YunApplation.context);
        jsonObject.addProperty("token", Setting.getInstance(YunApplation.context).getToken());
        jsonObject.addProperty("schoolId", Setting.getInstance(YunApplation.context).getSchoolId());
        // Sent with CacheMode.NO_CACHE through a plain BaseSubscriber, unlike the package request,
        // which passes this fragment to YunduoProgressSubscriber.
        mNetManager.getApiData("system/queryConfigItem", jsonObject, CacheMode.NO_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(com.lzy.okgo.model.Response<String> stringResponse) {
                        SubjectResponse subjectResponse = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<SubjectResponse>() {
                        });
                        // Unlike the package request, the list is passed on without an emptiness
                        // check, and a nonzero flag shows no message.
                        if (subjectResponse != null && subjectResponse.getFlag() == 0) {
                            ArrayList<CourseList> courseLists = subjectResponse.getData();
                            courseTypeFragment.setData(courseLists);
                        }
                    }
                });
    }

    /**
     * Runs on each checked change. Example: tapping the package button gives rb_coursepk, which
     * then gets the selected background while one transaction hides the course list and shows the
     * package list. An id matching neither button, such as -1 from a cleared group, changes
     * nothing.
     */
    private void setFragment(int i) {
        switch (i) {
            case R.id.rb_course:
                // The isChecked guard makes the swap follow the button's actual state.
                if (rbCourse.isChecked()) {
                    rbCourse.setBackground(CommonUtil.getDrawable(R.drawable.radio_back_select5));
                    rbCoursepk.setBackground(CommonUtil.getDrawable(R.drawable.radio_back_normal5));
                    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                    ft.hide(coursePackageTypeFragment);
                    ft.show(courseTypeFragment);
                    ft.commit();
                }
                break;
            case R.id.rb_coursepk:
                if (rbCoursepk.isChecked()) {
                    rbCoursepk.setBackground(CommonUtil.getDrawable(R.drawable.radio_back_select5));
                    rbCourse.setBackground(CommonUtil.getDrawable(R.drawable.radio_back_normal5));
                    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                    ft.hide(courseTypeFragment);
                    ft.show(coursePackageTypeFragment);
                    ft.commit();
                }
                break;


        }
    }

    /**
     * The base class's visibility callbacks are left empty; loading happens in onCreate instead.
     */
    @Override
    public void onFirstUserVisible(boolean isNotNull) {

    }


    @Override
    public void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {

    }
}
