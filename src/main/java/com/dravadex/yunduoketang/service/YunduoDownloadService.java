/*
 * Holds one DownLoadVideo per lesson for the logged-in user, mirrored in a LinkedHashMap and the
 * database, and turns start, pause and delete requests into calls on the Polyv downloader or on
 * DownloadController for CC videos. Callers reach it through getInstance, which rebuilds it when
 * the user id changes, and the static helpers always act on that current instance. All map access
 * synchronizes on videoMap, and every state change goes through changeVideoState, which persists
 * it and posts a DownloadStateEvent after leaving the lock. A lesson passes through addToList
 * before start or pause act on it, and any state other than running or waiting triggers
 * updateCcQueue.
 */
package com.dravadex.yunduoketang.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.DownLoadVideo;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.database.dao.DownLoadVideoDao;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.cc.DataSet;
import com.dravadex.yunduoketang.view.activity.cc.downloadutil.DownloadController;
import com.dravadex.yunduoketang.view.activity.cc.downloadutil.DownloaderWrapper;
import com.dravadex.yunduoketang.view.event.BaseEvent;
import com.dravadex.yunduoketang.view.event.DownloadStateEvent;
import com.dravadex.yunduoketang.view.typeEnum.DownloadState;
import com.dravadex.yunduoketang.view.typeEnum.VideoStorageTypeEnum;
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.bean.PolyvDownloadInfo;
import com.easefun.polyvsdk.database.PolyvDownloadSQLiteHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：视频下载服务
 * Keeps the user's download list (one DownLoadVideo per lesson, stored in DOWN_LOAD_VIDEO) and runs
 * the downloads through the Polyv (BLVS) and CC downloaders; the downloaders' listeners report back
 * through changeVideoState, which stores the state and posts a DownloadStateEvent.
 */
public class YunduoDownloadService {
    /**
     * Single instance, replaced by getInstance whenever the logged-in user id differs from
     * mUserId.
     */
    private static YunduoDownloadService instance;

    private final Context mContext;
    private final DaoSession mDaoSession;
    /**
     * User whose rows were loaded; getInstance compares it with the stored user id to detect a
     * change of user.
     */
    private final long mUserId;
    /** The download list by lesson id. */
    private final Map<Long, DownLoadVideo> videoMap = new LinkedHashMap<>();

    /**
     * Loads only this user's rows into videoMap in query order; if two rows share a lessonId, the
     * later one replaces the earlier in the map. DownloadController.init runs on every
     * construction, so it also runs again after each user switch.
     */
    private YunduoDownloadService(Context context, DaoSession daoSession, long userId) {
        mContext = context;
        mDaoSession = daoSession;
        mUserId = userId;
        DownloadController.init();
        List<DownLoadVideo> videos = mDaoSession.getDownLoadVideoDao().queryBuilder()
                .where(DownLoadVideoDao.Properties.UserId.eq(userId)).list();
        for (DownLoadVideo video : videos) {
            DownloadState state = DownloadState.getTypeEnumByName(video.getState());
            // Nothing runs after a restart: a download that was running or waiting is paused.
            if (state == DownloadState.DOWNLOGING || state == DownloadState.WAITING) {
                video.setState(DownloadState.PAUSEING.getName());
                // The paused state is written back so the table matches the map.
                mDaoSession.getDownLoadVideoDao().update(video);
            }
            videoMap.put(video.getLessonId(), video);
        }
    }

    /**
     * The service of the logged-in user, made (and its list loaded) on first use and again when the
     * user changes.
     */
    public static synchronized YunduoDownloadService getInstance() {
        // Read on every call, so a logout or login switches to the other user's list without an
        // explicit reset, and the old instance's map is dropped.
        long userId = Setting.getInstance(YunApplation.context).getUserId();
        if (instance == null || instance.mUserId != userId) {
            instance = new YunduoDownloadService(YunApplation.context,
                    YunApplation.getYunApplation().getMDaoSession(), userId);
        }
        return instance;
    }

    public EventBus getEventBus() {
        return EventBus.getDefault();
    }

    public Map<Long, DownLoadVideo> getVideoMap() {
        return videoMap;
    }

