/*
 * Lets the user write or edit a comment on one course. onCreate reads the course id and the
 * face-to-face flag, wires the toolbar, and asks EditCommentActivityPrenter for rating dimensions,
 * the user's existing comment and, when the flag is set, the teachers. initRatingBarGroup,
 * getCommData and setTeacherData are public and turn those results into views and state. push()
 * gathers the text, the checked teacher, the star values and the anonymous box and hands them to
 * the presenter together with mCommentId.
 */
package com.dravadex.yunduoketang.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.activity.presenter.EditCommentActivityPrenter;
import com.dravadex.yunduoketang.view.bean.CommentRatingBarBean;
import com.dravadex.yunduoketang.view.bean.CommentSelectTeacherBean;
import com.dravadex.yunduoketang.view.bean.CourseCommetnsBean;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Comments on a course (classid): a star rating per dimension, the text, anonymous or not, and for
 * a face-to-face course (meetflag) the teacher. The user's own earlier comment is loaded and
 * updated rather than doubled.
 */
public class PushCommentsActivity extends BaseActivity {
    @Inject
    NetManager mNetManager;

    private EditCommentActivityPrenter mPresenter;
    /**
     * Course id as a long from the intent, -1 when the extra is absent; it is narrowed to int for
     * every presenter call.
     */
    private long mClassId;
    /**
     * Stays 0 until getCommData finds an existing comment, and is passed unchanged to
     * pushCommentData.
     */
    private int mCommentId;
    private LinearLayout mRatingGroup;
    private RadioGroup mTeachers;
    private EditText mComment;
    private CheckBox mHideUser;
    /**
     * mRatingBars and mDimensions are parallel lists: the bar at index i rates the dimension at
     * index i.
     */
    private final List<RatingBar> mRatingBars = new ArrayList<>();
    private final List<CommentRatingBarBean.DataBean> mDimensions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_comments);
        boolean meetFlag = getIntent().getBooleanExtra(CourseCommentsActivity.MEET_FLAG, false);
        mClassId = getIntent().getLongExtra(CourseCommentsActivity.COMMCLASS_TYPEID, -1);
        ((TextView) findViewById(R.id.title)).setText("发表评论");
        findViewById(R.id.toolbar_left).setOnClickListener(v -> finish());
        findViewById(R.id.toolbar_right).setOnClickListener(v -> push());
        mRatingGroup = findViewById(R.id.ll_rating_group);
        mTeachers = findViewById(R.id.rg_teacher);
        mComment = findViewById(R.id.ed_comment);
        mHideUser = findViewById(R.id.cb_hide_user);

        // Built with the injected mNetManager; the dimension and comment requests start at once,
        // and the teacher request only when meetFlag is set.
        mPresenter = new EditCommentActivityPrenter(mNetManager, this);
        mPresenter.getHttpCourseCommentDimension();
        mPresenter.getHttpCourseCommentsData((int) mClassId);
        // Without meetFlag no teacher buttons are added, so push finds no checked button and sends
        // a null teacher id.
        if (meetFlag) {
            mPresenter.getHttpTeacherData((int) mClassId);
        }
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    /**
     * A five-star bar per rating dimension, full by default.
     */
    public void initRatingBarGroup(List<CommentRatingBarBean.DataBean> dimensions) {
        // The old bars and both lists are cleared first, so a repeated call rebuilds the group
        // instead of appending to it and the two lists stay aligned.
        mRatingGroup.removeAllViews();
        mRatingBars.clear();
        mDimensions.clear();
        for (CommentRatingBarBean.DataBean dimension : dimensions) {
            TextView name = new TextView(this);
            name.setText(dimension.getName());
            mRatingGroup.addView(name);
            RatingBar bar = new RatingBar(this);
            bar.setNumStars(5);
            // A step size of 1 keeps ratings to whole stars, so the int cast in push loses
            // nothing.
            bar.setStepSize(1);
            bar.setRating(5);
            mRatingGroup.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            mRatingBars.add(bar);
            mDimensions.add(dimension);
        }
    }

    public void setTeacherData(List<CommentSelectTeacherBean.DataBean> teachers) {
        mTeachers.removeAllViews();
        for (CommentSelectTeacherBean.DataBean teacher : teachers) {
            RadioButton button = new RadioButton(this);
            // Each button needs a unique id for RadioGroup.check and getCheckedRadioButtonId to
            // work; the teacher id is carried in the tag.
            button.setId(View.generateViewId());
            button.setText(teacher.getName());
            button.setTag(teacher.getId());
            mTeachers.addView(button);
        }
        // The first teacher is preselected, so a teacher id is sent unless the user clears the
        // choice.
        mTeachers.check(mTeachers.getChildAt(0).getId());
        mTeachers.setVisibility(View.VISIBLE);
    }

    /**
     * The user's own comment on the course, when there is one, is edited.
     */
    public void getCommData(CourseCommetnsBean bean) {
        // Only the first item of the returned list is used as the user's own comment.
        if (CheckUtil.isNotEmpty(bean.getData())) {
            CourseCommetnsBean.DataBean mine = bean.getData().get(0);
            // The id is narrowed to int; a later push sends it so that this comment is edited.
            mCommentId = (int) mine.getId();
            mComment.setText(mine.getContent());
        }
    }

    private void push() {
        String comment = mComment.getText().toString().trim();
        // The check runs after trim, so text made only of spaces counts as empty.
        if (comment.isEmpty()) {
            ToastUtil.showStringToast(this, "请输入评论内容");
            return;
        }
        String teacherId = null;
        View checked = mTeachers.findViewById(mTeachers.getCheckedRadioButtonId());
        if (checked != null) {
            // The tag holds the teacher id, and String.valueOf turns it into the string that is
            // sent.
            teacherId = String.valueOf(checked.getTag());
        }
        // Each dimension as id:stars, and their mean as the score; without dimensions, full marks.
        StringBuilder detail = new StringBuilder();
        float total = 0;
        for (int i = 0; i < mRatingBars.size(); i++) {
            float stars = mRatingBars.get(i).getRating();
            total += stars;
            if (detail.length() > 0) detail.append(",");
            // Example: dimensions 3 and 7 rated 4 and 5 give the detail 3:4,7:5, a total of 9 and
            // an average of 4.5.
            detail.append(mDimensions.get(i).getId()).append(":").append((int) stars);
        }
        float average = mRatingBars.isEmpty() ? 5 : total / mRatingBars.size();
        // The anonymous box is sent as 1 when checked and 0 when not.
        mPresenter.pushCommentData(mCommentId, (int) mClassId, teacherId, comment, mHideUser.isChecked() ? 1 : 0,
                average, detail.toString());
    }
}
