/*
 * Static lookups over the adapter's flat list of chapter headers (type 0) and lesson rows (type
 * 1). A lesson is linked to its chapter by matching the header's id with the lesson's module id.
 * The item passed in must be a DownLoadVideo, or the cast fails. Only entries currently in the
 * list are searched, so children of collapsed headers are not found.
 */
package com.dravadex.yunduoketang.view.activity.newCache.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dravadex.yunduoketang.database.bean.DownLoadVideo;
import com.dravadex.yunduoketang.database.bean.VideoCourseBean;

import java.util.ArrayList;
import java.util.List;

public class ParseHelper {
    /**
     * Returns the first matching header, or null when none is in the list.
     */
    public static VideoCourseBean getGroupBean(List<MultiItemEntity> mData, MultiItemEntity item, int mItemType) {
        DownLoadVideo downLoadVideo = (DownLoadVideo) item;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getItemType() == 0) {
                if (((VideoCourseBean) mData.get(i)).getId() == downLoadVideo.getModuleId()) {
                    return (VideoCourseBean) mData.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Collects the lessons that share the item's module id, in list order, including the item
     * itself when it is in the list.
     */
    public static List<DownLoadVideo> getChildList(List<MultiItemEntity> mData, MultiItemEntity item, int mItemType) {
        DownLoadVideo downLoadVideo = (DownLoadVideo) item;
        List<DownLoadVideo> downLoadVideos = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getItemType() == 0) {
                continue;
            } else if (mData.get(i).getItemType() == 1) {
                if (((DownLoadVideo) mData.get(i)).getModuleId() == downLoadVideo.getModuleId()) {
                    downLoadVideos.add((DownLoadVideo) mData.get(i));
                }
            }
        }
        return downLoadVideos;
    }

    /**
     * Returns the index of the matching header; it returns 0 both for a header at index 0 and when
     * no header matches.
     */
    public static int getGroupPosition(List<MultiItemEntity> mData, MultiItemEntity item, int mItemType) {
        DownLoadVideo downLoadVideo = (DownLoadVideo) item;
        int position = 0;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getItemType() == 0) {
                VideoCourseBean videoCourseBean = (VideoCourseBean) mData.get(i);
                if (videoCourseBean.getId() == downLoadVideo.getModuleId()) {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }
}
