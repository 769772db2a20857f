package com.dravadex.yunduoketang.net.response;

import com.dravadex.yunduoketang.net.response.bean.BaseYunduoApi;

import java.util.List;

/**
 * The API's answer envelope {flag, msg, data, totalCount} with a list (one page) as its data.
 */
public class YunduoApiListResult<T> extends BaseYunduoApi {
    private List<T> data;
    private int totalCount;

    public List<T> getData() {
        return data;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
