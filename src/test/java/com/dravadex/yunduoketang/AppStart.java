package com.dravadex.yunduoketang;

/** The steps that the course jobs start from: the launcher, the consent, the school, a log-in. */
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
}
