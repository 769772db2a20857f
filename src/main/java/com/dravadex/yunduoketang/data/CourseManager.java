/*
 * Keeps the stored course categories in step with a server answer, and turns a flat category list
 * into a two-level tree of CourseTypeBean.
 */
package com.dravadex.yunduoketang.data;

import android.content.Context;

import com.dravadex.yunduoketang.database.bean.CourseList;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.response.bean.SubjectResponse;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.view.bean.CourseTypeBean;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * 功能：课程数据（网络请求和课程分类的本地存储）
 */
public class CourseManager {
    private Context mContext;
    public NetManager mNetManager;
    private DaoSession mDaoSession;

    @Inject
    public CourseManager(Context context, NetManager netManager, DaoSession daoSession) {
        mContext = context;
        mNetManager = netManager;
        mDaoSession = daoSession;
    }

    /**
     * Replaces the stored course categories with those of the answer.
     */
    public void writeData(SubjectResponse response) {
        // Rows are deleted first so categories the server dropped do not linger. An answer with no
        // data leaves the table empty.
        mDaoSession.getCourseListDao().deleteAll();
        if (CheckUtil.isNotEmpty(response.getData())) {
            mDaoSession.getCourseListDao().insertOrReplaceInTx(response.getData());
        }
    }

    /**
     * The top-level categories (parent id 0), each with its subcategories as children.
     */
    public ArrayList<CourseTypeBean> getTypeData(ArrayList<CourseList> data) {
        ArrayList<CourseTypeBean> types = new ArrayList<>();
        if (CheckUtil.isEmpty(data)) {
            // An empty input gives a new empty list, never null.
            return types;
        }
        for (CourseList parent : data) {
            // The null check comes before the comparison because unboxing a null parent id would
            // throw. Only a parent id of exactly 0 marks a root.
            if (parent.getParentId() == null || parent.getParentId() != 0) {
                continue;
            }
            CourseTypeBean type = new CourseTypeBean(parent.getId(), parent.getItemName(), parent.getParentId());
            for (CourseList child : data) {
                // The ids are boxed Longs, so equals compares their values where == would compare
                // references. For example, rows {1, parent 0}, {2, parent 1} and {3, parent 0}
                // give roots 1 (with child 2) and 3 (with no children). A row whose parent is 2
                // appears nowhere, because only one level is gathered.
                if (parent.getId().equals(child.getParentId())) {
                    type.addChild(new CourseTypeBean(child.getId(), child.getItemName(), child.getParentId()));
                }
            }
            types.add(type);
        }
        return types;
    }
}
