/*
 * Singleton bridge between the CCAtlasClient room connection and the app's document and PPT views.
 * On first creation it registers socket callbacks on the client, then turns incoming page-change,
 * animation and draw messages into calls on the IDocView and IPPTView passed to setDocHistory.
 * setDocHistory, or a double-teacher switch, fetches room history and replays the latest page
 * change, the matching animation step and all draw data. Live messages continue from there, and
 * lastSyncTime drops page changes not newer than the last live one. Both paths rebuild the shared
 * docInfo for roles 0, 1, 3 and 4, and draw data goes through a main-looper Handler. Room-document
 * list, fetch and delete requests run over OKHttpUtil and report back through AtlasCallBack.
 */
package com.bokecc.ccdocview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bokecc.ccdocview.net.OKHttpOptions;
import com.bokecc.ccdocview.net.OKHttpStatusListener;
import com.bokecc.ccdocview.net.OKHttpUtil;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.callback.IDocView;
import com.bokecc.sskt.base.callback.IPPTView;
import com.bokecc.sskt.base.callback.OnDocSyncMessageListener;
import com.bokecc.sskt.base.callback.OnDocViewListener;
import com.bokecc.sskt.base.callback.OnDoubleTeacherDocListener;
import com.bokecc.sskt.base.callback.OnOperationDocListener;
import com.bokecc.sskt.base.doc.DocInfo;
import com.bokecc.sskt.base.doc.PageInfo;
import com.bokecc.sskt.base.doc.RoomDocs;
import com.bokecc.sskt.base.exception.ApiException;
import com.bokecc.sskt.base.net.EasyCall;
import com.bokecc.sskt.base.net.EasyCallback;
import com.bokecc.sskt.base.net.EasyResponse;
import com.bokecc.sskt.base.util.CCInteractSDK;
import com.bokecc.sskt.base.util.CollectCrashToFile;
import com.bokecc.sskt.base.util.LogUtil;
import com.bokecc.sskt.base.util.ParseUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CCDocViewManager {

  /**
   * Fetched once in the constructor; every listener registration and socket send in this class
   * goes through this same client instance.
   */
  private CCAtlasClient atlasClient;
  /**
   * Set only by setDocHistory. The live listeners and DrawHandler return early while it is null,
   * so messages arriving before setDocHistory are discarded rather than queued.
   */
  private IDocView docView;
  private IPPTView pptView;

  /**
   * Rebuilt on each successful getRoomDocs response that reaches a non-null callback; it holds the
   * ids of the last entry in the done-docs list.
   */
  private RoomDocRelate roomDocRelate;
  /**
   * Rebuilt from the newest page change, either from history or from a live onImageView message,
   * but only for roles 0, 1, 3 and 4; for other roles it keeps its previous value, which may be
   * null.
   */
  private DocInfo docInfo;
  private boolean setupTeacher = false;//代理老师资质 默认没有
  /**
   * currentTime of the last live page change accepted by onImageView; later page messages with an
   * equal or smaller time are ignored, and release resets it to 0.
   */
  private long lastSyncTime = 0;

  /**
   * Holder idiom: the JVM creates the instance on first access to InstanceHolder, that is on the
   * first getInstance call, and class initialization makes that creation happen only once across
   * threads.
   */
  private static class InstanceHolder {
    private static CCDocViewManager instance = new CCDocViewManager();
  }

  public static CCDocViewManager getInstance() {
    return InstanceHolder.instance;
  }

  /**
   * The listener fields are instance initializers, so Java runs them before this body and they are
   * already non-null when registerListeners hands them to the client. mHandler and docRequester
   * have no initializer and are assigned only here.
   */
  private CCDocViewManager() {
    atlasClient = CCAtlasClient.getInstance();
    mHandler = new DrawHandler(Looper.getMainLooper());
    docRequester = DocRequester.getInstance();
    OKHttpUtil.init();
    registerListeners();
    atlasClient.setDocSyncMessageListener(docSyncListener);
  }

  /**
   * Clears only the teacher flag and the page-change time so a new session accepts any timestamp
   * again; views, listeners and docInfo stay as they are.
   */
  public void release(){
    setupTeacher = false;
    lastSyncTime = 0;
  }

  private void registerListeners() {
    atlasClient.setOnDocViewListener(docViewListener);
    atlasClient.setOnOperationDocListener(operationDocListener);
    atlasClient.setDoubleTeacherDocListener(doubleTeacherDocListener);
  }

  /**
   * Must be called before live document messages can be shown, since every listener checks
   * docView. pptView is dereferenced at once and again in the history callback, so it must not be
   * null. The history request targets the teacher room when the double-teacher switch is 1,
   * otherwise the current room id.
   */
  public void setDocHistory(IDocView docView, final IPPTView pptView) {
    this.docView = docView;
    this.pptView = pptView;
    this.pptView.setDocBackground();
    CollectCrashToFile.getInstance().writeTxtToFile("CCApi.log",
        "[" + getTime(System.currentTimeMillis()) + "]: " + "setDocHistory");
    docRequester.requestDocHistory(atlasClient.getUserId(),
        atlasClient.getInteractBean().getDoubleTechSwitch()==1?atlasClient.getInteractBean().getTechRoomId():CCAtlasClient.getInstance().getRoomId(),
        atlasClient.getmSessionId(), new EasyCallback() {
      @Override
      public void onResponse(EasyCall call, EasyResponse response) {
        // A response that arrives after the room has stopped being live is dropped before anything
        // touches the views.
        if (!CCAtlasClient.getInstance().isRoomLive()) {
          return;
        }
        try {
          JSONObject historyObj = ParseUtil.parseDocHistoryInfo(response.string());
          // Order matters: applyHistoryPages creates docInfo, which applyAnimation then updates
          // with the step for roles 1 and 3, and draw data is replayed last on top of the restored
          // page.
          applyHistoryPages(historyObj.getJSONArray("pageChange"));
          applyAnimation(historyObj.getJSONArray("pageChange"), historyObj.getJSONArray("animation"));
          sendDrawMessage(historyObj.getJSONArray("draw"));
          Log.i("Xiaoming+解析",historyObj.getJSONArray("draw").toString());
        } catch (JSONException | ApiException e) {
          e.printStackTrace();
        }
      }

      // A failed history request leaves the views with only the background set before the request.
      @Override
      public void onFailure(EasyCall call, Throwable t) {
      }
    });
  }

  /**
   * Restores the page from the last element of pageChange, which is treated as the current state;
   * an empty array changes nothing. JSON errors are caught and logged here, so the caller
   * continues with animation and draw replay.
   */
  private void applyHistoryPages(JSONArray pageChange) throws JSONException {
    try {
        if (pageChange.length()>0) {
            JSONObject pageChangeObj1 = (JSONObject)pageChange.get(pageChange.length() - 1);
            int totalPageNum = pageChangeObj1.getInt("docTotalPage");
            PageInfo pageInfo = new PageInfo();
            pageInfo.setHistoryPageInfo(pageChangeObj1);

          // Only these four roles get a docInfo snapshot; the view updates below run for every
          // role.
          if (atlasClient.getRole() == 1 || atlasClient.getRole() == 3 || atlasClient.getRole() == 4 || atlasClient.getRole() == 0) {
            docInfo = new DocInfo();
            docInfo.setDocId(pageInfo.getDocId());
            docInfo.setName(pageInfo.getFileName());
            docInfo.setPageTotalNum(totalPageNum);
            docInfo.setRoomId(CCAtlasClient.getInstance().getRoomId());
            docInfo.setWidth(pageInfo.getWith());
            docInfo.setHeight(pageInfo.getHeight());
            docInfo.setUseSDK(pageInfo.isUseSDK());
            docInfo.setDocMode(pageInfo.getDocMode());
            List<String> allImgUrls = new ArrayList<>();
            // The literal docId "WhiteBorad" gets an empty URL list. For other docs, page URLs are
            // derived from the current page URL by keeping everything up to the last slash. For
            // example, "a/b/5.jpg" with 3 pages gives "a/b/0.jpg", "a/b/1.jpg" and "a/b/2.jpg";
            // with no slash the prefix is empty and the URLs become "0.jpg" and so on.
            if(!pageInfo.getDocId().equals("WhiteBorad")) {
              for (int i = 0; i < totalPageNum; i++) {
                String pageUrl = pageInfo.getPageUrl().substring(0, pageInfo.getPageUrl().lastIndexOf("/") + 1) + i + ".jpg";
                allImgUrls.add(pageUrl);
              }
            }
            docInfo.setAllImgUrls(allImgUrls);
            docInfo.setPosition(pageInfo.getPageIndex());
            docInfo.setSetupTeacher(setupTeacher);
           // Role 1 is told about the document only while setupTeacher is true; roles 4 and 0 are
           // told only when the interact bean's assistant switch is 1.
           if(talkerAuthListener!=null){
             if(CCAtlasClient.getInstance().getRole()==1){
               if(docInfo.isSetupTeacher()){
                 talkerAuthListener.onSetTeacherToDoc(docInfo,docInfo.getPosition());
               }
             }else if(CCAtlasClient.getInstance().getRole()==4 || CCAtlasClient.getInstance().getRole()==0){
               if(CCAtlasClient.getInstance().getInteractBean().getAssistantSwitch()==1){
                 talkerAuthListener.onSetTeacherToDoc(docInfo,docInfo.getPosition());
               }
             }
           }
          }
          pptView.setDocHistory(pageChangeObj1);
          docView.setHistoryData(pageChangeObj1);
          docView.setDocBackground(pageInfo);
          if (docPageChangeListener != null) {
            docPageChangeListener.onDocPageChange(pageInfo.getDocId());
          }
        }
    } catch (JSONException e) {
        Log.i("ContentValues", "parseLogin: " + e);
    }
  }

  /**
   * Replays the last animation record only if it belongs to the page restored from the last page
   * change. That means same docId, same pageNum compared as strings, and a page-change time no
   * later than the animation time. A page change at time 100 with an animation at time 90 fails
   * the check, so the PPT view gets the no-PPT background instead.
   */
  private void applyAnimation(JSONArray pageChange, JSONArray animation) throws JSONException {
    if(pageChange.length()>0 && animation.length() > 0) {
      JSONObject pageChangObj = (JSONObject) pageChange.get(pageChange.length() - 1);
      JSONObject animationObj = (JSONObject) animation.get(animation.length() - 1);
      if (!(pageChangObj.getString("docId").equals(animationObj.getString
          ("docId")) && pageChangObj.getString("pageNum").equals(animationObj.getString
          ("pageNum")) && pageChangObj.getInt("time") <= animationObj.getInt("time"))) {
        Log.e("ContentValues", "not available animation data");
        pptView.setNOPPTDocBackground();
        return;
      }
      // pptObj is assembled only so that step can be read back as an int for roles 1 and 3; the
      // PPT view receives the raw animation record.
      JSONObject pptObj = new JSONObject();
      pptObj.put("docid", animationObj.get("docId"));
      pptObj.put("step", animationObj.get("step"));
      pptObj.put("page", animationObj.get("pageNum"));
      if (atlasClient.getRole() == 1 ||
              atlasClient.getRole() == 3) {
        docInfo.setStep(pptObj.getInt("step"));
      }
      pptView.setPPTHistory(animationObj);
    }
  }

  /**
   * Roles other than 0 and 4 get neither onSuccess nor onFailure, so the callback is simply never
   * called. An empty or null roomId falls back to the client's current room.
   */
  public void getRoomDocs(@Nullable final String roomId,
      final AtlasCallBack<RoomDocs> callback) {
    CollectCrashToFile.getInstance().writeTxtToFile("CCApi.log",
        "[" + getTime(System.currentTimeMillis()) + "]: " + "getRoomDocs");
    if (!(CCAtlasClient.getInstance().getRole() == 0 || CCAtlasClient.getInstance().getRole() == 4)) {
      return;
    }
    requestRoomDocs(CCInteractSDK.getInstance().getContext(), atlasClient.getUserId(), TextUtils.isEmpty(roomId) ? atlasClient.getRoomId() : roomId,
        new ServerApiCallBack<RoomDocs>() {

          @Override
          public void onSuccessed(RoomDocs roomDocs) {
            handleRoomDocs(roomDocs);
          }

          @Override
          public void onFailed(String error) {
            if (callback != null) {
              callback.onFailure(error);
            }
          }

          // Both branches report the same roomDocs. The loop overwrites roomDocRelate on each
          // pass, so it ends with the ids of the last done doc, and nothing is set when the list
          // is empty.
          public void handleRoomDocs(RoomDocs roomDocs) {
            if (callback != null) {
              roomDocRelate = new RoomDocRelate();
              if(roomDocs.getDoneDocs().size()>0){
                for (int i=0;i<roomDocs.getDoneDocs().size();i++){
                  roomDocRelate.setmDocid(roomDocs.getDoneDocs().get(i).getDocId());
                  roomDocRelate.setmRoomId(roomDocs.getDoneDocs().get(i).getRoomId());
                }
                callback.onSuccess(roomDocs);
              }else {
                callback.onSuccess(roomDocs);
              }
            }
          }
        });
  }

  /**
   * Unlike getRoomDocs there is no role check; the lookup goes to the document server named in the
   * interact bean, with an empty roomId falling back to the current room.
   */
  public void getRoomDoc(@Nullable final String roomId, @NonNull String docId,
      final AtlasCallBack<DocInfo> callback) {
    CollectCrashToFile.getInstance().writeTxtToFile("CCApi.log",
        "[" + getTime(System.currentTimeMillis()) + "]: " + "getRoomDoc");
    requestRoomDoc(CCInteractSDK.getInstance().getContext(), atlasClient.getInteractBean().getDocServer(),
        TextUtils.isEmpty(roomId) ? atlasClient.getRoomId() : roomId, docId,
        new ServerApiCallBack<DocInfo>() {

          @Override
          public void onSuccessed(DocInfo roomDoc) {
            handleRoomDoc(roomDoc);
          }

          @Override
          public void onFailed(String error) {
            if (callback != null) {
              callback.onFailure(error);
            }
          }

          public void handleRoomDoc(DocInfo roomDoc) {
            if (callback != null) {
              callback.onSuccess(roomDoc);
            }
          }
        });
  }

  /**
   * Builds the URL so exactly one slash joins server and path: "host/" becomes "host/servlet/doc"
   * and "host" becomes "host/servlet/doc". The roomid parameter is filled from uniqueDocId.
   */
  private static void requestRoomDoc(Context context, String docServer, String uniqueDocId, String docId, final ServerApiCallBack<DocInfo>
      callback) {
    String docRequestUrl;
    if (docServer.endsWith("/")) {
      docRequestUrl = "servlet/" + "doc";
    } else {
      docRequestUrl = "/servlet/" + "doc";
    }
    Map<String, Object> params = new HashMap<>();
    params.put("roomid", uniqueDocId);
    params.put("docid", docId);
    OKHttpUtil.accessNetwork(context, new OKHttpOptions.OKHttpOptionsBuilder().method(1).url(docServer + docRequestUrl).params(params).build
        (), new OKHttpStatusListener() {
      @Override
      public void onFailed(int code, String result) {
        if (callback != null) {
          callback.onFailed(result);
        }
      }

      // A body that DocUtil cannot parse, or that it reports as an API error, is turned into
      // onFailed with the exception message, so callers see one failure path for both network and
      // content errors.
      @Override
      public void onSuccessed(String result) {
        DocInfo roomDoc;
        try {
          roomDoc = DocUtil.parseRoomDoc(result);
          if (callback != null) {
            callback.onSuccessed(roomDoc);
          }
        } catch (JSONException | ApiException e) {
          if (callback != null) {
            callback.onFailed(e.getMessage());
          }
        }
      }
    });
  }

  /**
   * Lists a room's documents from Config.ROOM_DOCS_URL for the given account. Transport failures
   * pass the listener's result string, and parse or API errors pass the exception message, both to
   * onFailed.
   */
  static void requestRoomDocs(Context context, String userId, String roomId, final
  ServerApiCallBack<RoomDocs> callback) {
    Map<String, Object> params = new HashMap<>();
    params.put("room_id", roomId);
    params.put("account_id", userId);
    params.put("is_migrate", 1);
    OKHttpUtil.accessNetwork(context, new OKHttpOptions.OKHttpOptionsBuilder().method(1).url(Config.ROOM_DOCS_URL).params(params).build(), new OKHttpStatusListener() {
      @Override
      public void onFailed(int code, String result) {
        if (callback != null) {
          callback.onFailed(result);
        }
      }

      @Override
      public void onSuccessed(String result) {
        RoomDocs roomDocs;
        try {
          roomDocs = DocUtil.parseRoomDocsList(result);
          if (callback != null) {
            callback.onSuccessed(roomDocs);
          }
        } catch (JSONException | ApiException e) {
          Log.e("ContentValues", "onSuccessed: " + e.getMessage());
          if (callback != null) {
            callback.onFailed(e.getMessage());
          }
        }
      }
    });
  }

  /**
   * The response is parsed only to detect an error; on success the callback receives null,
   * matching its Void type.
   */
  static void requestDeleteDoc(Context context, String userId, String roomId, String docId, final
  ServerApiCallBack<Void> callback) {
    Map<String, Object> params = new HashMap<>();
    params.put("doc_id", docId);
    params.put("room_id", roomId);
    params.put("account_id", userId);
    params.put("is_migrate", 1);
    OKHttpUtil.accessNetwork(context, new OKHttpOptions.OKHttpOptionsBuilder().method(1).url(Config.DEL_ROOM_DOC_URL).params(params).build(), new OKHttpStatusListener() {
      @Override
      public void onFailed(int code, String result) {
        if (callback != null) {
          callback.onFailed(result);
        }
      }

      @Override
      public void onSuccessed(String result) {
        try {
          DocUtil.parseRoomDocsListDelResult(result);
          if (callback != null) {
            callback.onSuccessed(null);
          }
        } catch (JSONException | ApiException e) {
          if (callback != null) {
            callback.onFailed(e.getMessage());
          }
        }
      }
    });
  }

  /**
   * Roles other than 0 and 4 are refused at once with onFailure("没有权限") and no request is sent.
   * Allowed roles delete in the client's current room.
   */
  public void delDoc(String roomId, final String docId, final AtlasCallBack<Void> callback) {
    CollectCrashToFile.getInstance().writeTxtToFile("CCApi.log",
        "[" + getTime(System.currentTimeMillis()) + "]: " + "delDoc");
    if (!(CCAtlasClient.getInstance().getRole() == 0 ||
          CCAtlasClient.getInstance().getRole() == 4)) {
      if (callback != null) {
        callback.onFailure("没有权限");
      }
      return;
    }
    requestDeleteDoc(CCInteractSDK.getInstance().getContext(), CCAtlasClient.getInstance().getUserId(),
                atlasClient.getRoomId(), docId, new ServerApiCallBack<Void>() {

          @Override
          public void onSuccessed(Void roomDoc) {
            handleDelResult(roomDoc);
          }

          @Override
          public void onFailed(String error) {
            if (callback != null) {
              callback.onFailure(error);
            }
          }

          public void handleDelResult(Void roomDoc) {
            if (callback != null) {
              callback.onSuccess(roomDoc);
            }
          }
        });
  }

  /**
   * Sends the page change over the client socket. false means only that building the message threw
   * JSONException; true does not confirm delivery.
   */
  public boolean docPageChange(String docId, String docName, int pageIndex, String pageUrl, boolean useSdk, int width, int height, int mode, int step) {
    try {
      CollectCrashToFile.getInstance().writeTxtToFile("CCApi.log",
          "[" + getTime(System.currentTimeMillis()) + "]: " + "docPageChange");
      atlasClient.socketdocPageChange(docId, docName, pageIndex, pageUrl, useSdk, width, height, mode, step);
    } catch (JSONException e) {
      e.printStackTrace();
      return false;
    }
    return true;
  }

  /**
   * Stamps the animation change with the local clock; the receiving side compares these times when
   * replaying history (see applyAnimation).
   */
  public boolean pptAnimationChange(String pptDocId, int pageIndex, int step) {
    try {
      atlasClient.pptAnimationChange(pptDocId, pageIndex, step, System.currentTimeMillis());
    } catch (JSONException e) {
      e.printStackTrace();
      return false;
    }
    return true;
  }

  /**
   * The listener is read on every page change and operation callback; passing null silences them
   * all.
   */
  public void setOnTalkerAuthDocListener(final OnTalkerAuthDocListener talkerAuthDocListener) {
    CollectCrashToFile.getInstance().writeTxtToFile("CCApi.log",
        "[" + getTime(System.currentTimeMillis()) + "]: " + "setOnTalkerAuthDocListener");
    talkerAuthListener = talkerAuthDocListener;
  }

  /**
   * These four methods only log and delegate; their return values are whatever CCAtlasClient
   * reports for the send.
   */
  public boolean authUserTeacher(@NonNull String userId) {
    CollectCrashToFile.getInstance().writeTxtToFile("CCApi.log",
        "[" + getTime(System.currentTimeMillis()) + "]: " + "authUserTeacher");
    return atlasClient.AuthTeacherToTalker(true, userId);
  }

  public boolean cancleAuthUserTeacher(@NonNull String userId) {
    CollectCrashToFile.getInstance().writeTxtToFile("CCApi.log",
        "[" + getTime(System.currentTimeMillis()) + "]: " + "cancleAuthUserTeacher");
    return atlasClient.AuthTeacherToTalker(false, userId);
  }

  public boolean authUserDraw(@NonNull String userId) {
    CollectCrashToFile.getInstance().writeTxtToFile("CCApi.log",
        "[" + getTime(System.currentTimeMillis()) + "]: " + "authUserDraw");
    return atlasClient.switchAuthUserDraw(true, userId);
  }

  public boolean cancleAuthUserDraw(@NonNull String userId) {
    CollectCrashToFile.getInstance().writeTxtToFile("CCApi.log",
        "[" + getTime(System.currentTimeMillis()) + "]: " + "cancleAuthUserDraw");
    return atlasClient.switchAuthUserDraw(false, userId);
  }

  /**
   * Posts the history draw array to the main-looper handler so drawing runs on the UI thread
   * whatever thread delivered the HTTP response. The what value is 0 here and 1 for live draw
   * data, but DrawHandler branches on the object type, not on what.
   */
  private void sendDrawMessage(JSONArray jsonArray) throws JSONException {
    Message drawMsg = new Message();
    drawMsg.obj = jsonArray;
    drawMsg.what = 0;
    mHandler.sendMessage(drawMsg);
  }

  /*  文档页面切换回调 */
  private OnDocPageChangeListener docPageChangeListener;

  public void setDocPageChangeListener(OnDocPageChangeListener listener) {
    CollectCrashToFile.getInstance().writeTxtToFile("CCApi.log",
        "[" + getTime(System.currentTimeMillis()) + "]: " + "setDocPageChangeListener");
    docPageChangeListener = listener;
  }

  /**
   * Receives the docId of each page restored from history or received live; it is not told about
   * rejected or outdated messages.
   */
  public interface OnDocPageChangeListener {
    public void onDocPageChange(String docId);
  }

  /*    授权文档回调 */
  private OnTalkerAuthDocListener talkerAuthListener;

  /**
   * onSetTeacherToDoc fires when a new page snapshot is built, onSetTeacherToPage when the teacher
   * flag changes on an existing snapshot, and onTeacherToTalkerAuth on each accepted live page for
   * role 0.
   */
  public interface OnTalkerAuthDocListener {
    public void onTeacherToTalkerAuth(int pageNumber);

    public void onSetTeacherToDoc(DocInfo docInfo, int pageIndex);

    public void onSetTeacherToPage(DocInfo docInfo, int pageIndex);

    public void onAuth(String userId, boolean isAuth);

    public void onSetTeacherStatus(String userId, boolean isSet);
  }

  private DrawHandler mHandler;

  /**
   * Runs on the main looper. Messages are dropped while docView is null; a JSONObject is a single
   * live draw, a JSONArray is the history batch, and any other object is ignored.
   */
  private final class DrawHandler extends Handler {

    DrawHandler(Looper looper) {
      super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
      if (docView == null) {
        return;
      }
      if (msg.obj instanceof JSONObject) {
        docView.drawContent((JSONObject) msg.obj);
      } else if (msg.obj instanceof JSONArray) {
        docView.drawContent((JSONArray) msg.obj);
        Log.i("Xiaoming+画",msg.obj.toString());
      }
    }
  }

  private DocRequester docRequester;

  /**
   * Result contract for the public room-document methods; each request calls at most one of these,
   * and only when the callback is not null.
   */
  public interface AtlasCallBack<Result> {
    void onSuccess(Result result);

    void onFailure(String error);
  }

  /**
   * Socket listener for live document traffic. Page changes update the page state and snapshot,
   * PPT steps update the PPT view, and draw data is forwarded to the handler.
   */
  private OnDocViewListener docViewListener = new OnDocViewListener() {

    @Override
    public void onImageView(String msg) {
      try {
        if (docView == null) {
          return;
        }
        LogUtil.e("ContentValues", msg);
        JSONObject msgObj = new JSONObject(msg);
        try {
          // Deduplicates and orders page changes by the sender's currentTime. With lastSyncTime at
          // 1000, a message at 1000 or 900 returns here, while one at 1200 is accepted and becomes
          // the new mark.
          if (lastSyncTime < msgObj.getJSONObject("value").getLong("currentTime")) {
            lastSyncTime = msgObj.getJSONObject("value").getLong("currentTime");
            // When role 0 receives its own page change, identified by matching userid, it also
            // relays it through dealDocSync with the accepted time.
            if(atlasClient.getInteractBean()!=null && atlasClient.getInteractBean().getUserId().equals(msgObj.getJSONObject("value").getString("userid")) && atlasClient.getRole()== 0) {
              atlasClient.dealDocSync(atlasClient.getInteractBean().getUserId(), msgObj.toString(), lastSyncTime);
            }
          } else {
            return;
          }
        } catch (JSONException e) {
          Log.i("ContentValues", "parseLogin: " + e);
        }
        PageInfo pageInfo = new PageInfo(msgObj.getJSONObject("value"));
        int totalPageNum = msgObj.getJSONObject("value").getInt("totalPage");
        if ((atlasClient.getRole() == 1) ||
                atlasClient.getRole() == 3 || atlasClient.getRole() == 4 || atlasClient.getRole() == 0) {
          docInfo = new DocInfo();
          docInfo.setDocId(pageInfo.getDocId());
          docInfo.setName(pageInfo.getFileName());
          docInfo.setPageTotalNum(totalPageNum);
          docInfo.setWidth(pageInfo.getWith());
          docInfo.setHeight(pageInfo.getHeight());
          docInfo.setUseSDK(pageInfo.isUseSDK());
          docInfo.setDocMode(pageInfo.getDocMode());
          List<String> allImgUrls = new ArrayList<>();
          if(!pageInfo.getDocId().equals("WhiteBorad")){
            for (int i = 0; i < totalPageNum; i++) {
              String pageUrl = pageInfo.getPageUrl().substring(0, pageInfo.getPageUrl().lastIndexOf("/") + 1) + i + ".jpg";
              allImgUrls.add(pageUrl);
            }
          }
          docInfo.setPosition(pageInfo.getPageIndex());
          docInfo.setAllImgUrls(allImgUrls);
          docInfo.setSetupTeacher(setupTeacher);
          if(talkerAuthListener!=null){
            if(CCAtlasClient.getInstance().getRole()==1){
              if(docInfo.isSetupTeacher()){
                talkerAuthListener.onSetTeacherToDoc(docInfo,docInfo.getPosition());
              }
            }else if(CCAtlasClient.getInstance().getRole()==4 || CCAtlasClient.getInstance().getRole()==0){
              if(CCAtlasClient.getInstance().getInteractBean().getAssistantSwitch()==1){
                talkerAuthListener.onSetTeacherToDoc(docInfo,docInfo.getPosition());
              }
            }
          }
        }
        // Role 0 is notified of each accepted page index whether or not the assistant switch is
        // on.
        if (CCAtlasClient.getInstance().getRole() == 0 && talkerAuthListener != null) {
          talkerAuthListener.onTeacherToTalkerAuth(pageInfo.getPageIndex());
        }
        docView.setWebViewData(msgObj.getJSONObject("value"));
        docView.setDocBackground(pageInfo);
        if (docPageChangeListener != null) {
          docPageChangeListener.onDocPageChange(pageInfo.getDocId());
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    // Handles a live PPT animation step. For roles 1 and 3 the step is copied into docInfo, which
    // must already exist from a history or live page change; the whole message goes to the PPT
    // view.
    @Override
    public void onWebView(String msg) {
      try {
        if (docView == null) {
          return;
        }
        LogUtil.e("ContentValues", msg);
        JSONObject msgObj = new JSONObject(msg);
        JSONObject pageInfoObj = msgObj.getJSONObject("value");
        JSONObject pptObj = new JSONObject();
        pptObj.put("docid", pageInfoObj.get("docid"));
        pptObj.put("step", pageInfoObj.get("step"));
        pptObj.put("page", pageInfoObj.get("page"));
        if (atlasClient.getRole() == 1 ||
                atlasClient.getRole() == 3) {
          docInfo.setStep(pptObj.getInt("step"));
        }
        pptView.setPPTDocBackground(msgObj);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    // Live draw data is unwrapped from value.data and sent to the handler as one JSONObject, so it
    // is drawn on the main thread after earlier posted history draws.
    @Override
    public void onDrawData(String drawString) {
      try {
        LogUtil.e("ContentValues", drawString);
        if (docView == null) {
          return;
        }
        Message drawMsg = new Message();
        drawMsg.obj = (new JSONObject(drawString)).getJSONObject("value").getJSONObject("data");
        drawMsg.what = 1;
        mHandler.sendMessage(drawMsg);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

  };

  /**
   * A new formatter per call; the "HH:mm:ss" stamp is used only in the CCApi.log lines.
   */
  private String getTime(long currentTimeMillis) {
    return new SimpleDateFormat("HH:mm:ss").format(new Date(currentTimeMillis));
  }

  /**
   * Relays permission changes from the client; authorization results pass through unchanged.
   */
  private OnOperationDocListener operationDocListener = new OnOperationDocListener() {
    @Override
    public void onAuth(String userId, boolean isAuth) {
      if (talkerAuthListener != null) {
        talkerAuthListener.onAuth(userId, isAuth);
      }
    }

    // Roles 3, 0 and 4 are only forwarded the status. Role 1 reacts only to its own userId: it
    // stores the flag that later page snapshots copy, updates the current docInfo and reports it
    // with onSetTeacherToPage. Other users and roles are ignored.
    @Override
    public void onSetTeacherStatus(String userId, boolean isSet) {
      if (talkerAuthListener != null) {
        if(CCAtlasClient.getInstance().getRole()== 3){
          talkerAuthListener.onSetTeacherStatus(userId,isSet);
        }
        else if(CCAtlasClient.getInstance().getRole()==0){
          talkerAuthListener.onSetTeacherStatus(userId,isSet);
        }
        else if(CCAtlasClient.getInstance().getRole()==4){
          talkerAuthListener.onSetTeacherStatus(userId,isSet);
        }
        else if (atlasClient.getInteractBean().getUserId().equals(userId) && CCAtlasClient.getInstance().getRole() == 1) {
          setupTeacher = isSet;
          if(docInfo!=null){
            docInfo.setSetupTeacher(isSet);
            talkerAuthListener.onSetTeacherToPage(docInfo,docInfo.getPosition());
          }
          talkerAuthListener.onSetTeacherStatus(userId, isSet);
        }
      }
    }
  };

  /**
   * Same history replay as setDocHistory, but for the teacher room id pushed by the client. It
   * dereferences pptView and docView, so setDocHistory must have set them first.
   */
  private OnDoubleTeacherDocListener doubleTeacherDocListener = new OnDoubleTeacherDocListener() {
    @Override
    public void doubleTeacherToDoc(String mTeachRoomId) {
      docRequester.requestDocHistory(CCAtlasClient.getInstance().getUserId(), mTeachRoomId,
              CCAtlasClient.getInstance().getmSessionId(), new EasyCallback() {
                @Override
                public void onResponse(EasyCall call, EasyResponse response) {
                  if (!CCAtlasClient.getInstance().isRoomLive()) {
                    return;
                  }
                  try {
                    JSONObject historyObj = ParseUtil.parseDocHistoryInfo(response.string());
                    applyHistoryPages(historyObj.getJSONArray("pageChange"));
                    applyAnimation(historyObj.getJSONArray("pageChange"), historyObj.getJSONArray("animation"));
                    sendDrawMessage(historyObj.getJSONArray("draw"));
                    Log.i("Xiaoming+解析",historyObj.getJSONArray("draw").toString());
                  } catch (JSONException | ApiException e) {
                    e.printStackTrace();
                  }
                }

                @Override
                public void onFailure(EasyCall call, Throwable t) {

                }
              });
    }
  };
  private long docSyncTime = 0;
  /**
   * Applies a relayed page state only when its timestamp is newer than the last live page change.
   * lastSyncTime is not advanced here, so later live messages are still compared with the last
   * live time. Like the other messages, it is dropped while no docView is set.
   */
  private OnDocSyncMessageListener docSyncListener = new OnDocSyncMessageListener() {
    @Override
    public void OnDocSyncMessageReceived(String pageData) {
      try {
        if (docView == null) {
          return;
        }
        JSONObject jsonObject = new JSONObject(pageData);
        if (lastSyncTime < jsonObject.getLong("timestamp")) {
          // The page state arrives as a JSON string inside the sync message, so it is parsed a
          // second time before its value object reaches the doc view.
          JSONObject pageObj = new JSONObject(jsonObject.getString("pageData"));
          PageInfo pageInfo = new PageInfo(pageObj.getJSONObject("value"));
          docView.setWebViewData(pageObj.getJSONObject("value"));
          docView.setDocBackground(pageInfo);
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  };

}
