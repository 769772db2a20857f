package com.dravadex.yunduoketang.base;

/**
 * 界面的 Presenter：界面创建后 takeView 绑定，销毁时 dropView 解绑
 */
public interface BasePresenter<T> {

    void takeView(T view);

    void dropView();
}
