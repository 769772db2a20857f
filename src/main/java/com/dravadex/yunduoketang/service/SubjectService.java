/*
 * A started service that syncs the logged-in user's wrong-answer records between the local
 * greenDAO database and the server, using two chained requests. syncUserWrong uploads rows still
 * marked isSync 0 and marks them 1 on success. queryUserWrong then deletes this user's rows marked
 * 1 and inserts the server's list in their place. Every path ends with stopSelf(startId). That
 * call stops the service only when startId is the latest start, so an earlier chain finishing does
 * not stop a later one.
 */
package com.dravadex.yunduoketang.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.TikuUserWrong;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.database.dao.TikuUserWrongDao;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.UrlList;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.fragment.SubjectListFragment;

import java.util.List;

import javax.inject.Inject;

/**
 * 功能：题库数据同步
 * With "sync_Wrong_collect" it sends the user's wrong answers made on the phone (isSync 0) to
 * tiku/syncUserWrong, then replaces the synced ones with the server's list from
 * tiku/queryUserWrong. Nothing is done for a user who has not logged in.
 */
public class SubjectService extends Service {
    /**
     * This is the value expected under SubjectListFragment.KEY_TYPE in the start Intent. The
     * comparison is case-sensitive.
     */
    public static final String TYPE_SYNC_WRONG_COLLECT = "sync_Wrong_collect";

    /**
     * Both fields are filled by the inject call in onCreate and are null before it runs.
     */
    @Inject
    DaoSession mDaoSession;
    @Inject
    NetManager mNetManager;

    @Override
    public void onCreate() {
        // Injection must come right after super.onCreate, before onStartCommand uses mDaoSession
        // and mNetManager.
        super.onCreate();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null Intent gives a null type, which does not equal the constant, so the start is
        // simply stopped.
        String type = intent == null ? null : intent.getStringExtra(SubjectListFragment.KEY_TYPE);
        // A stored user id of -1 means no one is logged in. For example, the sync type with user
        // 42 starts the upload, while the same type with -1 stops at once.
        if (TYPE_SYNC_WRONG_COLLECT.equals(type) && Setting.getInstance(this).getUserId() != -1) {
            syncUserWrong(startId);
        } else {
            stopSelf(startId);
        }
        // If the process is killed during a sync, the system does not restart the service. Rows
        // not yet uploaded keep isSync 0 and are sent on the next start.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so binding gives no interface and the work runs only through start
        // commands.
        return null;
    }

