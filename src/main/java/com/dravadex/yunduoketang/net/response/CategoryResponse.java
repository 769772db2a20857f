/*
 * Holds the API answer whose data field is a list of CategoryBean, read through getData.
 */
package com.dravadex.yunduoketang.net.response;

import com.dravadex.yunduoketang.net.response.bean.BaseYunduoApi;
import com.dravadex.yunduoketang.net.response.bean.CategoryBean;

import java.util.List;

/**
 * Answer of coursePackage/queryCategory: the course package categories.
 */
public class CategoryResponse extends BaseYunduoApi {
    private List<CategoryBean> data;

    public List<CategoryBean> getData() {
        return data;
    }
}
