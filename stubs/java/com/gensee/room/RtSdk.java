// Stand-in for the Gensee SDK: a room of one user, who joins and leaves, chats, asks questions and opens a camera, each reported through the registered callbacks.
package com.gensee.room;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.gensee.callback.IAsCallBack;
import com.gensee.callback.IAudioCallBack;
import com.gensee.callback.IChatCallBack;
import com.gensee.callback.ILodCallBack;
import com.gensee.callback.IQACallback;
import com.gensee.callback.IRoomCallBack;
import com.gensee.callback.IVideoCallBack;
import com.gensee.callback.IVoteCallBack;
import com.gensee.entity.ChatMsg;
import com.gensee.qa.QaQuestion;
import com.gensee.routine.IDCInfo;
import com.gensee.routine.State;
import com.gensee.routine.UserInfo;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.LocalVideoView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class RtSdk {
    public static final int RET_FAILED = -1;

    private static final IDCInfo[] IDCS = {new IDCInfo("default", "默认线路")};

    private final Handler handler = new Handler(Looper.getMainLooper());
    private JSONObject param;
    private UserInfo self;
    private String curIdc = IDCS[0].getId();
    private boolean cameraOpen;
    private boolean micOpen;
    private boolean handUp;

    private IRoomCallBack roomCallBack;
    private IVideoCallBack videoCallBack;
    private IAudioCallBack audioCallBack;
    private IChatCallBack chatCallBack;
    private IQACallback qaCallback;
    private IAsCallBack asCallBack;
    private ILodCallBack lodCallBack;
    private IVoteCallBack voteCallBack;
    private LocalVideoView localVideoView;
    private GSDocViewGx docView;

    /** Sets the room up from the parameter string RtComp made; onInit tells whether it could. */
    public void initWithParam(String url, String rtParam, final IRoomCallBack callBack) {
        roomCallBack = callBack;
        JSONObject parsed = null;
        if (!TextUtils.isEmpty(rtParam)) {
            try {
                parsed = new JSONObject(rtParam);
            } catch (JSONException e) {
                parsed = null;
            }
        }
        param = parsed;
        final boolean result = parsed != null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onInit(result);
            }
        });
    }

    /**
     * Joins at once without contacting any server, always as an attendee named by the parameters,
     * while the SDK connects to the live room.
     */
    public void join(OnTaskRet taskRet) {
        if (param == null) {
            answer(taskRet, false, "未初始化");
            return;
        }
        self = new UserInfo(param.optLong("userId"), param.optString("nickName"), UserInfo.ROLE_ATTENDEE);
        final UserInfo joined = self;
        final IRoomCallBack callBack = roomCallBack;
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onJoin(true);
                callBack.onRoomJoin(0, joined, false);
                // Nobody broadcasts in a room of one.
                callBack.onRoomPublish(State.S_STOPPED);
            }
        });
        answer(taskRet, true, "");
    }

    public void leave(boolean isClose, OnTaskRet taskRet) {
        final IRoomCallBack callBack = roomCallBack;
        self = null;
        cameraOpen = false;
        micOpen = false;
        handUp = false;
        if (callBack != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onRoomLeave(0);
                }
            });
        }
        answer(taskRet, true, "");
    }

    /** Forgets the room and every callback and view. */
    public void release(OnTaskRet taskRet) {
        param = null;
        self = null;
        cameraOpen = false;
        micOpen = false;
        handUp = false;
        roomCallBack = null;
        videoCallBack = null;
        audioCallBack = null;
        chatCallBack = null;
        qaCallback = null;
        asCallBack = null;
        lodCallBack = null;
        voteCallBack = null;
        localVideoView = null;
        docView = null;
        answer(taskRet, true, "");
    }

    public UserInfo getSelfUserInfo() {
        return self;
    }

    public void setVideoCallBack(IVideoCallBack callBack) {
        videoCallBack = callBack;
    }

    public void setAudioCallback(IAudioCallBack callBack) {
        audioCallBack = callBack;
    }

    public void setChatCallback(IChatCallBack callBack) {
        chatCallBack = callBack;
    }

    public void setQACallback(IQACallback callBack) {
        qaCallback = callBack;
    }

    public void setAsCallBack(IAsCallBack callBack) {
        asCallBack = callBack;
    }

    public void setLodCallBack(ILodCallBack callBack) {
        lodCallBack = callBack;
    }

    public void setVoteCallback(IVoteCallBack callBack) {
        voteCallBack = callBack;
    }

    public void setLocalVideoView(LocalVideoView view) {
        localVideoView = view;
    }

    public void setGSDocViewGx(GSDocViewGx view) {
        docView = view;
    }

    /**
     * This single fixed line is all there is here, while the SDK lists the lines the server
     * offers.
     */
    public IDCInfo[] getIDCs() {
        return IDCS.clone();
    }

    public String getCurIDC() {
        return curIdc;
    }

    public void setCurIDC(String idcId, OnTaskRet taskRet) {
        for (IDCInfo idc : IDCS) {
            if (idc.getId().equals(idcId)) {
                curIdc = idcId;
                answer(taskRet, true, "");
                return;
            }
        }
        answer(taskRet, false, "没有该线路");
    }

    /**
     * The message only gets its type and sender and goes to no one, not even the chat callback,
     * while the SDK sends it to the room.
     */
    public void chatWithPublic(ChatMsg chatMsg, OnTaskRet taskRet) {
        if (self == null) {
            answer(taskRet, false, "未加入");
            return;
        }
        chatMsg.setChatMsgType(ChatMsg.TYPE_PUBLIC);
        chatMsg.setSender(self.getId(), self.getName(), self.getRole());
        answer(taskRet, true, "");
    }

    /** Only a user in the room can be written to, and the room holds only this one. */
    public void chatWithPersion(ChatMsg chatMsg, OnTaskRet taskRet) {
        if (self == null || chatMsg.getReceiverId() != self.getId()) {
            answer(taskRet, false, "对方不在房间");
            return;
        }
        chatMsg.setChatMsgType(ChatMsg.TYPE_PRIVATE);
        chatMsg.setSender(self.getId(), self.getName(), self.getRole());
        answer(taskRet, true, "");
    }

    /** The room takes the question and sends it to every member's QA callback. */
    public void qaAddQuestion(String content, OnTaskRet taskRet) {
        if (self == null || TextUtils.isEmpty(content)) {
            answer(taskRet, false, self == null ? "未加入" : "问题为空");
            return;
        }
        final QaQuestion question = new QaQuestion(UUID.randomUUID().toString(), self.getName(), self.getId(),
                content, System.currentTimeMillis());
        final IQACallback callback = qaCallback;
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onQaQuestion(question, 0);
                }
            });
        }
        answer(taskRet, true, "");
    }

    /**
     * The raised hand is only kept in a field and data is ignored, while the SDK sends it to the
     * room.
     */
    public void roomHandup(String data, OnTaskRet taskRet) {
        handUp = self != null;
        answer(taskRet, handUp, handUp ? "" : "未加入");
    }

    public void roomHanddown(boolean isAll, OnTaskRet taskRet) {
        if (self == null) {
            answer(taskRet, false, "未加入");
            return;
        }
        handUp = false;
        final long userId = self.getId();
        final IRoomCallBack callBack = roomCallBack;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onRoomHanddown(userId);
                }
            }
        });
        answer(taskRet, true, "");
    }

    /** No roll call is held in a room of one, so there is none to answer. */
    public void roomRollcallAck(OnTaskRet taskRet) {
        answer(taskRet, false, "没有点名");
    }

    /** No answer card is published in a room of one, so there is none to answer. */
    public void cardSubmit(int[] answer, OnTaskRet taskRet) {
        answer(taskRet, false, "没有答题卡");
    }

    /**
     * Only the flag and the callback change: no camera starts and nothing reaches the local video
     * view, unlike the SDK.
     */
    public void videoOpenCamera(OnTaskRet taskRet) {
        if (self == null) {
            answer(taskRet, false, "未加入");
            return;
        }
        cameraOpen = true;
        final IVideoCallBack callBack = videoCallBack;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onVideoCameraOpened();
                }
            }
        });
        answer(taskRet, true, "");
    }

    public void videoCloseCamera(OnTaskRet taskRet) {
        cameraOpen = false;
        final IVideoCallBack callBack = videoCallBack;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onVideoCameraClosed();
                }
            }
        });
        answer(taskRet, true, "");
    }

    /** Shows a user's video to the room; only the user's own camera, once open, can be shown. */
    public void videoActive(long userId, boolean active, OnTaskRet taskRet) {
        boolean own = self != null && userId == self.getId();
        answer(taskRet, own && (!active || cameraOpen), own ? "" : "用户不在房间");
    }

    /** Receives a user's video; the room holds no other user, and one's own camera needs no receiving. */
    public void displayVideo(long userId, OnTaskRet taskRet) {
        answer(taskRet, false, "用户没有视频");
    }

    public void unDisplayVideo(long userId, OnTaskRet taskRet) {
        answer(taskRet, true, "");
    }

    /**
     * Only a flag is set and no audio callback is told, while the SDK opens the device's
     * microphone.
     */
    public void audioOpenMic(OnTaskRet taskRet) {
        micOpen = self != null;
        answer(taskRet, micOpen, micOpen ? "" : "未加入");
    }

    public void audioCloseMic(OnTaskRet taskRet) {
        micOpen = false;
        answer(taskRet, true, "");
    }

    private void answer(final OnTaskRet taskRet, final boolean success, final String message) {
        if (taskRet == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                taskRet.onTaskRet(success, success ? 0 : RET_FAILED, message);
            }
        });
    }
}
