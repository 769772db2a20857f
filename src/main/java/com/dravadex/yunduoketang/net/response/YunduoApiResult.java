package com.dravadex.yunduoketang.net.response;

import com.dravadex.yunduoketang.net.response.bean.BaseYunduoApi;

/**
 * The API's answer envelope {flag, msg, data} with one object as its data.
 */
public class YunduoApiResult<T> extends BaseYunduoApi {
    private T data;

    public T getData() {
        return data;
    }
}