    public PolyvDownloadSQLiteHelper getDownloadSQLiteHelper() {
        return PolyvDownloadSQLiteHelper.getInstance(mContext);
    }

    /** The lesson's entry of the download list, null when it is not in the list. */
    public static DownLoadVideo getDownLoadVideoFromMap(long lessonId) {
        // Static, so it always reads the current user's instance, even when reached through an
        // older instance, as getVideoState does.
        YunduoDownloadService service = getInstance();
        synchronized (service.videoMap) {
            return service.videoMap.get(lessonId);
        }
    }

    public DownloadState getVideoState(long lessonId) {
        DownLoadVideo video = getDownLoadVideoFromMap(lessonId);
        // A lesson absent from the list reports NORMAL, the same state addToList gives a newly
        // added entry.
        return video == null ? DownloadState.NORMAL : DownloadState.getTypeEnumByName(video.getState());
    }

    /**
     * Stores the new state of a lesson in the list and tells the screens; a download that stops
     * lets the next waiting CC download start.
     */
    public static void changeVideoState(long lessonId, String vid, DownloadState state) {
        YunduoDownloadService service = getInstance();
        synchronized (service.videoMap) {
            DownLoadVideo video = service.videoMap.get(lessonId);
            // A lesson that is not in the list, for example one deleted while its downloader still
            // reports, is ignored: nothing is stored or posted.
            if (video == null) {
                return;
            }
            video.setState(state.getName());
            service.mDaoSession.getDownLoadVideoDao().insertOrReplace(video);
        }
        service.getEventBus().post(new DownloadStateEvent(lessonId, vid, state));
        // Only states other than running and waiting advance the CC queue here; start() calls
        // updateCcQueue itself after its WAITING change.
        if (state != DownloadState.DOWNLOGING && state != DownloadState.WAITING) {
            updateCcQueue();
        }
    }

    /** Starts the lesson's download, or pauses it when it is running or waiting. */
    public void startOrPauseDownload(DownLoadVideo video) {
        // If the lesson is already listed, its stored entry is used and the passed object is
        // ignored; a new lesson enters as NORMAL and is therefore started.
        DownLoadVideo listed = addToList(video);
        DownloadState state = DownloadState.getTypeEnumByName(listed.getState());
        if (state == DownloadState.DOWNLOGING || state == DownloadState.WAITING) {
            pause(listed);
        } else if (state != DownloadState.COMPLETED) {
            start(listed);
        }
    }

    /**
     * Adds each lesson and starts it unless it is completed or already running; unlike
     * startOrPauseDownload it never pauses, and a WAITING entry is started again.
     */
    public void addDownLoadVideoList(List<DownLoadVideo> videos) {
        for (DownLoadVideo video : videos) {
            DownLoadVideo listed = addToList(video);
            DownloadState state = DownloadState.getTypeEnumByName(listed.getState());
            if (state != DownloadState.COMPLETED && state != DownloadState.DOWNLOGING) {
                start(listed);
            }
        }
    }

    /** Starts every download of the list that has not finished. */
    public void startAllDownLoadVideo() {
        // Iterates a snapshot, so the lock is not held for the whole loop while start takes it
        // again through changeVideoState.
        for (DownLoadVideo video : listCopy()) {
            DownloadState state = DownloadState.getTypeEnumByName(video.getState());
            if (state != DownloadState.COMPLETED && state != DownloadState.DOWNLOGING) {
                start(video);
            }
        }
    }

    /** Pauses every running or waiting download. */
    public static void stopAllDownLoadVideo() {
        // Static so it can be called without a reference; it acts on the current user's list.
        YunduoDownloadService service = getInstance();
        for (DownLoadVideo video : service.listCopy()) {
            DownloadState state = DownloadState.getTypeEnumByName(video.getState());
            if (state == DownloadState.DOWNLOGING || state == DownloadState.WAITING) {
                service.pause(video);
            }
        }
    }

    public void deleteDownLoadVideoList(List<DownLoadVideo> videos) {
        // A null or empty list returns before the reload event is posted.
        if (CheckUtil.isEmpty(videos)) {
            return;
        }
        // Each deletion posts its own NORMAL state event and queue update before the single reload
        // event below.
        for (DownLoadVideo video : new ArrayList<>(videos)) {
            deleteDownLoadVideo(video);
        }
        // Flag 1000: the stored download list changed; the download screens reload it.
        getEventBus().post(new BaseEvent(1000));
    }

