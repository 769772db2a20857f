/*
 * Relays the CC download SDK's callbacks for one video id to every lesson id attached to it. For
 * each lesson it writes the state through YunduoDownloadService and posts DownloadStateEvent
 * objects on the service's event bus. Several lessons can share one download, so callers attach
 * lessons with addLessonid2List, detach them with removeLessonidFromList and read getListenerNum
 * for how many remain. Progress callbacks move lessons to DOWNLOGING, status codes are mapped to
 * one DownloadState applied to every lesson under the service's video map lock, and an exception
 * marks them all ERROR.
 */
package com.dravadex.yunduoketang.service;

import android.annotation.SuppressLint;

import com.bokecc.sdk.mobile.download.DownloadListener;
import com.bokecc.sdk.mobile.exception.HuodeException;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.view.event.DownloadStateEvent;
import com.dravadex.yunduoketang.view.typeEnum.DownloadState;

import java.util.ArrayList;
import java.util.List;

public class CCDownloadListener implements DownloadListener {
    String TAG = getClass().getSimpleName();
    YunduoDownloadService service;
    /**
     * Lesson ids attached to this download; addLessonid2List refuses ids already present, so the
     * size is the count of distinct lessons.
     */
    List<Long> lessonidList = new ArrayList<>();

    /**
     * Video id fixed at construction; the callbacks put this value into state changes and events
     * instead of the videoId argument they receive.
     */
    String vid;

    public CCDownloadListener(YunduoDownloadService service, long lessonid, String vid) {
        addLessonid2List(lessonid);
        this.vid = vid;
        this.service = service;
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
                // The Long is unboxed here, so ids are compared by value; only the first match is
                // removed, and the no-duplicate rule makes it the only one.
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
    public void handleProcess(long current, long total, String videoId) {
        if (CheckUtil.isNotEmpty(lessonidList)) {
            for (Long lessonid :
                    lessonidList) {
                long id = lessonid;

                DownloadState state = YunduoDownloadService.getInstance().getVideoState(id);
                // A lesson already COMPLETED gets a COMPLETED event and is skipped; lessons after
                // it in the list are still handled.
                if (state == DownloadState.COMPLETED) {
                    service.getEventBus().post(new DownloadStateEvent(id, vid, DownloadState.COMPLETED, current, total));
                    continue;
                }

                //当状态不是下载中时，才改变为下载中状态
                if (state != DownloadState.DOWNLOGING) {
                    state = DownloadState.DOWNLOGING;
                    service.changeVideoState(id, vid, state);
                }
                // changeVideoState runs only when the state actually changes, but this event with
                // current and total is posted on every progress tick for each lesson not yet
                // COMPLETED.
                service.getEventBus().post(new DownloadStateEvent(id, vid, DownloadState.DOWNLOGING, current, total));
            }
        }
    }

    @Override
    public void handleException(HuodeException e, int lastErrorStatus) {
        if (CheckUtil.isNotEmpty(lessonidList)) {
            for (Long lessonid :
                    lessonidList) {
                long id = lessonid;
                // Neither the exception nor lastErrorStatus is read, and no event is posted
                // directly here; each attached lesson is simply set to ERROR.
                service.changeVideoState(id, vid, DownloadState.ERROR);
            }
        }
    }

    @Override
    public void handleCancel(String arg0) {
    }

    @Override
    public void handleStatus(String videoId, int status) {
        // Holding the service's video map lock keeps this loop from interleaving with other code
        // that synchronizes on the same map.
        synchronized (service.getVideoMap()) {
            // The starting value doubles as the default, so an unlisted status code such as 500
            // sets every attached lesson to WAITING.
            DownloadState state = DownloadState.WAITING;
            switch (status) {
                //开始等待
                case 100:
                    state = DownloadState.WAITING;
                    break;

                //下载中
                case 200:
                    state = DownloadState.DOWNLOGING;
                    break;

                //暂停中
                case 300:
                    state = DownloadState.PAUSEING;
                    break;

                //下载完成
                case 400:
                    state = DownloadState.COMPLETED;
                    break;

                default:
                    break;
            }
            //需要更新状态
            if (CheckUtil.isNotEmpty(lessonidList)) {
                for (Long lessonid :
                        lessonidList) {
                    long id = lessonid;
                    service.changeVideoState(id, vid, state);
                }
            }

        }


    }

    @Override
    public void getFormat(String format) {
    }
}
