package com.dravadex.yunduoketang.view.activity.newCache;

import android.content.Context;
import android.net.ConnectivityManager;

import com.bokecc.sdk.mobile.download.Downloader;
import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.AppStart;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.net.UrlList;
import com.dravadex.yunduoketang.service.YunduoDownloadService;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.PackageSteps;
import com.dravadex.yunduoketang.view.activity.cc.DataSet;
import com.dravadex.yunduoketang.view.activity.cc.downloadutil.DownloadController;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.database.PolyvDownloadSQLiteHelper;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Shadows;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/** Steps the download tests share. */
public final class DownloadSteps {
    public static final String COURSE = "初级会计实务精讲";

    private DownloadSteps() {
    }

    /**
     * A fresh API stand-in, and each test's app as a new process started after it: the app reads
     * the download hosts again (it reads them when it starts), and the download state that lives
     * as long as a process (the download service, the CC and Polyv lists, the mobile data
     * warning) starts empty.
     */
    public static void newProcess() throws ReflectiveOperationException, IOException {
        AppHost.pointAppAtApiStandIn();
        restartProcess();
    }

    /** What a restart of the app's process leaves: the stored downloads, none of their running state. */
    public static void restartProcess() throws ReflectiveOperationException {
        Method readDownloadHosts = YunApplation.class.getDeclaredMethod("initVideoDownload");
        readDownloadHosts.setAccessible(true);
        readDownloadHosts.invoke(YunApplation.getYunApplation());
        set(YunduoDownloadService.class, "instance", null);
        DownloadController.downloadingList.clear();
        DownloadController.downloadedList.clear();
        set(DataSet.class, "helper", null);
        set(PolyvDownloadSQLiteHelper.class, "instance", null);
        for (String name : new String[]{"DOWNLOADERS", "WAITING", "RUNNING"}) {
            Object value = field(PolyvDownloaderManager.class, name).get(null);
            if (value instanceof Map) {
                ((Map<?, ?>) value).clear();
            } else {
                ((Collection<?>) value).clear();
            }
        }
        PolyvDownloaderManager.setDownloadDir(null);
        YunApplation.downloadHint = false;
    }

    /** From the launcher: student1 logged in, the course's detail, its download page (更多). */
    public static void openCourseDownloads(AppHost host) throws IOException {
        logIn(host);
        host.tap(COURSE);
        host.tap("toolbar_right");
    }

    /** From the launcher: the school and student1's log-in, with the course protocol signed. */
    public static void logIn(AppHost host) throws IOException {
        AppStart.toMain(host);
        PackageSteps.logInFromMain(host, "student1");
        // The protocol page shows its text in a web view; its agreement goes to the school as this call.
        post("course/insertProtocol", "{\"token\":\"" + Setting.getInstance(YunApplation.context).getToken()
                + "\",\"protocolId\":1,\"productId\":1,\"productType\":\"course\"}");
    }

    /** Chooses the first two lessons of the first chapter on the course's download page and downloads them. */
    public static void downloadFirstChapter(AppHost host) {
        host.tapAfter("第一章 会计概述", "选择");
        host.tapAfter("1.1 会计的概念", "选择");
        host.tap("开始(2)");
        host.tap("确定");
    }

    /** No network: the device reports none, and the school's API does not answer. */
    public static void goOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) YunApplation.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        UrlList.ROOT_URL = "http://127.0.0.1:1/appApi/";
    }

    /** The stand-in's file of a video, such as "video/cc/CC110201". */
    public static byte[] standInVideo(String path) throws IOException {
        try (InputStream in = new URL(UrlList.ROOT_URL + path).openStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[16 * 1024];
            for (int read; (read = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, read);
            }
            return bytes.toByteArray();
        }
    }

    /**
     * Hosts the CC videos as the given file on a server that sends the first half of an answer
     * without a range and then waits for the latch before the rest; answers with a range at once.
     * Each request's range (or "none") goes to ranges.
     */
    public static HttpServer serveHalfThenWait(byte[] video, CountDownLatch rest, List<String> ranges) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            ranges.add(range == null ? "none" : range);
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            exchange.sendResponseHeaders(range == null ? 200 : 206, video.length - from);
            try (OutputStream out = exchange.getResponseBody()) {
                if (range == null) {
                    from = video.length / 2;
                    out.write(video, 0, from);
                    out.flush();
                    rest.await(20, TimeUnit.SECONDS);
                }
                out.write(video, from, video.length - from);
            } catch (IOException | InterruptedException e) {
                // the download hung up
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        Downloader.setVideoUrlFormat("http://127.0.0.1:" + server.getAddress().getPort() + "/video/cc/%1$s?definition=%2$d");
        return server;
    }

    private static void post(String path, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(UrlList.ROOT_URL + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() != 200) {
            throw new IOException(path + ": HTTP " + connection.getResponseCode());
        }
        connection.disconnect();
    }

    private static void set(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        field(type, name).set(null, value);
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
