package com.dravadex.yunduoketang.net.response;

import com.dravadex.yunduoketang.net.response.bean.BaseYunduoApi;
import com.dravadex.yunduoketang.net.response.bean.Mechanism;

/**
 * Answer of the school (company) that a domain or id names.
 */
public class MechanismResponse extends BaseYunduoApi {
    private Mechanism data;

    public Mechanism getData() {
        return data;
    }
}
