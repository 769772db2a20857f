package com.dravadex.yunduoketang.view.activity;

import com.dravadex.yunduoketang.AppHost;

/** Steps the package tests share: log-in, the package list from the home page. */
public final class PackageSteps {
    public static final String PASSWORD = "123456";

    private PackageSteps() {
    }

    /** Fills the log-in screen that is in front and sends it. */
    public static void logIn(AppHost host, String user) {
        host.type("edit_phone", user);
        host.type("edit_pwd", PASSWORD);
        host.tap("登录");
    }

    /** The question bank tab's 去登录 on the main screen, then back to the home page. */
    public static void logInFromMain(AppHost host, String user) {
        host.tap("题库");
        host.tap("去登录");
        logIn(host, user);
        host.tap("首页");
    }

    /** From the package list: back to the main screen, log in there, and open the list again. */
    public static void logInFromMainThenList(AppHost host, String user) {
        host.back();
        logInFromMain(host, user);
        openPackageList(host);
    }

    public static void openPackageList(AppHost host) {
        host.tapAfter("推荐课程包", "更多");
    }
}