    private void syncUserWrong(final int startId) {
        // The same narrowed int is used for the local query, the upload and the download, so all
        // three refer to one user.
        final int userId = (int) Setting.getInstance(this).getUserId();
        // Only this user's rows that have not been sent yet are uploaded. Rows of other users on
        // the device are left alone.
        final List<TikuUserWrong> unsent = mDaoSession.getTikuUserWrongDao().queryBuilder()
                .where(TikuUserWrongDao.Properties.UserId.eq(userId), TikuUserWrongDao.Properties.IsSync.eq(0))
                .list();
        // With nothing to send, the upload is skipped and the service goes straight to fetching
        // the server's list.
        if (unsent.isEmpty()) {
            queryUserWrong(userId, startId);
            return;
        }
        // Each row becomes an object holding topicId, categoryId, subjectId, userAnswer and
        // delFlag, all exactly as stored locally.
        JsonArray wrongs = new JsonArray();
        for (TikuUserWrong wrong : unsent) {
            JsonObject item = new JsonObject();
            item.addProperty("topicId", wrong.getTopicId());
            item.addProperty("categoryId", wrong.getCategoryId());
            item.addProperty("subjectId", wrong.getSubjectId());
            item.addProperty("userAnswer", wrong.getUserAnswer());
            item.addProperty("delFlag", wrong.getDelFlag());
            wrongs.add(item);
        }
        // token and userId come from getParams, and the array is added to those parameters under
        // the key wrongs.
        JsonObject params = getParams(userId);
        params.add("wrongs", wrongs);
        mNetManager.postApiDataNoCache(UrlList.TIKU_SYNCUSERWRONG, params)
                .subscribe(new BaseSubscriber<Response<String>>(this) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        // parse returns null for a body it cannot read, and the next check treats
                        // that null as a failure.
                        YunduoApiResult<Object> result = parse(response, new TypeToken<YunduoApiResult<Object>>() {
                        });
                        // flag 0 counts as success. A null result or any other flag stops the
                        // service without marking rows, so those rows are sent again on the next
                        // start.
                        if (result != null && result.getFlag() == 0) {
                            // unsent holds the entities read before the request. Only those rows
                            // get isSync 1, so wrong answers saved in the meantime keep 0.
                            for (TikuUserWrong wrong : unsent) {
                                wrong.setIsSync(1);
                            }
                            // updateInTx writes every row in one transaction, so either all of
                            // them are marked or none are.
                            mDaoSession.getTikuUserWrongDao().updateInTx(unsent);
                            // The download must come after the marking, because queryUserWrong
                            // deletes rows marked 1. Marking first means the just-sent rows are
                            // replaced by the server copy instead of being kept beside it as
                            // duplicates.
                            queryUserWrong(userId, startId);
                        } else {
                            stopSelf(startId);
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        // On a network failure the rows stay at isSync 0 and the download is
                        // skipped. super is not called here, so the default toast is not shown.
                        stopSelf(startId);
                    }
                });
    }

    private void queryUserWrong(final int userId, final int startId) {
        mNetManager.postApiDataNoCache(UrlList.TIKU_QUERYUSERWRONG, getParams(userId))
                .subscribe(new BaseSubscriber<Response<String>>(this) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        YunduoApiResult<List<TikuUserWrong>> result = parse(response,
                                new TypeToken<YunduoApiResult<List<TikuUserWrong>>>() {
                                });
                        // Local rows are replaced only when the reply has flag 0 and a data list.
                        // In any other case the local copy is kept as it is.
                        if (result != null && result.getFlag() == 0 && result.getData() != null) {
                            TikuUserWrongDao dao = mDaoSession.getTikuUserWrongDao();
                            // Only synced rows (isSync 1) are deleted. Rows still at 0 survive, so
                            // local answers that have not been uploaded are not lost.
                            dao.queryBuilder().where(TikuUserWrongDao.Properties.UserId.eq(userId),
                                    TikuUserWrongDao.Properties.IsSync.eq(1)).buildDelete().executeDeleteWithoutDetachingEntities();
                            // A delete done without detaching entities leaves the removed rows in
                            // the session cache. clear empties that cache so stale objects are not
                            // handed out later.
                            mDaoSession.clear();
                            for (TikuUserWrong wrong : result.getData()) {
                                // The id is set to null so that the insert assigns new keys.
                                // userId and isSync 1 are set because the server's list counts as
                                // already synced. For example, a reply with 3 rows inserts 3 rows
                                // marked 1 for this user.
                                wrong.setId(null);
                                wrong.setUserId(userId);
                                wrong.setIsSync(1);
                            }
                            // insertInTx writes the whole server list in one transaction.
                            dao.insertInTx(result.getData());
                        }
                        // This runs for every reply the method handles, good or bad, so the chain
                        // stops after the download step.
                        stopSelf(startId);
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        stopSelf(startId);
                    }
                });
    }

    private JsonObject getParams(int userId) {
        // Starts from the JsonObject that BasicBean.newInstance builds, then adds token and userId
        // to it.
        JsonObject params = BasicBean.newInstance(this);
        params.addProperty("token", Setting.getInstance(this).getToken());
        params.addProperty("userId", userId);
        return params;
    }

    /**
     * Any exception from parsing gives null, so callers check for null instead of catching
     * exceptions.
     */
    private static <T> T parse(Response<String> response, TypeToken<T> typeToken) {
        try {
            return JsonUtil.json2Bean(response.body(), typeToken);
        } catch (Exception e) {
            return null;
        }
    }
}