    /** Stops the lesson's download, deletes its file and takes it off the list. */
    public void deleteDownLoadVideo(DownLoadVideo video) {
        DownLoadVideo listed;
        synchronized (videoMap) {
            // Removed from the map first, so isVidStillListed below only sees other lessons that
            // share the same vid.
            listed = videoMap.remove(video.getLessonId());
        }
        if (listed == null) {
            // A lesson that is not in the list is still cleaned up using the caller's object.
            listed = video;
        }
        if (isBlvs(listed)) {
            PolyvDownloaderManager.clearPolyvDownload(listed.getVid(), getBitrate(listed), getFileType(listed));
            PolyvDownloadInfo info = getDownloadSQLiteHelper().getDownloadFileByVid(listed.getVid());
            // The Polyv download row is kept while another listed lesson still uses this vid.
            if (info != null && !isVidStillListed(listed.getVid())) {
                getDownloadSQLiteHelper().delete(info);
            }
        } else if (isCc(listed)) {
            boolean shared = DownloadController.clearCCDownloadListener(listed.getLessonId(), listed.getVid());
            DownloaderWrapper wrapper = DownloadController.getDownloaderWrapperByVid(listed.getVid());
            // The CC downloader and its stored info are removed only when clearCCDownloadListener
            // returns false and a wrapper exists for the vid.
            if (!shared && wrapper != null) {
                wrapper.cancel();
                DownloadController.deleteDownloadInfo(wrapper);
                DataSet.removeDownloadInfo(wrapper.getDownloadInfo().getTitle());
            }
        }
        // An entry that was never stored has no id and so no row to delete.
        if (listed.getId() != null) {
            mDaoSession.getDownLoadVideoDao().deleteByKey(listed.getId());
        }
        // NORMAL tells the screens the lesson is no longer downloaded.
        getEventBus().post(new DownloadStateEvent(listed.getLessonId(), listed.getVid(), DownloadState.NORMAL));
        updateCcQueue();
    }

    /** The list's entry of the lesson, added (and stored) when the lesson is new to the list. */
    private DownLoadVideo addToList(DownLoadVideo video) {
        synchronized (videoMap) {
            DownLoadVideo listed = videoMap.get(video.getLessonId());
            if (listed != null) {
                return listed;
            }
            // A missing owner, company or creation time is filled in; values the caller already
            // set are kept.
            if (video.getUserId() == null) {
                video.setUserId(mUserId);
            }
            if (video.getCompanyId() == null) {
                video.setCompanyId(Setting.getInstance(mContext).getCompanyId());
            }
            if (video.getCreatedate() == null) {
                video.setCreatedate(System.currentTimeMillis());
            }
            // Not started yet: the caller starts it, and start() makes it wait for its turn.
            video.setState(DownloadState.NORMAL.getName());
            // insertOrReplace writes the row even when one with the same key already exists.
            mDaoSession.getDownLoadVideoDao().insertOrReplace(video);
            videoMap.put(video.getLessonId(), video);
            return video;
        }
    }

