/*
 * Holds the API answer whose data field is a single MainPageBean, read through getData.
 */
package com.dravadex.yunduoketang.net.response;

import com.dravadex.yunduoketang.net.response.bean.BaseYunduoApi;
import com.dravadex.yunduoketang.net.response.bean.MainPageBean;

/**
 * Answer of company/indexNew: the home page.
 */
public class MainPageResponse extends BaseYunduoApi {
    private MainPageBean data;

    public MainPageBean getData() {
        return data;
    }
}
