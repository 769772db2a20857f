/*
 * Converts a list of YunduoLecture objects to a JSON string for a greenDAO column and back again,
 * using Gson in both directions. A null column value reads back as null. A list that
 * CheckUtil.isEmpty reports as empty is written as null, so an empty list does not survive a save
 * and reload.
 */
package com.dravadex.yunduoketang.view.activity.newCache.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravadex.yunduoketang.net.response.bean.YunduoLecture;
import com.dravadex.yunduoketang.util.CheckUtil;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * 自定义数据库字段转换规则 <br>
 * 使用自定义规则时, 后续不可更改规则, 否则转化规则变化可能导致数据库字段转化失败
 *
 */

public class YunduoLectureConverter implements PropertyConverter<List<YunduoLecture>, String> {
    @Override
    public List<YunduoLecture> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The anonymous TypeToken carries List<YunduoLecture> at runtime, so Gson fills the list
        // with YunduoLecture objects rather than generic maps.
        TypeToken<List<YunduoLecture>> token = new TypeToken<List<YunduoLecture>>() {};
        List<YunduoLecture> categories = new Gson().fromJson(databaseValue, token.getType());
        return categories;
    }

    @Override
    public String convertToDatabaseValue(List<YunduoLecture> entityProperty) {
        if (CheckUtil.isEmpty(entityProperty)) {
            return null;
        } else {
            return new Gson().toJson(entityProperty);
        }
    }
}
