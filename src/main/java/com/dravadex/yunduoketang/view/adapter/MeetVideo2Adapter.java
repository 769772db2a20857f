/*
 * Shows a course's video catalogue as a two-level expandable list. VideoCourseBean chapters are
 * item type 0 and YunduoLecture lectures are item type 1. Tapping a chapter row expands or
 * collapses it. A lecture row shows its file type, study progress for bought courses, a free or
 * trial badge, playing highlight and video length. Tapping a lecture looks up its chapter in
 * `videoList` by the lecture's `parentPosition` and calls the activity's `onVideoClick`, so
 * `videoList` order must match the chapter indexes the lectures carry. `getUnFinishVideo` scans
 * the same list to pick where to resume.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.net.response.bean.VideoCourseBean;
import com.dravadex.yunduoketang.net.response.bean.YunduoLecture;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.TextViewUtils;
import com.dravadex.yunduoketang.view.activity.MeetCourseDetailBaseActivity;
import com.dravadex.yunduoketang.view.typeEnum.VideoFileTypeEnum;

import java.util.List;

public class MeetVideo2Adapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * These ids must equal the item types returned by the entities in `data`; each maps to its own
     * layout in the constructor.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LECTURE = 1;

    private MeetCourseDetailBaseActivity activity;
    /**
     * `show` is the up arrow drawn for an expanded chapter; `hide` is the down arrow.
     */
    private Drawable hide;
    private Drawable show;

    /**
     * "0" keeps chapter names as they are; any other value makes `modifyChapterName` strip the
     * prefix.
     */
    private String isNeedHideChapterName;

    /**
     * 记录当前用户的学习记录
     */
    List<VideoCourseBean> videoList;

    public MeetVideo2Adapter(MeetCourseDetailBaseActivity context, List<MultiItemEntity> data, List<VideoCourseBean> videoList, String isNeedHideChapterName) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_video_2_expandable_lv0);
        addItemType(TYPE_LECTURE, R.layout.item_video_2_expandable_lv1);
        this.activity = context;
        this.videoList = videoList;
        this.isNeedHideChapterName = isNeedHideChapterName;
        // Bounds are set once here because `setCompoundDrawables`, unlike its intrinsic-bounds
        // variant, draws a drawable only after its bounds are set.
        show = context.getResources().getDrawable(R.mipmap.xigrig_up);
        hide = context.getResources().getDrawable(R.mipmap.xigrig_down);
        show.setBounds(0, 0, show.getMinimumWidth(), show.getMinimumHeight());
        hide.setBounds(0, 0, hide.getMinimumWidth(), hide.getMinimumHeight());
    }

    //获得未学完的视频，为空的时候获得第一个
    public Object[] getUnFinishVideo() {
        // Returns null for a null or empty list; otherwise returns a two-element array of chapter
        // and lecture.
        if (CheckUtil.isEmpty(videoList))
            return null;
        for (int parentPosition = 0; parentPosition < videoList.size(); parentPosition++) {
            for (int childPosition = 0; childPosition < videoList.get(parentPosition).getLectures().size(); childPosition++) {
                // The first lecture in chapter-then-lecture order whose `studyStatus` is not 3 is
                // returned. Each lecture is cast to YunduoLecture.
                if (((YunduoLecture) videoList.get(parentPosition).getLectures().get(childPosition)).getStudyStatus() != 3) {
                    return new Object[]{videoList.get(parentPosition),
                            videoList.get(parentPosition).getLectures().get(childPosition)};
                }
            }
        }
        if (CheckUtil.isNotEmpty(videoList)) {
            // Reached when every lecture has status 3. For example, two fully studied chapters
            // return chapter 0 with its first lecture.
            return new Object[]{videoList.get(0), videoList.get(0).getLectures().get(0)};
        }
        return null;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        int viewType = helper.getItemViewType();
        switch (viewType) {
            case TYPE_LEVEL_0:
                TextView tvName = (TextView) helper.getView(R.id.item_course_type_name);
                VideoCourseBean chapter = (VideoCourseBean) item;
                TextViewUtils.setText(tvName, modifyChapterName(chapter.getChapterName()));
                // Chapters with sub-items show the up arrow when expanded and the down arrow
                // otherwise; chapters without sub-items always start with the down arrow.
                tvName.setCompoundDrawables(null, null, chapter.hasSubItem() ? (chapter.isExpanded() ? show : hide) : hide, null);
                helper.getView(R.id.li_all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (chapter.hasSubItem()) {
                                // The position is read at click time, since expanding or
                                // collapsing other chapters shifts adapter positions after
                                // binding.
                                int pos = helper.getAdapterPosition();
                                if (chapter.isExpanded()) {
                                    collapse(pos, true);
                                } else {
                                    expand(pos, true);
                                }
                            } else {
                                // A chapter with no sub-items has nothing to insert, so only its
                                // flag and this view's arrow toggle.
                                chapter.setExpanded(!chapter.isExpanded());
                                Drawable currHide = hide;
                                Drawable showOrHideDrawable = chapter.isExpanded() ? show : hide;
                                tvName.setCompoundDrawables(null, null, showOrHideDrawable, null);
                            }
                        } catch (Exception e) {
                            // Any exception from expand or collapse is printed and swallowed, so
                            // the click has no effect.
                            e.printStackTrace();
                        }
                    }
                });

                break;
            case TYPE_LECTURE:

                SuperButton dirTvType = (SuperButton) helper.getView(R.id.yd_dir_tv_type);
                SuperButton dirTvPrice = (SuperButton) helper.getView(R.id.yd_dir_tv_price);
                TextView dirTvTitle = (TextView) helper.getView(R.id.yd_dir_tv_title);
                TextView dirTvPercent = (TextView) helper.getView(R.id.yd_dir_tv_percent);
                TextView dirTvTime = (TextView) helper.getView(R.id.yd_dir_tv_time);

                final YunduoLecture lecture = (YunduoLecture) item;
                // Any enum value not listed below gets the `type_no` label.
                VideoFileTypeEnum typeEnum = VideoFileTypeEnum.getTypeEnumByName(lecture.getFileType());
                switch (typeEnum) {
                    case FILE_TYPE_VIDEO:
                        dirTvType.setText(R.string.type_video);
                        break;
                    case FILE_TYPE_FLASH:
                        dirTvType.setText(R.string.type_flash);
                        break;
                    case FILE_TYPE_AUDIO:
                        dirTvType.setText(R.string.type_voice);
                        break;
                    case FILE_TYPE_PPT:
                        dirTvType.setText(R.string.type_ppt);
                        break;
                    case FILE_TYPE_DOC:
                        dirTvType.setText(R.string.type_doc);
                        break;
                    case FILE_TYPE_TEST:
                        dirTvType.setText(R.string.type_test);
                        break;
                    default:
                        dirTvType.setText(R.string.type_no);
                        break;
                }

                boolean isPercentShow = false;
                String percent = "";
                //学习状态
                Integer buyFlag = activity.getmCourseDetail().getBuyFlag();
                // Progress appears only when the course's `buyFlag` is 1. A playing lecture shows
                // the progress view with empty text.
                if (buyFlag == 1) {
                    if (lecture.isPlaying()) {
                        isPercentShow = true;
                    } else {
                        // Status 1 hides progress. Status 2 shows the studied label. Status 3
                        // shows the finished label. Any other value shows the not-studied label.
                        switch (lecture.getStudyStatus()) {
                            case 1:
                                break;
                            case 2:
                                isPercentShow = true;
                                percent = "已学";
                                //视频显示,已学进度百分比
                                if ("video".equalsIgnoreCase(lecture.getFileType())) {
                                    String videoLeanPercent = lecture.getVideoLeanPercent();
                                    float percentFloat = 0;
                                    try {
                                        percentFloat = Float.parseFloat(videoLeanPercent);
                                        percentFloat = percentFloat > 100 ? 100 : percentFloat;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    percent = percent + percentFloat + "%";
                                }
                                break;
                            case 3:
                                percent = "已学完";
                                isPercentShow = true;
                                break;
                            default:
                                percent = "未学习";
                                isPercentShow = true;
                                break;
                        }
                    }
                    dirTvPercent.setVisibility(isPercentShow ? View.VISIBLE : View.GONE);
                    TextViewUtils.setText(dirTvPercent, percent);
                } else {
                    dirTvPercent.setVisibility(View.GONE);
                }


                //权限和价格 has the authority and price
                switch (lecture.getFreeFlag()) {
                    case 1:
                        dirTvPrice.setVisibility(buyFlag == 1 ? View.GONE : View.VISIBLE);
                        dirTvPrice.setText("免费");
                        dirTvPrice.setTextColor(CommonUtil.getColor(R.color.blue));
                        dirTvPrice.setShapeStrokeColor(CommonUtil.getColor(R.color.blue))
                                .setShapeSolidColor(CommonUtil.getColor(R.color.black_live_course_datail_tv_blue)).setUseShape();
                        break;
                    case 2:
                        dirTvPrice.setVisibility(buyFlag == 1 ? View.GONE : View.VISIBLE);
                        dirTvPrice.setText("试听");
                        dirTvPrice.setTextColor(CommonUtil.getColor(R.color.blue));
                        dirTvPrice.setShapeStrokeColor(CommonUtil.getColor(R.color.blue))
                                .setShapeSolidColor(CommonUtil.getColor(R.color.black_live_course_datail_tv_blue)).setUseShape();
                        break;
                    default:
                        dirTvPrice.setVisibility(View.GONE);
                        break;
                }

                //设置title
                dirTvTitle.setText(lecture.getLectureName());
                //正在播放的高亮样式
                if (lecture.isPlaying()) {
                    dirTvTitle.setTextColor(CommonUtil.getColor(R.color.blue));
                    dirTvType.setTextColor(CommonUtil.getColor(R.color.blue));
                    dirTvPercent.setTextColor(CommonUtil.getColor(R.color.blue));
                    dirTvTime.setTextColor(CommonUtil.getColor(R.color.blue));

                    dirTvType.setShapeStrokeColor(CommonUtil.getColor(R.color.blue))
                            .setShapeSolidColor(CommonUtil.getColor(R.color.black_live_course_datail_tv_blue)).setUseShape();
                } else {//默认样式
                    dirTvTitle.setTextColor(CommonUtil.getColor(R.color.black_2a));
                    dirTvType.setTextColor(CommonUtil.getColor(R.color.black_2a));
                    dirTvPercent.setTextColor(CommonUtil.getColor(R.color.grey_course_datail_tv_old_money));
                    dirTvTime.setTextColor(CommonUtil.getColor(R.color.grey_course_datail_tv_old_money));
                    dirTvType.setShapeStrokeColor(CommonUtil.getColor(R.color.black_2a))
                            .setShapeSolidColor(CommonUtil.getColor(R.color.select_gray)).setUseShape();
                    if (lecture.getStudyStatus() == 3) {//已学完
                        dirTvTitle.setTextColor(CommonUtil.getColor(R.color.grey_course_datail_tv_old_money));
                    }
                }

                //时长仅仅视频才显示
                if ("video".equalsIgnoreCase(lecture.getFileType())) {
                    dirTvTime.setVisibility(View.VISIBLE);
                    dirTvTime.setText(lecture.getVideoTime());
                } else {
                    dirTvTime.setVisibility(View.GONE);
                }
                helper.getView(R.id.li_all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // `parentPosition` indexes `videoList`, not the adapter data. The call
                        // passes true with the chapter and lecture.
                        int parentPosition = lecture.getParentPosition();
                        VideoCourseBean bean = videoList.get(parentPosition);
                        activity.onVideoClick(bean, lecture, true);
                    }
                });
                break;
        }
    }

    private String modifyChapterName(String chapterName) {
        if (isNeedHideChapterName.equals("0"))
            return chapterName;
        // Keeps the text after the first full-width colon. For example, "Chapter 1：Intro" becomes
        // "Intro". With no colon, `indexOf` gives -1, plus 1 is 0, so the whole name is kept.
        return chapterName.substring(chapterName.indexOf("：") + 1, chapterName.length());
    }

}
