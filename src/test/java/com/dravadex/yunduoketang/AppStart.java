package com.dravadex.yunduoketang;

import com.dravadex.yunduoketang.net.UrlList;
import com.dravadex.yunduoketang.util.Setting;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The steps that the course jobs start from (the launcher, the consent, the school, a log-in), and the school's API asked directly. */
public final class AppStart {
    private AppStart() {
    }

    /** Starts the app from its launcher and enters the stand-in's school; ends on the main tabs. */
    public static void toMain(AppHost host) {
        host.launch();
        host.tap("同意");
        host.tap("输入网校地址");
        host.type("school_url_edit", "127.0.0.1");
        host.tap("搜索");
    }

    /** Logs in from the main tabs with a user's mobile and the password 123456. */
    public static void logIn(AppHost host, String mobile) {
        host.tap("我的");
        host.tap("点击登录");
        host.type("请输入手机号", mobile);
        host.type("请输入密码", "123456");
        host.tap("btn_next");
    }

    /** Posts the fields as JSON, with the logged-in user's token, and returns the answer's envelope. */
    public static JsonObject api(String path, JsonObject fields) throws IOException {
        fields.addProperty("token", Setting.getInstance().getToken());
        Request request = new Request.Builder().url(UrlList.ROOT_URL + path)
                .post(RequestBody.create(MediaType.parse("application/json"), fields.toString())).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** Signs the course's protocol for the logged-in user, as its protocol page would. */
    public static void signCourseProtocol(long courseId) throws IOException {
        JsonObject fields = new JsonObject();
        fields.addProperty("protocolId", 1);
        fields.addProperty("productId", courseId);
        fields.addProperty("productType", "course");
        api("course/insertProtocol", fields);
    }

    /** From the launcher: the first student logs in, has signed the course's protocol and opens the course from the course tab. */
    public static void openSignedCourse(AppHost host, long courseId, String course) throws IOException {
        toMain(host);
        logIn(host, "13800000001");
        host.tap("课程");
        signCourseProtocol(courseId);
        host.tap(course);
    }

    /** Seconds of the lecture that the school holds as studied by the logged-in user. */
    public static long studyLengthOfLecture(long courseId, long lectureId) throws Exception {
        JsonObject fields = new JsonObject();
        fields.addProperty("classTypeId", courseId);
        for (JsonElement chapter : api("course/queryCourseVideoListNew", fields).getAsJsonArray("data")) {
            for (JsonElement lecture : chapter.getAsJsonObject().getAsJsonArray("lectures")) {
                if (lecture.getAsJsonObject().get("id").getAsLong() == lectureId) {
                    return lecture.getAsJsonObject().get("studyLength").getAsLong();
                }
            }
        }
        throw new AssertionError("no lecture " + lectureId);
    }
}
