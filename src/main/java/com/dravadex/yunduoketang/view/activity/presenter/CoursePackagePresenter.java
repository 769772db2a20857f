/*
 * Presenter for a course package detail screen. It builds JSON requests from a package id plus
 * session values read from Setting, sends them through the injected NetManager, and reports each
 * result to the view set by takeView and cleared by dropView. getOnlineData loads the package and,
 * when sellType is 1, chains getContactConfig, whose contact list is folded into one
 * ContactUsBean. Collecting and uncollecting update both the caller's bean and the view. buy
 * either sends a free package to buyZero, which reloads the details on success, or opens the
 * payment screen.
 */
package com.dravadex.yunduoketang.view.activity.presenter;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.Common;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.CoursePackageNewBean;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.PayNewActivity;
import com.dravadex.yunduoketang.view.activity.coursePackage.CoursePackageDetailConstract;
import com.dravadex.yunduoketang.view.bean.ContactUsBean;
import com.dravadex.yunduoketang.view.bean.ContactUsItemBean;

import java.util.List;

import javax.inject.Inject;

public class CoursePackagePresenter implements CoursePackageDetailConstract.Presenter {

    /**
     * Every response callback below reports through this field, so it holds whatever view was
     * attached when the response arrives.
     */
    private CoursePackageDetailConstract.View mView;

    private NetManager mNetManager;

    /**
     * Dagger builds the presenter through this constructor, using CoursePackagePresenter_Factory.
     */
    @Inject
    CoursePackagePresenter(NetManager netManager) {
        this.mNetManager = netManager;
    }


    @Override
    public void takeView(CoursePackageDetailConstract.View view) {
        this.mView = view;
    }

    @Override
    public void dropView() {
        this.mView = null;
    }