    /**
     * Marks the lesson WAITING and hands it to its downloader; entries that are neither BLVS nor
     * CC get no downloader work and keep their state.
     */
    private void start(DownLoadVideo video) {
        if (isBlvs(video)) {
            PolyvDownloadSQLiteHelper helper = getDownloadSQLiteHelper();
            // A Polyv download row is created once per vid and is reused by later starts and by
            // other lessons with the same vid.
            if (helper.getDownloadFileByVid(video.getVid()) == null) {
                PolyvDownloadInfo info = new PolyvDownloadInfo(video.getVid(), "", 0, getBitrate(video), video.getVideoName());
                info.setFileType(getFileType(video));
                helper.insert(info);
            }
            PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(video.getVid(), getBitrate(video), getFileType(video));
            // A new listener bound to this lesson replaces the previous one on every start.
            downloader.setPolyvDownloadProressListener(new PolyvDownloadListener(this, video.getLessonId(), video.getVid()));
            // WAITING is recorded before downloader.start, so a state the listener reports once
            // the download runs is not overwritten afterwards.
            changeVideoState(video.getLessonId(), video.getVid(), DownloadState.WAITING);
            downloader.start(mContext);
        } else if (isCc(video)) {
            // A CC download info is inserted only when DownloadController has no wrapper for the
            // vid, with the lesson's bitrate (0 if missing) as the definition; the wrapper looked
            // up after this is expected to exist.
            if (DownloadController.getDownloaderWrapperByVid(video.getVid()) == null) {
                int definition = video.getBitrate() == null ? 0 : video.getBitrate();
                DownloadController.insertDownloadInfo(video.getVid(), video.getVid(), definition);
            }
            DownloadController.addCCDownloadListener(this, video.getLessonId(), video.getVid());
            DownloaderWrapper wrapper = DownloadController.getDownloaderWrapperByVid(video.getVid());
            // Only a wrapper in status 300 is moved to waiting and its info saved to DataSet.
            if (wrapper.getStatus() == 300) {
                wrapper.setToWait();
                DataSet.updateDownloadInfo(wrapper.getDownloadInfo());
            }
            changeVideoState(video.getLessonId(), video.getVid(), DownloadState.WAITING);
            // Needed here because changeVideoState does not touch the queue for WAITING.
            updateCcQueue();
        }
    }

    /**
     * The entry is marked PAUSEING whatever its storage type and whether or not a downloader was
     * actually paused; through changeVideoState this also runs the CC queue.
     */
    private void pause(DownLoadVideo video) {
        if (isBlvs(video)) {
            PolyvDownloaderManager.getPolyvDownloader(video.getVid(), getBitrate(video), getFileType(video)).stop();
        } else if (isCc(video)) {
            DownloaderWrapper wrapper = DownloadController.getDownloaderWrapperByVid(video.getVid());
            // A CC wrapper is paused only in status 200 or 100, and a missing wrapper is skipped.
            if (wrapper != null && (wrapper.getStatus() == 200 || wrapper.getStatus() == 100)) {
                wrapper.pause();
                DataSet.updateDownloadInfo(wrapper.getDownloadInfo());
            }
        }
        changeVideoState(video.getLessonId(), video.getVid(), DownloadState.PAUSEING);
    }

    /**
     * Lets DownloadController start the next waiting CC download. Posted to the main thread, so it
     * never runs inside a downloader's own callback.
     */
    private static void updateCcQueue() {
        // Callable from any thread, because it only posts to the main looper.
        new Handler(Looper.getMainLooper()).post(DownloadController::update);
    }

    /**
     * Snapshot of the entries in map order, taken under the lock, so callers can loop over it
     * while the map changes.
     */
    private List<DownLoadVideo> listCopy() {
        synchronized (videoMap) {
            return new ArrayList<>(videoMap.values());
        }
    }

    /**
     * Linear scan of the current list; a null vid never matches.
     */
    private boolean isVidStillListed(String vid) {
        for (DownLoadVideo video : listCopy()) {
            if (vid != null && vid.equals(video.getVid())) {
                return true;
            }
        }
        return false;
    }

    /**
     * BLVS and CC are the only storage types with downloader work in start, pause and delete;
     * entries of any other type skip that work.
     */
    private static boolean isBlvs(DownLoadVideo video) {
        return VideoStorageTypeEnum.getTypeEnumByName(video.getStorageType()) == VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_BLVS;
    }

    private static boolean isCc(DownLoadVideo video) {
        return VideoStorageTypeEnum.getTypeEnumByName(video.getStorageType()) == VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_CC;
    }

    private static int getBitrate(DownLoadVideo video) {
        // A null bitrate counts as 0, both in the Polyv downloader lookup and in the download row.
        return video.getBitrate() == null ? 0 : video.getBitrate();
    }

    private static int getFileType(DownLoadVideo video) {
        // fileType is stored as text: "1" gives 1, while null or non-numeric text such as "mp4"
        // gives 0.
        try {
            return Integer.parseInt(video.getFileType());
        } catch (Exception e) {
            return 0;
        }
    }
}
