package com.dravadex.yunduoketang.base;

/**
 * 界面，T 是它的 Presenter
 */
public interface BaseView<T> {
    void noticeError(String message);
}
