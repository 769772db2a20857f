/*
 * Keeps one socket.io connection per process for the logged-in user, built from a base address
 * plus query parameters taken from the stored settings and the device id. startSocket drops any
 * earlier socket, builds the URL, lazily creates the socket through getmSocket, registers
 * listeners and connects. endSocket disconnects and clears both the socket and its URL, so the
 * next start builds a fresh one. setUrl must run before startSocket; otherwise building the URL
 * throws, is caught, and startSocket returns without connecting. A logout event from the server
 * asks the main activity to show its exit dialog.
 */
package com.dravadex.yunduoketang.service;

import android.content.Context;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.data.DeviceInfoManager;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.MainActivity;
import com.dravadex.yunduoketang.view.dialog.ConfirmDialog;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

public class YunduoSocketService {

  private static YunduoSocketService instance;

  /**
   * Created on the first call; every later call returns that same object.
   */
  public static YunduoSocketService getInstance() {
    if (CheckUtil.isEmpty(instance)) {
      instance = new YunduoSocketService();
    }
    return instance;
  }

  String TAG = getClass().getSimpleName();
  String SOCKET_SERVER_URL = "";
  private String mUrl;

  private static final String KEY_EXIT = "front_logout";
  private Socket mSocket;

  /**
   * 得到socket
   */
  private Socket getmSocket() {
    // Creates the socket only when none exists, from whatever SOCKET_SERVER_URL holds at that
    // moment; if IO.socket throws, mSocket stays null and startSocket stops.
    if (CheckUtil.isEmpty(mSocket)) {
      try {
        mSocket = IO.socket(SOCKET_SERVER_URL);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return mSocket;
  }

  /**
   * 地址
   */
  public void setUrl(String mUrl) {
    this.mUrl = mUrl;
  }

  /**
   * 更新链接
   */
  private String updateSocket() {
    // Returns null when no user is logged in (id zero or below) or on any exception. For example,
    // userId 42 yields an address ending in "&userId=42", and the device UUID is sent as both
    // yunId and sessionid.
    try {
      Context context = YunApplation.context;
      long userId = Setting.getInstance(context).getUserId();
      if (userId <= 0) {
        return null;
      }
      String yunId = DeviceInfoManager.getInstance(context).getUUID();
      String domain = Setting.getInstance().getSchoolUrl();
      StringBuffer sb = new StringBuffer(mUrl).append("?yunId=" + yunId)
          .append("&additional=5")
          .append("&domain=")
          .append(domain)
          .append("&sessionid=" + yunId)
          .append("&platform=app")
          .append("&companyId=")
          .append(Setting.getInstance(context).getCompanyId())
          .append("&schoolId=")
          .append(Setting.getInstance(context).getSchoolId())
          .append("&userId=" + userId);
      return sb.toString();
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  public void startSocket() {
    // Dropping the previous socket first means getmSocket builds a new one for the new URL instead
    // of reusing the old connection.
    endSocket();
    String url = updateSocket();
    if (TextUtils.isEmpty(url)) return;
    // Must be set before getmSocket, which reads this field to create the socket.
    SOCKET_SERVER_URL = url;
    if (getmSocket() == null) return;
    toOn();
  }

  public void endSocket() {
    // Runs while mSocket still refers to the old socket, so the old one is the one disconnected;
    // with no socket started there is nothing to disconnect.
    if (mSocket != null) toOff();
    SOCKET_SERVER_URL = "";
    mSocket = null;
  }

  private void toOn() {
    // Listeners are attached before connect() so the first connect or error event is caught;
    // connect errors and timeouts share one listener.
    getmSocket().on(Socket.EVENT_CONNECT, onConnect);
    getmSocket().on(Socket.EVENT_DISCONNECT, onDisconnect);
    getmSocket().on(Socket.EVENT_CONNECT_ERROR, onConnectError);
    getmSocket().on(Socket.EVENT_CONNECT_TIMEOUT, onConnectError);
    getmSocket().on(KEY_EXIT, exitListener);
    getmSocket().connect();
  }

  /**
   * 移除监听
   */
  private void toOff() {
    // Called only from endSocket while mSocket is non-null, so getmSocket returns the existing
    // socket here rather than creating one.
    getmSocket().disconnect();
    getmSocket().off(Socket.EVENT_CONNECT, onConnect);
    getmSocket().off(Socket.EVENT_CONNECT_ERROR, onConnectError);
    getmSocket().off(Socket.EVENT_CONNECT_TIMEOUT, onConnectError);
    getmSocket().off(KEY_EXIT, exitListener);
  }

  /**
   * 链接上
   */
  private Emitter.Listener onConnect = new Emitter.Listener() {

    @Override
    public void call(Object... args) {
      Logger.t(TAG).d("onConnect");
    }
  };
  /**
   * 链接断开
   */
  private Emitter.Listener onDisconnect = new Emitter.Listener() {

    @Override
    public void call(Object... args) {
      Logger.t(TAG).d("onDisconnect");
    }
  };
  /**
   * 链接错误
   */
  private Emitter.Listener onConnectError = new Emitter.Listener() {

    @Override
    public void call(Object... args) {
      Logger.t(TAG).d("onConnectError");
    }
  };

  /**
   * 退出的监听
   */
  private Emitter.Listener exitListener = new Emitter.Listener() {
    @Override
    public void call(Object... objects) {
      toLoginAgain();
    }
  };
  ConfirmDialog exitDialog;

  /**
   * 显示对话框,让重新登录
   */
  private void toLoginAgain() {
    // socket.io calls listeners on its own event thread, so showing the dialog is posted to the
    // activity's UI thread; nothing happens if no main activity is available.
    final MainActivity mainActivity = YunApplation.getMaiActivity();
    if (CheckUtil.isNotEmpty(mainActivity)) {
      mainActivity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          mainActivity.showExitDialog(0);
        }
      });
    }
  }
}
