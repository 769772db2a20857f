/*
 * Binds one row per course on the downloads page, showing the count of cached sections and their
 * total size. convert first resets the percent field, then walks the item's videos. For each
 * video, by storage type, it asks either the CC download controller or the Polyv download database
 * for a size and adds it into percent. The row text is built only after this loop. Edit mode, read
 * from the owning MyDownloadActivity, decides whether the selection checkbox appears. A static
 * list of download wrappers is searched under its own lock by a private lookup helper.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easefun.polyvsdk.bean.PolyvDownloadInfo;
import com.easefun.polyvsdk.database.PolyvDownloadSQLiteHelper;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.database.bean.DownLoadVideo;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.FileUtils;
import com.dravadex.yunduoketang.util.SqlUtil;
import com.dravadex.yunduoketang.util.TextViewUtils;
import com.dravadex.yunduoketang.view.activity.MyDownloadActivity;
import com.dravadex.yunduoketang.view.activity.cc.DownloadInfo;
import com.dravadex.yunduoketang.view.activity.cc.downloadutil.DownloadController;
import com.dravadex.yunduoketang.view.activity.cc.downloadutil.DownloaderWrapper;
import com.dravadex.yunduoketang.view.bean.CourseDownloadBean;
import com.dravadex.yunduoketang.view.typeEnum.EditStatusEnum;
import com.dravadex.yunduoketang.view.typeEnum.VideoStorageTypeEnum;
import com.dravadex.yunduoketang.view.widget.ShadowDrawable;

import java.util.ArrayList;
import java.util.List;

public class MyDownloadAdapter extends BaseQuickAdapter<CourseDownloadBean, BaseViewHolder> {

    MyDownloadActivity activity;
    PolyvDownloadSQLiteHelper downloadSQLiteHelper;
    /**
     * Shared by all adapter instances; the lookup below synchronizes on this list while iterating
     * it.
     */
    public static ArrayList<DownloaderWrapper> downloadedList = new ArrayList<>();

    /**
     * Running size total for the row being bound, reset at the start of convert and read at its
     * end, so it is meaningful only within a single convert call.
     */
    long percent=0;

    public MyDownloadAdapter(MyDownloadActivity activity) {
        super(R.layout.item_my_download);
        this.activity = activity;
        downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(activity);

    }

    @Override
    protected void convert(BaseViewHolder helper, CourseDownloadBean item) {
        percent=0;
        ImageView courseImage=helper.getView(R.id.item_course_image);
        ImageView courseImage0 = helper.getView(R.id.item_course_image0);
        ImageView courseImage1 = helper.getView(R.id.item_course_image1);
        TextView courseName = helper.getView(R.id.item_course_name);
        TextView downloadNum = helper.getView(R.id.item_download_num);
        CheckBox imgSelect = helper.getView(R.id.img_select);
        imgSelect.setBackgroundResource(R.drawable.yddl_chebox);
        ShadowDrawable.setShadowDrawable(courseImage0, Color.parseColor("#ffffff"), 0, Color.parseColor("#1a000000"), 4, 3, -5);
        ShadowDrawable.setShadowDrawable(courseImage1, Color.parseColor("#ffffff"), 0, Color.parseColor("#1a000000"), 4, 3, -5);
        // In normal mode the checkbox is hidden. In edit mode its checked state is set from the
        // item on every bind, so a recycled row does not keep another course's selection.
        if (activity.getEditStatusEnum() == EditStatusEnum.NORMAL) {
            imgSelect.setVisibility(View.GONE);
        } else {
            imgSelect.setVisibility(View.VISIBLE);
            if (item.isSelected()) {
                imgSelect.setChecked(true);
            } else {
                imgSelect.setChecked(false);
            }
        }
        List<DownLoadVideo> downLoadVideoList=item.getList();
        // 累加本课程下已缓存视频的大小
        for (int i=0;i<item.getList().size();i++){
            DownLoadVideo video=item.getList().get(i);
            VideoStorageTypeEnum mStorageTypeEnum = VideoStorageTypeEnum.getTypeEnumByName(video.getStorageType());
            switch (mStorageTypeEnum){
                case VIDEO_STORAGE_TYPE_CC:
                    initItemCCView(video.getVid());
                    break;
                case VIDEO_STORAGE_TYPE_BLVS:
                    initItemBlvsView(video.getVid());
                    break;
                // Videos whose storage type is neither CC nor BLVS add nothing to the total.
                default:
                    break;
            }
        }
        courseName.setTextColor(mContext.getResources().getColor(R.color.black));
        TextViewUtils.setTextStyle(courseName, Typeface.BOLD);
        // The name and cover come from the first video, so the item's list must not be empty here.
        TextViewUtils.setText(courseName,downLoadVideoList.get(0).getCourseName());
        GlideApp.with(activity).load(downLoadVideoList.get(0).getCover())
                .placeholder(R.mipmap.img_default)
                .error(R.mipmap.img_default)
                .into(courseImage);
        // Reads as "已缓存:", the section count from SqlUtil over the same video list, "节/", and then
        // percent formatted by FileUtils.getFileSizeBySize.
        downloadNum.setText(new StringBuffer()
                .append("已缓存:")
                .append(SqlUtil.getNumByDownLoadVideoType(downLoadVideoList,null))
                .append("节")
                .append("/")
                .append(FileUtils.getFileSizeBySize(percent))
                .toString());
    }

    /**
     * Adds the file size stored in the Polyv download database for this vid; a vid with no record
     * adds nothing.
     */
    private void initItemBlvsView(String vid) {
        PolyvDownloadInfo downloadInfo = downloadSQLiteHelper.getDownloadFileByVid(vid);
        if(CheckUtil.isNotEmpty(downloadInfo)){
            percent+=downloadInfo.getFilesize();
        }
    }

    /**
     * Adds the start value of the CC download info found through DownloadController for this vid;
     * a missing wrapper or missing info adds nothing.
     */
    private void initItemCCView(String vid) {
        DownloaderWrapper mDownloaderWrapper = DownloadController.getDownloaderWrapperByVid(vid);
        DownloadInfo downloadInfo = null;
        if(CheckUtil.isNotEmpty(mDownloaderWrapper)){
            downloadInfo = mDownloaderWrapper.getDownloadInfo();
        }
        if(CheckUtil.isNotEmpty(downloadInfo)){
            percent+=downloadInfo.getStart();
        }
    }

    /**
     * Holds the list's lock while searching downloadedList for a wrapper whose video id matches
     * vid, ignoring case. On a match it sets that info's status to 400 and returns the wrapper;
     * with no match it returns null.
     */
    private static DownloaderWrapper getDownloaderWrapperByVid(String vid) {
        if(CheckUtil.isNotEmpty((Object) null))return null;
        DownloaderWrapper mDownloaderWrapper = null;
        synchronized (MyDownloadAdapter.downloadedList) {
            for (DownloaderWrapper downloader : MyDownloadAdapter.downloadedList) {
                DownloadInfo downloadInfo = downloader.getDownloadInfo();
                if (downloadInfo.getVideoId().equalsIgnoreCase(vid)) {
                    downloadInfo.setStatus(400);
                    mDownloaderWrapper = downloader;
                    break;
                }
            }
            return mDownloaderWrapper;
        }
    }

}
