/*
 * Relays Polyv download progress for one video id to every attached lesson id. It keeps the
 * download's database row and each lesson's state in YunduoDownloadService in step. The row is
 * loaded once in the constructor and updated with current and total bytes on each progress
 * callback. That progress then becomes a percentage scaled to the stored file size for the posted
 * DownloadStateEvent. Success rewrites the row as fully downloaded and marks lessons COMPLETED,
 * while failure shows a toast per lesson and marks them ERROR.
 */
package com.dravadex.yunduoketang.service;

import android.annotation.SuppressLint;

import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.bean.PolyvDownloadInfo;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import com.easefun.polyvsdk.util.PolyvErrorMessageUtils;
import com.orhanobut.logger.Logger;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.event.DownloadStateEvent;
import com.dravadex.yunduoketang.view.typeEnum.DownloadState;

import java.util.ArrayList;
import java.util.List;

public class PolyvDownloadListener implements IPolyvDownloaderProgressListener {
    String TAG = getClass().getSimpleName();
    YunduoDownloadService service;
    List<Long> lessonidList = new ArrayList<>();
    private long time = 0;
    private String vid;
    /**
     * Row fetched by vid at construction; onDownload calls methods on it directly, so a row for
     * vid must exist before progress arrives.
     */
    private PolyvDownloadInfo downloadInfo;

    /**
     * Last total reported by onDownload; it stays 0 if success arrives without any progress
     * callback.
     */
    private long total;

    public PolyvDownloadListener(YunduoDownloadService service, long lessonid, String vid) {
        addLessonid2List(lessonid);
        this.vid = vid;
        this.service = service;
        this.downloadInfo = service.getDownloadSQLiteHelper().getDownloadFileByVid(vid);
    }

    public int getListenerNum() {
        return lessonidList.size();
    }

    public void addLessonid2List(long lessonid) {
        if (!isContain(lessonid)) {
            lessonidList.add(lessonid);
        }
    }

    public void removeLessonidFromList(long lessonid) {
        if (CheckUtil.isNotEmpty(lessonidList)) {
            int index = -1;
            for (int i = 0; i < lessonidList.size(); i++) {
                Long id = lessonidList.get(i);
                if (id == lessonid) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                lessonidList.remove(index);
            }
        }
    }

    public boolean isContain(long lessonid) {
        boolean result = false;
        if (CheckUtil.isNotEmpty(lessonidList)) {
            for (Long id : lessonidList) {
                if (lessonid == id) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onDownload(long current, long total) {
        //视频总大小
        this.total = total;

        //更新数据库中视频下载大小
        downloadInfo.setPercent(current);
        downloadInfo.setTotal(this.total);
        // The row is written once per callback, before the per-lesson loop posts any event.
        service.getDownloadSQLiteHelper().update(downloadInfo, current, this.total);

        if (CheckUtil.isNotEmpty(lessonidList)) {
            for (Long lessonid :
                    lessonidList) {
                long id = lessonid;
                synchronized (service.getVideoMap()) {
                    DownloadState state = service.getVideoState(id);
                    // The percentage uses integer math on the stored bytes: percent 30 of total
                    // 120 gives 25, and with a file size of 2000 the event reports 500 bytes; a
                    // zero total gives 0 instead of dividing by zero.
                    int progress = downloadInfo.getTotal() == 0 ? 0 : (int) (downloadInfo.getPercent() * 100 / downloadInfo.getTotal());
                    //等待或下载中时，改变为下载中状态
                    if (state == DownloadState.DOWNLOGING || state == DownloadState.WAITING) {
                        state = DownloadState.DOWNLOGING;
                        service.changeVideoState(id, vid, state);
                    } else if (state == DownloadState.COMPLETED) {
                        service.getEventBus().post(new DownloadStateEvent(id, vid, DownloadState.COMPLETED, downloadInfo.getFilesize() * progress / 100, downloadInfo.getFilesize()));
                    }
                    // Posted for every lesson whatever its state. A COMPLETED lesson gets a
                    // COMPLETED event followed by this DOWNLOGING one. A lesson in another state
                    // such as PAUSEING still gets DOWNLOGING without its stored state changing.
                    service.getEventBus().post(new DownloadStateEvent(id, vid, DownloadState.DOWNLOGING, downloadInfo.getFilesize() * progress / 100, downloadInfo.getFilesize()));
                }
            }
        }
    }

    @Override
    public void onDownloadSuccess() {
        if (CheckUtil.isNotEmpty(lessonidList)) {
            for (Long lessonid :
                    lessonidList) {
                long id = lessonid;
                // With no progress seen, total becomes 1 so the row is written as 1 of 1 bytes,
                // which still reads as fully downloaded.
                if (total == 0) {
                    total = 1;
                }
                // The row is looked up again instead of using downloadInfo and skipped when
                // absent; the lesson is marked COMPLETED either way.
                PolyvDownloadInfo downloadFileInfo = service.getDownloadSQLiteHelper().getDownloadFileByVid(vid);
                if (CheckUtil.isNotEmpty(downloadFileInfo)) {
                    //更新已下载大小属性
                    service.getDownloadSQLiteHelper().update(downloadFileInfo, total, total);
                }
                service.changeVideoState(id, vid, DownloadState.COMPLETED);
            }
        }
    }

    @Override
    public void onDownloadFail(PolyvDownloaderErrorReason reason) {
        if (CheckUtil.isNotEmpty(lessonidList)) {
            for (Long lessonid :
                    lessonidList) {
                long id = lessonid;
                //当下载错误后，可以从reason中获知下载失败的原因
                PolyvDownloadInfo downloadFileInfo = service.getDownloadSQLiteHelper().getDownloadFileByVid(vid);
                // The error text depends only on the reason's type, so every lesson in the loop
                // logs and toasts the same message.
                int errorType = reason.getType();
                String content = PolyvErrorMessageUtils.getDownloaderErrorMessage(errorType);

                Logger.e(TAG + vid + ";onDownloadFail:" + content);
                // One toast per attached lesson, each showing the title stored for this vid when a row exists.
                String title = CheckUtil.isNotEmpty(downloadFileInfo) ? downloadFileInfo.getTitle() + ":" : "";
                ToastUtil.showStringToast(YunApplation.context, title + content);
                service.changeVideoState(id, vid, DownloadState.ERROR);
            }
        }
    }
}
