/*
 * Backs a fragment's question-and-answer list: it loads pages of questions, fills a filter popup,
 * deletes questions, and opens the reply and detail screens. loadData builds the base request and
 * hands it to searchBbsQa. searchBbsQa keeps the page counter and, on each reply, stores
 * ShowCourseType, isCorP and ansAuth before passing the list to the view. Those stored values then
 * steer showBbsQaFilter and getNewList. isCorP starts as "", so until a list reply arrives the
 * filter takes the non-"1" path. hasQaClassifiesBean is written by the category callback and read
 * by the later label and tag callbacks, which start from inside it. recycle() drops the view so
 * that late replies skip view updates.
 */
package com.dravadex.yunduoketang.view.activity.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.bean.QaClassifiesBean;
import com.dravadex.yunduoketang.net.response.bean.QaListBean;
import com.dravadex.yunduoketang.net.response.bean.QaTagBean;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.activity.QaDetailActivity;
import com.dravadex.yunduoketang.view.activity.QaReplyActivity;
import com.dravadex.yunduoketang.view.activity.component.CircleComponent;
import com.dravadex.yunduoketang.view.activity.module.BbsCircleModule;
import com.dravadex.yunduoketang.view.event.CourseStateChangeEvent;
import com.dravadex.yunduoketang.view.fragment.QaListFragment;
import com.dravadex.yunduoketang.view.widget.BbsQaFilterPopWin;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class QaPresenter extends BasePresenter implements CircleComponent.Presenter {
    /**
     * The fragment supplies the subscribers' context, the confirm dialog, the login check and
     * startActivityForResult.
     */
    QaListFragment context;

    private BbsCircleModule circleModel;
    private CircleComponent.View view;
    private QaListBean qaListBean;
    /**
     * True only when the category list shown in the popup has at least one entry; it decides
     * whether the tag callbacks toast that no filter conditions exist.
     */
    private boolean hasQaClassifiesBean;
    private int mPageSize = 12;//加载列表数量
    /**
     * The last page that loaded successfully, counting from 1.
     */
    private int mPage = 1;//页码
    /**
     * Sent only when loadData is called with courseFlag 1.
     */
    private int itemOneId, itemSecondId;//课程大纲一二级id
    private long courseId;
    /**
     * Replaced after every list reply, and stored as "" when the reply has none.
     */
    private String ansAuth = "";//回答权限
    private String ShowCourseType = "";
    private String isCorP = "";

    public QaPresenter(NetManager mNetManager, DaoSession mDaoSession, QaListFragment context, CircleComponent.View view) {
        super(mNetManager, mDaoSession, context.getActivity());
        this.circleModel = new BbsCircleModule(context);
        this.view = view;
        this.context = context;
    }

    /**
     * Only takes effect on a later loadData call with courseFlag 1.
     */
    public void setCourseIds(long courseId, int itemOneId, int itemSecondId) {
        this.courseId = courseId;
        this.itemOneId = itemOneId;
        this.itemSecondId = itemSecondId;
    }

    public String getAnsAuth() {
        return ansAuth;
    }

    public void setAnsAuth(String ansAuth) {
        this.ansAuth = ansAuth;
    }

    /**
     * 获取初始数据
     */
    public void loadData(int type, int courseFlag, int mode) {
        JsonObject jsonObject = BasicBean.newInstance();

        jsonObject.addProperty("token", Setting.getInstance().getToken());
        // Without courseFlag 1 the request carries none of the course keys.
        if (courseFlag == 1) {
            jsonObject.addProperty("courseFlag", courseFlag);
            jsonObject.addProperty("courseId", courseId);
            jsonObject.addProperty("itemOneId", itemOneId);
            jsonObject.addProperty("itemSecondId", itemSecondId);
        }
        jsonObject.addProperty("userId", Setting.getInstance().getUserId());
        jsonObject.addProperty("schoolId", Setting.getInstance().getSchoolId());
        //问答列表
        searchBbsQa(jsonObject, type, mode);
    }

    /**
     * 问答列表，type 为 1 时刷新，为 2 时加载下一页
     */
    public void searchBbsQa(JsonObject jsonObject, int type, int mode) {
        // Type 1 resets to page 1. Type 2 requests the next page, and the counter advances only
        // once that page arrives. Any other type requests the current page again.
        if (1 == type) {
            mPage = 1;
        }
        // Example: with mPage 3, type 2 requests page 4 and type 1 requests page 1. mPage keeps 3
        // until the reply arrives, so a failed next-page load asks for page 4 again.
        final int page = 2 == type ? mPage + 1 : mPage;
        // Only NORMAL mode sends paging keys; filter queries run in TAGS mode and send none.
        if (mode == QaListFragment.NORMAL) {
            jsonObject.addProperty("page", page);
            jsonObject.addProperty("pageSize", mPageSize);
        }
        mNetManager.getApiData("qa/loadQuestionList", jsonObject, CacheMode.NO_CACHE)
            .subscribe(new YunduoProgressSubscriber<Response<String>>(context, true) {
                @Override
                protected void onHandleSuccess(Response<String> t) {
                    // The counter is committed only here, on a successful reply.
                    mPage = page;
                    qaListBean = JsonUtil.json2Bean(t.body(), new TypeToken<QaListBean>() {
                    });
                    // After recycle() the view is null, so the reply changes neither the stored
                    // flags nor the list.
                    if (view != null) {
                        setShowCourseType(qaListBean.getShowCourseType());
                        setIsCorP(qaListBean.getIsCorP());
                        setAnsAuth(TextUtils.isEmpty(qaListBean.getAnsAuth()) ? "" : qaListBean.getAnsAuth());
                        view.update2loadData(type, qaListBean.getData(), mode);
                    }
                }
            });
    }

    /**
     * Opens the filter popup immediately and fills it asynchronously. pos1 and pos2 are the
     * preselected positions in the category row and the tag row.
     */
    public void showBbsQaFilter(int pos1, int pos2, BbsQaFilterPopWin bbsQaFilterPopWin) {
        JsonObject jsonObject = BasicBean.newInstance();
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("schoolId", Setting.getInstance().getSchoolId());
        mNetManager.getApiData("qa/queryQACategory", jsonObject, CacheMode.NO_CACHE)
            .subscribe(new YunduoProgressSubscriber<Response<String>>(context, true) {
                @Override
                protected void onHandleSuccess(Response<String> t) {
                    QaClassifiesBean qaClassifiesBean = JsonUtil.json2Bean(t.body(), new TypeToken<QaClassifiesBean>() {
                    });
                    if (qaClassifiesBean.getFlag() == 0) {
                        if (null != qaClassifiesBean.getData()) {
                            List<QaClassifiesBean.DataBean.QcListBean> qcList = getNewList(qaClassifiesBean,
                                bbsQaFilterPopWin);
                            //一级分类
                            bbsQaFilterPopWin.setOneFlowData(qcList, pos1);
                            // hasQaClassifiesBean counts the entries getNewList may have added.
                            // Example: an empty server list with ShowCourseType "1" becomes one
                            // course-questions entry, so it stays true.
                            hasQaClassifiesBean = true;
                            if (qcList.size() <= 0) {
                                hasQaClassifiesBean = false;
                            }
                        } else {
                            bbsQaFilterPopWin.setQcFlowViewVisibility(false);
                            bbsQaFilterPopWin.setQcViewVisibility(false);
                            hasQaClassifiesBean = false;
                        }
                    } else {
                        bbsQaFilterPopWin.setQcFlowViewVisibility(false);
                        bbsQaFilterPopWin.setQcViewVisibility(false);
                        hasQaClassifiesBean = false;
                    }
                    // In the isCorP "1" mode the tag rows are hidden and no label or tag request
                    // is made.
                    if (isCorP.equals("1")) {
                        bbsQaFilterPopWin.setTagViewVisibility(false);
                        bbsQaFilterPopWin.setTagFlowViewVisibility(false);
                        if (!hasQaClassifiesBean) {
                            ToastUtil.showStringToast(YunApplation.context, "暂无筛选条件");
                        }
                    } else {
                        //判断标签
                        getLabelStatus(bbsQaFilterPopWin, pos2);
                    }
                }
            });
        // These lines run as soon as the category request starts, so the popup is configured and
        // shown before any category data arrives.
        bbsQaFilterPopWin.setCurrentMode(ShowCourseType);
        bbsQaFilterPopWin.setmResetData(new BbsQaFilterPopWin.ResetListenr() {
            @Override
            public void rest() {
                context.refreshDataRemoveHead();
            }
        });
        bbsQaFilterPopWin.setFilterClick(new BbsQaFilterPopWin.FilterClick() {
            @Override
            public void queryItems(QaClassifiesBean.DataBean.QcListBean QcListBean, QaTagBean.DataBean tagList,
                                   int firstPosition, int secondPosition) {
                JsonObject jsonObject = BasicBean.newInstance();
                jsonObject.addProperty("token", Setting.getInstance().getToken());
                jsonObject.addProperty("userId", Setting.getInstance().getUserId());
                jsonObject.addProperty("schoolId", Setting.getInstance().getSchoolId());

                // A tag whose id is -1 adds no tag filter.
                if (null != tagList && -1 != tagList.getId()) {
                    jsonObject.addProperty("biaoSecItemId", tagList.getItemId());
                }

                if (null != QcListBean) {
                    // Ids -1 and -2 belong to the synthetic "全部" and "课程问答" entries from
                    // getNewList, so they add no category key. Real entries send itemSecondId in
                    // isCorP "1" mode and classifyId otherwise.
                    if (-1 != QcListBean.getId() && -2 != QcListBean.getId()) {
                        if (isCorP.equals("1")) {
                            jsonObject.addProperty("itemSecondId", QcListBean.getItemId());
                        } else {
                            jsonObject.addProperty("classifyId", QcListBean.getId());
                        }
                    }

                    // The course-questions entry drops any tag filter and asks for course
                    // questions through courseFlag 1.
                    if (-2 == QcListBean.getId()) {
                        jsonObject.remove("biaoSecItemId");
                        jsonObject.addProperty("courseFlag", 1);
                    }
                }
                //修改筛选数据
                view.update2AddTags(QcListBean, tagList, firstPosition, secondPosition);
                // Type 1 restarts from page 1, and TAGS mode leaves the paging keys out.
                searchBbsQa(jsonObject, 1, QaListFragment.TAGS);
            }
        });
        bbsQaFilterPopWin.showPop();
    }

    @NonNull
    private List<QaClassifiesBean.DataBean.QcListBean> getNewList(QaClassifiesBean qaClassifiesBean,
                                                                  BbsQaFilterPopWin bbsQaFilterPopWin) {
        // Changes the list held inside the bean in place. Example: a non-"1" isCorP,
        // ShowCourseType "1" and server list [A, B] give [全部(-1), 课程问答(-2), A, B]. A single server
        // entry with ShowCourseType "0" gets no "全部" entry, because it is added only when more
        // than one entry exists.
        List<QaClassifiesBean.DataBean.QcListBean> qcList = qaClassifiesBean.getData().getQcList();
        if (isCorP.equals("1")) {
            // In isCorP "1" mode no synthetic entries are added; only the tag row's label text
            // changes.
            bbsQaFilterPopWin.setTagViewText("标签");
        } else {
            if (getShowCourseType().equals("1")) {
                QaClassifiesBean.DataBean.QcListBean bean = new QaClassifiesBean.DataBean.QcListBean();
                bean.setClassifyName("课程问答");
                bean.setId(-2);
                qcList.add(0, bean);
            }
        }
        if (qcList.size() > 1) {
            QaClassifiesBean.DataBean.QcListBean bean = new QaClassifiesBean.DataBean.QcListBean();
            bean.setClassifyName("全部");
            bean.setId(-1);
            qcList.add(0, bean);
        }
        return qcList;
    }


    /**
     * Fetches the tag list for the popup's second row and preselects pos2; it is reached only when
     * getLabelStatus reports status "1".
     */
    private void getTags(BbsQaFilterPopWin bbsQaFilterPopWin, int pos2) {
        JsonObject jsonObject = BasicBean.newInstance();
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        mNetManager.getApiData("qa/searchBiaoqian", jsonObject, CacheMode.NO_CACHE)
            .subscribe(new YunduoProgressSubscriber<Response<String>>(context, true) {
                @Override
                protected void onHandleSuccess(Response<String> t) {
                    //获取标签列表
                    QaTagBean qaTagBean = JsonUtil.json2Bean(t.body(), new TypeToken<QaTagBean>() {
                    });
                    if (qaTagBean.getFlag() == 0) {
                        if (null != qaTagBean.getData()) {
                            //二级分类
                            bbsQaFilterPopWin.setTwoFlowData(qaTagBean.getData(), pos2);
                            // The toast appears only when both the tag list and the category list
                            // are empty.
                            if (qaTagBean.getData().size() <= 0 && !hasQaClassifiesBean) {
                                ToastUtil.showStringToast(YunApplation.context, "暂无筛选条件");
                            }
                        } else {
                            if (!hasQaClassifiesBean) {
                                ToastUtil.showStringToast(YunApplation.context, "暂无筛选条件");
                            }
                        }
                    }
                }
            });
    }

    @Override
    public void addTags(int position) {

    }

    @Override
    public void deleteCircle(int circleId, int pos) {
        // The delete request is sent only after the user confirms in the dialog.
        context.showConfirmDialog("删除问答", "确定要删除该条问答吗？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JsonObject jsonObject = BasicBean.newInstance();
                jsonObject.addProperty("token", Setting.getInstance().getToken());
                jsonObject.addProperty("id", circleId);
                mNetManager.postApiDataNoCache("qa/deleteQuestionById", jsonObject)
                    .subscribe(new YunduoProgressSubscriber<Response<String>>(context) {
                        @Override
                        protected void onHandleSuccess(Response<String> t) {
                            if (view != null) {
                                view.update2DeleteCircle(circleId, pos);
                                // The course-list refresh event is posted only while the view is
                                // attached.
                                EventBus.getDefault().post(new CourseStateChangeEvent());//刷新课程列表
                            }
                        }
                    });
            }
        });
    }

    /**
     * Asks whether tags are enabled. Status "1" goes on to getTags; any other status hides the tag
     * view and toasts if there are no categories either. A non-zero flag or a missing status
     * changes nothing, and a malformed body is only printed.
     */
    public void getLabelStatus(BbsQaFilterPopWin bbsQaFilterPopWin, int pos2) {
        JsonObject jsonObject = BasicBean.newInstance();
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        mNetManager.postApiDataNoCache("qa/getLabelStatus", jsonObject)
            .subscribe(new YunduoProgressSubscriber<Response<String>>(context) {
                @Override
                protected void onHandleSuccess(Response<String> t) {
                    try {
                        JSONObject jo = new JSONObject(t.body());
                        int flag = jo.getInt("flag");
                        if (flag == 0) {
                            //标签状态
                            if (jo.has("status")) {
                                String status = jo.getString("status");
                                if (status.equals("1")) {
                                    getTags(bbsQaFilterPopWin, pos2);
                                } else {
                                    if (!hasQaClassifiesBean) {
                                        ToastUtil.showStringToast(YunApplation.context, "暂无筛选条件");
                                    }
                                    bbsQaFilterPopWin.setTagViewVisibility(false);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
    }

    @Override
    public void addFavort(int position) {

    }


    @Override
    public void deleteFavort(final int circlePosition, final String favortId) {
        JsonObject jsonObject = BasicBean.newInstance();

        // The reply body is not parsed; any reply that reaches onHandleSuccess updates the view.
        mNetManager.postApiDataNoCache("", jsonObject).subscribe(new YunduoProgressSubscriber<Response<String>>(context) {
            @Override
            protected void onHandleSuccess(Response<String> t) {
                if (view != null) {
                    view.update2DeleteFavort(circlePosition, favortId);
                }
            }
        });
    }


    /**
     * 添加评论
     */
    @Override
    public void addComment(int type, int questionId, int answerLevel, String ReplyName) {
        // Nothing happens when the fragment reports that the user is not logged in.
        if (context.isLogined()) {
            Intent intent = new Intent(context.context, QaReplyActivity.class);
            intent.putExtra("TYPE", type);
            intent.putExtra("questionId", questionId);
            intent.putExtra("answerLevel", answerLevel);
            intent.putExtra("ReplyName", ReplyName);
            intent.putExtra("IsCorP", getIsCorP());
            // The reply type doubles as the request code, so the fragment can tell which kind of
            // reply returned.
            context.startActivityForResult(intent, type);
        }
    }

    /**
     * 删除评论
     */
    @Override
    public void deleteComment(final int circlePosition, final String commentId) {
        JsonObject jsonObject = BasicBean.newInstance();

        mNetManager.postApiDataNoCache("", jsonObject).subscribe(new YunduoProgressSubscriber<Response<String>>(context) {
            @Override
            protected void onHandleSuccess(Response<String> t) {
                if (view != null)
                    view.update2DeleteComment(circlePosition, commentId);
            }
        });
    }

    /**
     * Requests already in flight still complete, but their callbacks skip the view.
     */
    public void recycle() {
        view = null;
    }

    public void jumpToQaDetail(int type, boolean canDel, int id, String AnsAuth) {
        Intent in = new Intent(context.context, QaDetailActivity.class);
        in.putExtra("TYPE", type);
        in.putExtra("CanDel", canDel);
        in.putExtra("ID", id);
        in.putExtra("IsCorP", getIsCorP());
        // Type 3 needs AnsAuth to be a decimal integer string, since Integer.parseInt throws
        // NumberFormatException otherwise. Other types pass the string through unchanged.
        if (type == 3) {
            in.putExtra("ReplyPrivilege", Integer.parseInt(AnsAuth));
        } else {
            in.putExtra("AnsAuth", AnsAuth);
        }

        // for a result: the list reloads when the question was answered or deleted
        context.startActivityForResult(in, type);
    }

    public void setShowCourseType(String showCourseType) {
        ShowCourseType = showCourseType;
    }

    public String getShowCourseType() {
        // A null stored by setShowCourseType reads as "", so the equals checks in getNewList stay
        // safe.
        return ShowCourseType == null ? "" : ShowCourseType;
    }

    /**
     * Returns the value exactly as stored, with no null substitution.
     */
    public String getIsCorP() {
        return isCorP;
    }

    public void setIsCorP(String s) {
        isCorP = s;
    }
}
