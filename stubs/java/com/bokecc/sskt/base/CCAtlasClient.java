// Stand-in for the CC small-class SDK: a room of one user that logs in, joins, starts and ends the class and leaves, and echoes its document calls to the listeners.
package com.bokecc.sskt.base;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.bokecc.sskt.base.callback.OnDocSyncMessageListener;
import com.bokecc.sskt.base.callback.OnDocViewListener;
import com.bokecc.sskt.base.callback.OnDoubleTeacherDocListener;
import com.bokecc.sskt.base.callback.OnOperationDocListener;
import com.bokecc.sskt.base.callback.OnServerListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CCAtlasClient {
    public static final int ERROR_PARAMETER = 1001;
    public static final int ERROR_TOKEN = 1002;

    private static final CCAtlasClient INSTANCE = new CCAtlasClient();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Integer> pageCounts = new HashMap<>();
    private String token;
    private String roomId;
    private String userId;
    private int role;
    private String sessionId;
    private CCInteractBean interactBean;
    private boolean roomLive;
    private boolean videoEnabled = true;
    private boolean audioEnabled = true;
    private boolean recording;
    private boolean handUp;
    private boolean inLianMai;

    private OnDocViewListener docViewListener;
    private OnOperationDocListener operationDocListener;
    private OnDoubleTeacherDocListener doubleTeacherDocListener;
    private OnDocSyncMessageListener docSyncMessageListener;
    private OnServerListener serverListener;

    public static CCAtlasClient getInstance() {
        return INSTANCE;
    }

    public void setOnServerListener(OnServerListener serverListener) {
        this.serverListener = serverListener;
    }

    /** Hands back the token that join takes; the room and user must be named. */
    public void login(String roomId, String userId, int role, String nickName, String password, final CCAtlasCallBack<String> callBack) {
        if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(userId)) {
            failure(callBack, ERROR_PARAMETER, "房间号或用户为空");
            return;
        }
        synchronized (this) {
            this.roomId = roomId;
            this.userId = userId;
            this.role = role;
            this.token = UUID.randomUUID().toString();
        }
        final String loginToken = token;
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(loginToken);
            }
        });
    }

    public void join(String token, String userId, String areaCode, final CCAtlasCallBack<CCInteractBean> callBack) {
        final CCInteractBean bean;
        synchronized (this) {
            if (this.token == null || !this.token.equals(token) || !TextUtils.equals(this.userId, userId)) {
                bean = null;
            } else {
                sessionId = UUID.randomUUID().toString();
                interactBean = new CCInteractBean(userId, roomId, role);
                bean = interactBean;
            }
        }
        if (bean == null) {
            failure(callBack, ERROR_TOKEN, "登录已失效，请重新登录");
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (serverListener != null) {
                    serverListener.onConnect();
                }
                callBack.onSuccess(bean);
            }
        });
    }

    public void leave(final CCAtlasCallBack<Void> callBack) {
        synchronized (this) {
            roomLive = false;
            recording = false;
            handUp = false;
            inLianMai = false;
            token = null;
            sessionId = null;
            interactBean = null;
            pageCounts.clear();
        }
        if (serverListener != null) {
            serverListener.onDisconnect();
        }
        if (callBack != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onSuccess(null);
                }
            });
        }
    }

    /** True while the class is on, from startLive to stopLive. */
    public boolean isRoomLive() {
        return roomLive;
    }

    /** Starts the class; only a joined user can. */
    public void startLive() {
        roomLive = interactBean != null;
    }

    public void stopLive() {
        roomLive = false;
        recording = false;
    }

    public void record(boolean record) {
        recording = record && roomLive;
    }

    public void enableVideo(boolean enable) {
        videoEnabled = enable;
    }

    public void enableAudio(boolean enable) {
        audioEnabled = enable;
    }

    public void handup(boolean up) {
        handUp = up && interactBean != null;
    }

    /** Joins the queue for the microphone. */
    public void requestLianMai() {
        inLianMai = interactBean != null;
    }

    public void cancelLianMai() {
        inLianMai = false;
    }

    /**
     * Calls the roll of the other members, each to answer within the given seconds; a room of one
     * has none to answer.
     */
    public void startNamed(int seconds) {
    }

    /** Sends a flower to the teacher; a room of one has none to receive it. */
    public void sendFlower() {
    }

    /** Sends a chat line to the other members; a room of one has none to receive it. */
    public void sendMsg(String msg) {
    }

    /** Sends a picture to the other members; a room of one has none to receive it. */
    public void sendPic(String imagePath) {
    }

    public String getRoomId() {
        return roomId;
    }

    public String getUserId() {
        return userId;
    }

    public int getRole() {
        return role;
    }

    public String getmSessionId() {
        return sessionId;
    }

    public CCInteractBean getInteractBean() {
        return interactBean;
    }

    public void setOnDocViewListener(OnDocViewListener listener) {
        docViewListener = listener;
    }

    public void setOnOperationDocListener(OnOperationDocListener listener) {
        operationDocListener = listener;
    }

    public void setDoubleTeacherDocListener(OnDoubleTeacherDocListener listener) {
        doubleTeacherDocListener = listener;
    }

    public void setDocSyncMessageListener(OnDocSyncMessageListener listener) {
        docSyncMessageListener = listener;
    }

    /**
     * Turns the page for the room, which sends the page change back to every member, this one
     * included. The room counts a document's pages as far as they have been turned.
     */
    public void socketdocPageChange(String docId, String docName, int pageIndex, String pageUrl, boolean useSdk,
                                    int width, int height, int mode, int step) throws JSONException {
        int totalPage;
        synchronized (pageCounts) {
            Integer known = pageCounts.get(docId);
            totalPage = Math.max(known == null ? 0 : known, pageIndex + 1);
            pageCounts.put(docId, totalPage);
        }
        JSONObject value = new JSONObject();
        value.put("docid", docId);
        value.put("fileName", docName);
        value.put("page", pageIndex);
        value.put("url", pageUrl);
        value.put("useSDK", useSdk);
        value.put("width", width);
        value.put("height", height);
        value.put("mode", mode);
        value.put("step", step);
        value.put("totalPage", totalPage);
        value.put("currentTime", System.currentTimeMillis());
        value.put("userid", userId);
        final String message = new JSONObject().put("action", "page_change").put("value", value).toString();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (docViewListener != null) {
                    docViewListener.onImageView(message);
                }
            }
        });
    }

    /** Moves an animated page to a step; the room sends the step back to every member. */
    public void pptAnimationChange(String docId, int pageIndex, int step, long time) throws JSONException {
        JSONObject value = new JSONObject();
        value.put("docid", docId);
        value.put("page", pageIndex);
        value.put("step", step);
        value.put("time", time);
        final String message = new JSONObject().put("action", "animation_change").put("value", value).toString();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (docViewListener != null) {
                    docViewListener.onWebView(message);
                }
            }
        });
    }

    /** Makes a user a teacher on the document, or no longer; false outside a room. */
    public boolean AuthTeacherToTalker(final boolean isSet, final String targetUserId) {
        if (interactBean == null) {
            return false;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (operationDocListener != null) {
                    operationDocListener.onSetTeacherStatus(targetUserId, isSet);
                }
            }
        });
        return true;
    }

    /** Lets a user draw on the document, or no longer; false outside a room. */
    public boolean switchAuthUserDraw(final boolean isAuth, final String targetUserId) {
        if (interactBean == null) {
            return false;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (operationDocListener != null) {
                    operationDocListener.onAuth(targetUserId, isAuth);
                }
            }
        });
        return true;
    }

    /**
     * Relays the teacher's page state to the other members; in a room of one there is nobody to
     * relay it to.
     */
    public void dealDocSync(String fromUserId, String pageData, long timestamp) {
    }

    private <T> void failure(final CCAtlasCallBack<T> callBack, final int code, final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(code, msg);
            }
        });
    }
}