    /**
     * 从网络获取课程包详情数据
     */
    public void getOnlineData(int cpId) {



        // The request carries the package id plus the user, student, token and school values from
        // the stored session.
        JsonObject jsonObject = BasicBean.newInstance(YunApplation.context);
        jsonObject.addProperty("classPackageId", cpId);
        jsonObject.addProperty("userId", Setting.getInstance(YunApplation.context).getUserId());
        jsonObject.addProperty("stuId", Setting.getInstance(YunApplation.context).getStuId());
        jsonObject.addProperty("token", Setting.getInstance(YunApplation.context).getToken());
        jsonObject.addProperty("schoolId", Setting.getInstance(YunApplation.context).getSchoolId());
        mNetManager.getApiDataFirstNet("coursePackage/classPackageDetail", jsonObject).subscribe(new YunduoProgressSubscriber<Response<String>>(mView) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                // The body is parsed into a generic result wrapper. A flag of 0 means success; any
                // other flag shows the server's msg.
                YunduoApiResult<CoursePackageNewBean> apiResult = JsonUtil.json2Bean(response.body(),
                        new TypeToken<YunduoApiResult<CoursePackageNewBean>>() {
                        });
                if (apiResult.getFlag() == 0) {
                    CoursePackageNewBean data = apiResult.getData();
                    // A successful response with no data is ignored silently, and the view is left
                    // unchanged.
                    if (data == null) return;
                    // update runs before the deletion check, so the view receives the data even
                    // for a package that is then closed.
                    mView.update(data);
                    // Only packages with sellType 1 trigger the second request for contact
                    // settings.
                    if (data.getSellType()==1){
                        getContactConfig();
                    }

                    // A package with delFlag 1 shows a "deleted, refresh the list" notice and
                    // closes the screen. It skips fillData.
                    if (CheckUtil.isNotEmpty(data) && data.getDelFlag() == 1) {
                        mView.noticeError("该课程包已被删除，请刷新列表数据");
                        mView.finishActivity();
                        return;
                    }

                    mView.fillData(data);
                } else {
                    mView.noticeError(apiResult.getMsg());
                }
            }
        });
    }


    /**
     * 获取联系我们数据
     */

    public void getContactConfig() {
        JsonObject jsonObject = BasicBean.newInstance(YunApplation.context);
        jsonObject.addProperty("token", Setting.getInstance(YunApplation.context).getToken());
        jsonObject.addProperty("schoolId", Setting.getInstance(YunApplation.context).getSchoolId());
        // NO_CACHE makes every call fetch the contact settings from the server again.
        mNetManager.getApiData("company/contact/config", jsonObject, CacheMode.NO_CACHE)
                   .subscribe(new YunduoProgressSubscriber<Response<String>>(mView) {
                                  @Override
                                  protected void onHandleSuccess(Response<String> response) {

                                      // The flag is not checked here. Whatever list getData
                                      // returns, possibly null, goes straight to the converter.
                                      YunduoApiResult<List<ContactUsItemBean>> apiResult = JsonUtil.json2Bean
                                              (response.body(),
                                                      new TypeToken<YunduoApiResult<List<ContactUsItemBean>>>() {
                                                      });
                                      List<ContactUsItemBean> data = apiResult.getData();
                                      // The result may be null. The view receives null when no
                                      // enabled contact of a known type exists.
                                      ContactUsBean contactUsBean = convert2ContactUsBean(data);
                                      mView.setContactUsItemBean(contactUsBean);
                                  }
                              }

                   );
    }

    /**
     * Folds the server's contact rows into one bean, keeping only rows whose switch is on and
     * whose type is one of four known strings. For example, an enabled phone row and a disabled QQ
     * row give a bean with only the phone set. The method returns null for an empty list, or when
     * no row qualifies. When two enabled rows share a type, the later value overwrites the earlier
     * one.
     */
    private ContactUsBean convert2ContactUsBean(List<ContactUsItemBean> data) {
        ContactUsBean contactUsBean = null;
        if (CheckUtil.isNotEmpty(data)) {
            for (ContactUsItemBean itemBean : data) {
                if (itemBean.isOpenSwitch() && itemBean.getContactType()
                                                       .equals("CONTACT_SERVICE_PHONE")) {
                    contactUsBean = getContactUsBean(contactUsBean);
                    contactUsBean.setPhone(itemBean.getValue());
                }

                if (itemBean.isOpenSwitch() && itemBean.getContactType()
                                                       .equals("CONTACT_QQ")) {
                    contactUsBean = getContactUsBean(contactUsBean);
                    contactUsBean.setQQ(itemBean.getValue());
                }

                if (itemBean.isOpenSwitch() && itemBean.getContactType()
                                                       .equals("CONTACT_WECHAT")) {
                    contactUsBean = getContactUsBean(contactUsBean);
                    contactUsBean.setWX(itemBean.getValue());
                }

                if (itemBean.isOpenSwitch() && itemBean.getContactType()
                                                       .equals("CONTACT_WEIBO")) {
                    contactUsBean = getContactUsBean(contactUsBean);
                    contactUsBean.setWeiBo(itemBean.getValue());
                }
            }
        }
        return contactUsBean;
    }

    /**
     * Creates the bean lazily, on the first matching row, so the converter can keep returning null
     * when nothing matches.
     */
    private ContactUsBean getContactUsBean(ContactUsBean contactUsBean) {
        if (contactUsBean == null) {
            contactUsBean = new ContactUsBean();
        }
        return contactUsBean;
    }


    /**
     * 取消收藏
     */
    public void delCollClassPackage(int cpId, CoursePackageNewBean bean) {

        // Uncollect sends the id wrapped in a one-element JSON array, while collClassPackage sends
        // it as a plain number.
        JsonArray jsonElements = new JsonArray();
        jsonElements.add(cpId);

        JsonObject jsonObject = BasicBean.newInstance(YunApplation.context);
        jsonObject.addProperty("token", Setting.getInstance(YunApplation.context).getToken());
        jsonObject.addProperty("userId", Setting.getInstance(YunApplation.context).getUserId());
        jsonObject.add("cpId", jsonElements);

        mNetManager.getApiDataFirstNet("coursePackage/delCollClassPackage", jsonObject).subscribe(new YunduoProgressSubscriber<Response<String>>(mView) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                JsonObject jo = JsonUtil.json2Bean(response.body(), new TypeToken<JsonObject>() {
                });
                // On success the caller's bean is marked as not collected (hasColl 0) and the
                // view's collection state is switched off. The success text also goes through
                // noticeError.
                if (jo.get("flag").getAsInt() == 0) {
                    mView.noticeError("取消收藏成功");
                    bean.setHasColl(0);
                    mView.updateCollection(false);

                } else {
                    mView.noticeError(jo.get("msg").getAsString());
                }
            }
        });

    }


    public void collClassPackage(int cpId, CoursePackageNewBean bean) {
        JsonObject jsonObject = BasicBean.newInstance(YunApplation.context);
        jsonObject.addProperty("token", Setting.getInstance(YunApplation.context).getToken());
        jsonObject.addProperty("userId", Setting.getInstance(YunApplation.context).getUserId());
        jsonObject.addProperty("cpId", cpId);


        // Collecting is sent as an uncached POST, unlike the other requests here.
        mNetManager.postApiDataNoCache("coursePackage/collClassPackage",
                jsonObject)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(mView) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        JsonObject jo = JsonUtil.json2Bean(response.body(), new TypeToken<JsonObject>() {
                        });
                        if (jo.get("flag")
                              .getAsInt() == 0) {
                            mView.noticeError("收藏成功");
                            // hasColl is set to 1 on the bean the caller passed in, which keeps
                            // the local copy in step with the server.
                            bean.setHasColl(1);
                            mView.updateCollection(true);
                        } else {
                            mView.noticeError(jo.get("msg")
                                                .getAsString());
                        }
                    }
                });
    }


    /**
     * Checks the login first, so a logged-out user is sent to login and nothing else happens. A
     * null item is ignored.
     */
    public void buy(CoursePackageNewBean item, Context context) {
        if (isNotLogin(context))
            return;
        if (item != null) {
            // A real price of 0 calls buyZero with stageId 0, so no stage is sent. Any other price
            // opens PayNewActivity with comId passed as a string and the package id.
            if (item.getRealPrice() == 0) { // 免费课程，直接加入学习
                buyZero(item.getComId(), item.getId(), 0);
            } else {
                Intent intent = new Intent(context, PayNewActivity.class);
                intent.putExtra("comId", item.getComId() + "");
                intent.putExtra(Common.PAY_KEY_PACKAGEID, item.getId());
                context.startActivity(intent);
            }
        }
    }



    /**
     * Places a zero-price order. packageId and stageId are added only when positive. For example,
     * buyZero(5, 12, 0) sends comId 5 and packageId 12 with no stageId.
     */
    public void buyZero(int comId, int packageId, int stageId) {
        JsonObject jo = BasicBean.newInstance(YunApplation.context);
        jo.addProperty("token", Setting.getInstance(YunApplation.context).getToken());
        jo.addProperty("comId", comId);
        jo.addProperty("userId", Setting.getInstance(YunApplation.context).getUserId());

        if (packageId > 0) {
            jo.addProperty("packageId", packageId);
        }
        if (stageId > 0) {
            jo.addProperty("stageId", stageId);
        }


        mNetManager.getApiData("payOrder/makeOrderZero", jo, CacheMode.NO_CACHE).subscribe(new YunduoProgressSubscriber<Response<String>>(mView) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                JsonObject jsonObject = JsonUtil.json2Bean(response.body(), new TypeToken<JsonObject>() {
                });
                if (jsonObject.get("flag")
                              .getAsInt() == 0) {
                    mView.noticeError("加入成功");
                    // After a successful order the details are reloaded with packageId, so the
                    // view reflects the new state.
                    getOnlineData(packageId);
                } else {
                    mView.noticeError(jsonObject.get("msg")
                                                .getAsString());
                }
            }
        });
    }


    /**
     * A stored userId of -1 counts as logged out. In that case the login flow starts and the
     * method returns true.
     */
    public boolean isNotLogin(Context context) {
        if (Setting.getInstance(context).getUserId() == -1) {
            ModeController.startLogin(context);
            return true;
        }
        return false;
    }


}
