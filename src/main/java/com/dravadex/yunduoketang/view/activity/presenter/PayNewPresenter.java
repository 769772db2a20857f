/*
 * Runs the payment screen's network and selection logic, and pushes every result back into the
 * owning PayNewActivity. checkAndGenPayType reads the launch Bundle and either reuses an order id
 * or creates an order through createAppOrder. Both paths meet in orderedPay, which starts the
 * protocol check and the order-info fetch together. Later steps chain the same way:
 * validatePerfectUserInfo leads into payOrdercheckHasProtocal, checkCouponsStar into
 * validateSignPrice, and appUnionPay into the WeChat SDK or the activity's ZFB handler, ending at
 * toPayResultPage. Shared state lives mostly in the activity (actual payment, cached
 * AppPayNewBean, recharge and integral values, selected coupons); the presenter itself keeps only
 * flag and the two dialogs.
 */
package com.dravadex.yunduoketang.view.activity.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.dravadex.yunduoketang.Common;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.UrlList;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.AppCreateOrderBean;
import com.dravadex.yunduoketang.net.response.bean.AppUnionPayBean;
import com.dravadex.yunduoketang.net.response.bean.OrderBean;
import com.dravadex.yunduoketang.net.response.bean.PayorderCheckBean;
import com.dravadex.yunduoketang.net.response.bean.ValidateSignPriceBean;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.pay.WeixinPay;
import com.dravadex.yunduoketang.util.BundleUtil;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.activity.ModifyUserInfoActivity;
import com.dravadex.yunduoketang.view.activity.PayNewActivity;
import com.dravadex.yunduoketang.view.activity.PayResultNewActivity;
import com.dravadex.yunduoketang.view.activity.SettingActivity;
import com.dravadex.yunduoketang.view.bean.AppPayNewBean;
import com.dravadex.yunduoketang.view.bean.CheckCouponsBean;
import com.dravadex.yunduoketang.view.bean.MyCouponBean;
import com.dravadex.yunduoketang.view.bean.PayFavourableInfoBean;
import com.dravadex.yunduoketang.view.bean.PerfectUserInfoBean;
import com.dravadex.yunduoketang.view.dialog.ConfirmDialog;
import com.dravadex.yunduoketang.view.dialog.ExamDialog;
import com.dravadex.yunduoketang.view.typeEnum.CouponTypeEnum;
import com.dravadex.yunduoketang.view.typeEnum.PayTypeInfoEnum;
import com.dravadex.yunduoketang.view.widget.PayFavourableView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PayNewPresenter {
    /**
     * Every response handler calls back into this activity, reading values from it or handing
     * results to it, and finishes it on some failures.
     */
    private PayNewActivity activity;
    NetManager mNetManager;
    private ConfirmDialog mConfirmDialog;
    /**
     * Stays -1 unless setFlag is called, and is read only by toPayResultPage, which forwards it as
     * the result screen's FLAG extra.
     */
    int flag=-1;
    /**
     * Builds both dialogs once so later calls only show them. The re-sign dialog's right button
     * dismisses itself and calls activity.doProtocol(1001); validateSignPrice shows it when the
     * server reports isReSign.
     */
    public PayNewPresenter(PayNewActivity activity, NetManager netManager){
        this.activity=activity;
        mNetManager=netManager;
        mConfirmDialog = new ConfirmDialog(activity);
        mExamDialog = new ExamDialog(activity).setGreenTitle("重新签署协议")
                .setContent("您的支付金额与协议中的实付金额不一致，请重新签署协议")
                .setLeft("取消")
                .setRight("重新签署")
                .setRightClick(new ExamDialog.RightClick() {
                    @Override
                    public void clickRight(ExamDialog dialog) {
                        dialog.dismiss();
                        //签署协议
                        activity.doProtocol(1001);
                    }
                });
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
    /**
     * Sends the order id and the activity's current actual payment, converted by
     * covertYuanToString, as signPrice. type selects how the reply is handled, and nextType is
     * only forwarded to isAgreeProtocol when type is 1. Type values other than 0 and 1 parse the
     * reply but act on nothing.
     */
    public void payOrdercheckHasProtocal(int orderId, int type,int nextType){
        JsonObject jsonObject = BasicBean.newInstance(activity);
        jsonObject.addProperty("token", Setting.getInstance(activity).getToken());
        jsonObject.addProperty("orderId", orderId);
        jsonObject.addProperty("signPrice", CommonUtil.covertYuanToString(activity.getActual_payment()));
        mNetManager.<String>getApiDataFirstNet("course/protocol/check", jsonObject).subscribe(new YunduoProgressSubscriber<Response<String>>(activity) {
            @Override
            protected void onHandleSuccess(Response<String> ydResult) {
                YunduoApiResult<PayorderCheckBean> result = JsonUtil.json2Bean(ydResult.body(),
                        new TypeToken<YunduoApiResult<PayorderCheckBean>>() {
                        });

                // Type 0 is the call made from orderedPay. A success passes the check data on; any
                // other flag shows the message as a toast and closes the pay screen, because the
                // order cannot go on.
                if(type==0){
                    if(result.getFlag()==0){

                        activity.hasProtocalToNext(result.getData());
                    }else {
                        ToastUtil.showStringToast(activity,result.getMsg());
                        activity.finish();
                    }

                }else if(type==1) {


                    // Type 1 passes the data on first and then calls isAgreeProtocol(nextType), so
                    // the activity has the fresh protocol data when that runs. A failure here only
                    // shows the error and keeps the screen open.
                    if (result.getFlag() == 0) {
                        PayorderCheckBean payorderCheckBean = result.getData();
                        activity.hasProtocalToNext(payorderCheckBean);
                        activity.isAgreeProtocol(nextType);

                    } else {
                        activity.noticeError(result.getMsg());

                    }
                }
            }

            // Any network error hands null to hasProtocalToNext whatever type was asked for, and
            // unlike orderInfo it does not call super.onHandleError.
            @Override
            protected void onHandleError(Throwable ex) {
                activity.hasProtocalToNext(null);
            }
        });
    }
    /**
     * Reads the launch Bundle and takes the first branch that matches, in this order: existing
     * order, integral purchase, balance recharge, membership, then course or package. For example,
     * a Bundle with no orderId, key_integralnum 0 and key_cost 30 skips the first two branches and
     * posts rechargeNum "30" with commodityType YUER. A Bundle matching no branch sends no request
     * at all.
     */
    public void checkAndGenPayType(Bundle bundle) {
        int orderId = BundleUtil.getIntFormBundle(bundle, "orderId",-1);
        String commId = BundleUtil.getStringFormBundle(bundle, "comId");
        int parseId = BundleUtil.getIntFormBundle(bundle, Common.PAY_KEY_PACKAGEID,-1);
        int stageId = BundleUtil.getIntFormBundle(bundle, Common.PAY_KEY_STAGEID,-1);
        String memberType = BundleUtil.getStringFormBundle(bundle, Common.PAY_KEY_MEMBERTYPE);
        int memberId = BundleUtil.getIntFormBundle(bundle, Common.PAY_KEY_MEMBERID,-1);
        int integralNum = BundleUtil.getIntFormBundle(bundle, "key_integralnum",-1);
        int cost = BundleUtil.getIntFormBundle(bundle, "key_cost",-1);
        // Token and userId are the base parameters shared by every createAppOrder branch below;
        // each branch only adds its own commodity fields.
        Map<String, String> strParamsMap = new HashMap<>();
        strParamsMap.put("token", Setting.getInstance(activity).getToken());
        strParamsMap.put("userId", Setting.getInstance(activity).getUserId() + "");
        // An existing order id wins over every other key, so the Bundle's commodity fields are
        // ignored and no new order is created.
        if (orderId != -1) {
            orderedPay(orderId);
            return;
        } else if (integralNum > 0) {
            strParamsMap.put("integralNum", integralNum + "");
            strParamsMap.put("commodityType", "INTEGRAL");
            createAppOrder(strParamsMap);
            return;
        } else if (cost > 0) {
            strParamsMap.put("rechargeNum", cost + "");
            strParamsMap.put("commodityType", "YUER");
            createAppOrder(strParamsMap);
            return;
        } else if (CheckUtil.isNotEmpty(memberType) && (memberId != -1)) {
            strParamsMap.put("commodityId", memberId + "");
            strParamsMap.put("commodityType", "MEMBER");
            strParamsMap.put("memberType", memberType);
            createAppOrder(strParamsMap);
            return;
        } else if (CheckUtil.isNotEmpty(commId)) {
            strParamsMap.put("commodityId", commId);
            // A package id only selects COMMODITY_PACKAGE and is not itself sent; commodityId is
            // still comId. stageId is added only when it is present. Example: comId "12",
            // packageId 3, no stageId gives commodityId "12" and COMMODITY_PACKAGE with no
            // stageId.
            if (parseId != -1) {
                strParamsMap.put("commodityType", "COMMODITY_PACKAGE");
                if (stageId != -1) {
                    strParamsMap.put("stageId", stageId + "");
                }
            } else {
                strParamsMap.put("commodityType", "COMMODITY_CLASS");
            }
            createAppOrder(strParamsMap);
            return;
        } else {
            return;
        }
    }

    public void orderedPay(int orderId) {
        // Records the id on the activity before either request starts. The protocol check (type 0)
        // and the order-info fetch are then both issued without waiting for each other, so their
        // callbacks can arrive in either order.
        activity.setMOrderId(orderId);
        payOrdercheckHasProtocal(orderId,0,0);


        orderInfo(orderId,false, true);
    }

    public void orderInfo(int orderId,boolean hasOpenCoupon,boolean isAddAppBean) {
        // When isAddAppBean is false, the screen is redrawn from the bean the activity already
        // holds, with no network call.
        if(!isAddAppBean){
            activity.showOrderInfo(activity.getMAppPayNewBean(),hasOpenCoupon,isAddAppBean);
            return;
        }
        JsonObject jsonObject = BasicBean.newInstance(activity);
        jsonObject.addProperty("token", Setting.getInstance(activity).getToken());
        jsonObject.addProperty("userId", Setting.getInstance(activity).getUserId());
        // The key is singPrice, unlike the signPrice key used by the protocol check; both carry
        // the same covertYuanToString value of the actual payment.
        jsonObject.addProperty("singPrice", CommonUtil.covertYuanToString(activity.getActual_payment()));
        String url= UrlList.getPayorderApppaynew(orderId+"");
        mNetManager.postApiDataWithAllUrl(url, jsonObject, CacheMode.NO_CACHE)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(activity) {
                    @Override
                    protected void onHandleSuccess(Response<String> ydResult) {
                        YunduoApiResult<AppPayNewBean> result = JsonUtil.json2Bean(ydResult.body(),
                                new TypeToken<YunduoApiResult<AppPayNewBean>>() {
                                });
                        // Flag 0 with empty data leaves the screen unchanged. Flag 10 goes
                        // straight to the result page with code 1000, the success code. Any other
                        // flag shows the message and closes the screen.
                        if (result.getFlag() == 0) {
                            AppPayNewBean appPayNewBean = result.getData();
                            if(CheckUtil.isNotEmpty(appPayNewBean)){
                                    //展示支付页面信息 orderInfo 展示订单内容
                                    activity.showOrderInfo(appPayNewBean,hasOpenCoupon,isAddAppBean);
                            }
                        }else if(result.getFlag() == 10){
                            toPayResultPage(1000);
                        } else {
                            activity.noticeError(result.getMsg());
                            activity.finish();
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable ex) {
                        // Unlike the protocol check, a network error here closes the pay screen
                        // after the base handler has run.
                        super.onHandleError(ex);
                        activity.finish();
                    }
                });
    }

    /**
     * Resolves payType to its enum before the request, so the success handler can branch on it.
     * isZeroPay skips any payment SDK and goes straight to the success page once the server
     * accepts the order.
     */
    public void appUnionPay(boolean isZeroPay,int orderId, String payType, Set<String> payFavourableBeanList, double value, double selectPayCoupon) {
        JsonObject jsonObject = getAppUnionPayParams(payType,payFavourableBeanList, value, selectPayCoupon);
        PayTypeInfoEnum payTypeEnum=PayTypeInfoEnum.getTypeEnumByName(payType);
        String url = getAppUnionPayUrl(orderId);
        mNetManager.postApiDataWithAllUrl(url, jsonObject, CacheMode.NO_CACHE)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(activity) {
                    @Override
                    protected void onHandleSuccess(Response<String> ydResult) {
                        YunduoApiResult<AppUnionPayBean> result = JsonUtil.json2Bean(ydResult.body(),
                                new TypeToken<YunduoApiResult<AppUnionPayBean>>() {
                                });
                        if (result.getFlag() == 0) {
                            if(isZeroPay){ //0元支付直接到支付成功页面
                                toPayResultPage(1000);
                            }else {
                                // Only WECHAT and ALIPAY start a payment; any other enum value is
                                // accepted by the server but then does nothing on the client.
                                switch (payTypeEnum) {
                                    case WECHAT:
                                        toWXPay(result.getData());
                                        break;
                                    case ALIPAY:
                                        activity.toZfbPay(result.getData());
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }else if(result.getFlag() == 10){
                            toPayResultPage(1000);
                        } else {
                            activity.noticeError(result.getMsg());
                        }
                    }
                });
    }

    /**
     * Builds the union-pay body from the token, userId and payType. Optional fields are added only
     * when they are set: the selected coupon codes, and the integral and balance amounts when they
     * are above zero.
     */
    public JsonObject getAppUnionPayParams(String payType,Set<String> payFavourableBeanList, double value, double selectPayCoupon) {
        JsonObject jsonObject = BasicBean.newInstance(activity);
        jsonObject.addProperty("token", Setting.getInstance(activity).getToken());
        jsonObject.addProperty("userId", Setting.getInstance(activity).getUserId());
        jsonObject.addProperty("payType", payType);
        if (CheckUtil.isNotEmpty(payFavourableBeanList)) {
            // Joins the codes with commas. For example, {"A1","B2"} becomes "A1,B2," and then
            // "A1,B2" once the trailing comma is cut. The order follows the Set's iteration, which
            // a HashSet does not fix.
            StringBuffer sb = new StringBuffer();
            Iterator<String> iterator = payFavourableBeanList.iterator();
            while (iterator.hasNext()) {
                String str = iterator.next();
                sb.append(str + ",");
            }
            String value2 = sb.toString();
            value2 = value2.substring(0, value2.length() - 1);
            jsonObject.addProperty("couponCodes", value2);
        }
        if (value > 0) {
            // Doubles are sent through string concatenation, so 200 becomes "200.0". Zero or
            // negative amounts leave the key out entirely.
            jsonObject.addProperty("usedIntegral", value + "");
        }
        if (selectPayCoupon > 0) {
            jsonObject.addProperty("recharge", selectPayCoupon + "");
        }
        return jsonObject;
    }

    public String getAppUnionPayUrl(int orderId) {
        return UrlList.getPaymentAppUnionPay(orderId + "");
    }

    /**
     * Posts the form map. On success it reads the new order's id and continues through orderedPay,
     * so new and existing orders follow the same path after this point. Empty data on success does
     * nothing; a failure flag shows the message and keeps the screen.
     */
    private void createAppOrder(Map<String, String> strParamsMap) {
        mNetManager.postApiData("payOrder/createAppOrder", strParamsMap)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(activity) {
                    @Override
                    protected void onHandleSuccess(Response<String> ydResult) {
                        YunduoApiResult<AppCreateOrderBean> result = JsonUtil.json2Bean(ydResult.body(),
                                new TypeToken<YunduoApiResult<AppCreateOrderBean>>() {
                                });
                        if (result.getFlag() == 0) {
                            AppCreateOrderBean appCreateOrderBean = result.getData();
                            if(CheckUtil.isNotEmpty(appCreateOrderBean)){
                                OrderBean order = appCreateOrderBean.getOrder();
                                orderedPay(order.getId());
                            }
                        } else {
                            activity.noticeError(result.getMsg());
                        }
                    }
                });
    }

    /**
     * Joins the selected codes the same way as getAppUnionPayParams. With no codes, value2 stays
     * null, which Gson's addProperty stores as a JSON null.
     */
    public void checkCouponsStar(Set<String> payFavourableBeanList, long orderId, double value) {
        String value2 = null;
        if (CheckUtil.isNotEmpty(payFavourableBeanList)) {
            StringBuffer sb = new StringBuffer();
            Iterator<String> iterator = payFavourableBeanList.iterator();
            while (iterator.hasNext()) {
                String str = iterator.next();
                sb.append(str + ",");
            }
            value2 = sb.toString();
            value2 = value2.substring(0, value2.length() - 1);
        }
        JsonObject jsonObject = BasicBean.newInstance(activity);
        jsonObject.addProperty("token", Setting.getInstance(activity).getToken());
        jsonObject.addProperty("couponCodes", value2);
        jsonObject.addProperty("orderId", orderId);
        mNetManager.<String>getApiDataFirstNet("payOrder/validateSignCoupons", jsonObject).subscribe(new YunduoProgressSubscriber<Response<String>>(activity) {
            @Override
            protected void onHandleSuccess(Response<String> ydResult) {
                // This reply is parsed as CheckCouponsBean and not wrapped in YunduoApiResult, and
                // the verdict is read from the inner data. There, flag 1 means the coupons passed,
                // unlike the flag 0 success used by the other calls.
                CheckCouponsBean checkCoupons = JsonUtil.json2Bean(ydResult.body(),
                        new TypeToken<CheckCouponsBean>() {
                        });
                if (CheckUtil.isNotEmpty(checkCoupons)) {
                    if (checkCoupons.getData().getFlag() == 1) {
                        // Passes on the same orderId and payment value, so the price check covers
                        // the amount the coupons produced. A rejected check only toasts the
                        // message, when one exists, and goes no further.
                        validateSignPrice(orderId, value);
                    } else {
                        if (CheckUtil.isNotEmpty(checkCoupons.getData().getMsg())) {
                            ToastUtils.showShort(checkCoupons.getData().getMsg());
                        }
                    }
                }
            }
        });
    }

    /**
     * Asks whether the amount about to be paid still matches the signed protocol. The server
     * either wants a new signature, which shows the re-sign dialog, or lets the buy go ahead
     * through toFirstBuy; any other flag only shows the message.
     */
    public void validateSignPrice(long orderId, double value) {
        JsonObject jsonObject = BasicBean.newInstance(activity);
        jsonObject.addProperty("token", Setting.getInstance(activity).getToken());
        jsonObject.addProperty("payPrice", CommonUtil.covertYuanToString(value));
        jsonObject.addProperty("orderId", orderId);
        mNetManager.<String>getApiDataFirstNet("payOrder/validateSignPrice", jsonObject).subscribe(new YunduoProgressSubscriber<Response<String>>(activity) {
            @Override
            protected void onHandleSuccess(Response<String> ydResult) {
                YunduoApiResult<ValidateSignPriceBean> result = JsonUtil.json2Bean(ydResult.body(),
                        new TypeToken<YunduoApiResult<ValidateSignPriceBean>>() {
                        });
                if (result.getFlag() == 0) {
                    ValidateSignPriceBean data = result.getData();
                    if (data.isReSign()) {
                        mExamDialog.show();
                    } else {
                        activity.toFirstBuy();
                    }
                } else {
                    activity.noticeError(result.getMsg());
                }
            }
        });
    }

    /**
     * Turns the server's supported pay-type names into enums and sorts them by getSortby, lowest
     * first. For example, with WECHAT at 1 and ALIPAY at 2, ["ALIPAY","WECHAT"] becomes [WECHAT,
     * ALIPAY]. When there is no bean or no types, the buy button is disabled at half opacity and
     * an empty list is returned.
     */
    public List<PayTypeInfoEnum> initPayTypeInfoList(AppPayNewBean appPayNewBean) {
        List<PayTypeInfoEnum> payTypeInfoEnumList = new ArrayList<>();
        if (CheckUtil.isEmpty(appPayNewBean)) {
            activity.getTv_buy().setEnabled(false);
            activity.getTv_buy().setAlpha(0.5f);
        } else {
            List<String> payTypeSupportList = appPayNewBean.getPayTypeSupportList();
            if (CheckUtil.isEmpty(payTypeSupportList)) {
                activity.getTv_buy().setEnabled(false);
                activity.getTv_buy().setAlpha(0.5f);
            } else {
                for (int i = 0; i < payTypeSupportList.size(); i++) {
                    PayTypeInfoEnum typeEnumByName = PayTypeInfoEnum.getTypeEnumByName(payTypeSupportList.get(i));
                    payTypeInfoEnumList.add(typeEnumByName);
                }
                Collections.sort(payTypeInfoEnumList, new Comparator<PayTypeInfoEnum>() {
                    @Override
                    public int compare(PayTypeInfoEnum o1, PayTypeInfoEnum o2) {
                        // Plain subtraction orders the types by ascending sort value; equal values
                        // keep their input order, because Collections.sort is stable.
                        return o1.getSortby() - o2.getSortby();
                    }
                });
                // Picks a default only when the activity has no selection yet, so a choice the
                // user already made survives when the screen is redrawn.
                if (CheckUtil.isEmpty(activity.getSelectPayTypeInfoBean())) {
                    OrderBean payOrder = appPayNewBean.getPayOrder();
                    if (CheckUtil.isNotEmpty(payOrder) && CheckUtil.isNotEmpty(payOrder.getPayType())) {
                        PayTypeInfoEnum typeEnumByName = PayTypeInfoEnum.getTypeEnumByName(payOrder.getPayType());
                        int tmp_i=0;
                        // Enums are compared by identity to find the order's saved pay type in the
                        // sorted list; the index left after the loop is the match, or the list
                        // size when there is none.
                        for (tmp_i = 0; tmp_i < payTypeInfoEnumList.size(); tmp_i++) {
                            if (typeEnumByName == payTypeInfoEnumList.get(tmp_i)) {
                                break;
                            }
                        }
                        // 未找到订单的支付方式时默认选第一个
                        if (tmp_i >= payTypeInfoEnumList.size()) {
                            tmp_i = 0;
                        }
                        // changeCanBuy receives both the enum and its index in the sorted list, so
                        // the index must match the list returned by this method.
                        activity.changeCanBuy(payTypeInfoEnumList.get(tmp_i),tmp_i);
                    } else {
                        activity.changeCanBuy(payTypeInfoEnumList.get(0),0);
                    }
                }
            }
        }
        return payTypeInfoEnumList;
    }

    /**
     * Builds up to three discount rows, always in this order: coupon (type 1000), balance (1001)
     * and integral (1002). Each row is added only when its Boolean flag is present and true. Each
     * label has three states: when hasOpenCoupon is set and the view already holds a choice, it
     * shows that choice. Otherwise it copies the saved order choice into the view and shows it, or
     * shows the amount available, in gray when that amount is zero.
     */
    public List<PayFavourableInfoBean> initPayFavourableInfoBeanList(AppPayNewBean appPayNewBean, boolean hasOpenCoupon, PayFavourableView payDuihuanView) {
        List<PayFavourableInfoBean> favourableList = new ArrayList<>();
        if (CheckUtil.isEmpty(appPayNewBean)) {
            return favourableList;
        }
        //优惠券
        OrderBean payOrder = appPayNewBean.getPayOrder();
        // The Boolean is checked for presence before it is read, so a missing flag skips the row
        // instead of failing on unboxing.
        if (CheckUtil.isNotEmpty(appPayNewBean.getCouponsOpenFlag())) {
            if (appPayNewBean.getCouponsOpenFlag()) {
                SpanUtils spanCoupon = new SpanUtils();
                if(hasOpenCoupon && CheckUtil.isNotEmpty(payDuihuanView.getSelectPayFavourableBeanList())){
                    spanCoupon.append("已选择").setForegroundColor(CommonUtil.getColor(R.color.blue)).setFontSize(SizeUtils.sp2px(12))
                            .append(payDuihuanView.getSelectPayFavourableBeanList().size() + "").setForegroundColor(CommonUtil.getColor(R.color.blue)).setFontSize(SizeUtils.sp2px(12)).setBold()
                            .append("张").setForegroundColor(CommonUtil.getColor(R.color.blue)).setFontSize(SizeUtils.sp2px(12));
                }else {
                    // The order's comma-separated coupon codes become the view's selection.
                    // Because they pass through a HashSet, repeats collapse: "C1,C2,C1" is counted
                    // as 2 selected.
                    if (CheckUtil.isNotEmpty(payOrder.getCouponCode())) {
                        String[] couponStrs = payOrder.getCouponCode().split(",");
                        Set<String> selectPayFavourableBeanList = new HashSet<>();
                        if (CheckUtil.isNotEmpty(couponStrs)) {
                            int tmp_i=0;
                            for (tmp_i = 0; tmp_i < couponStrs.length; tmp_i++) {
                                selectPayFavourableBeanList.add(couponStrs[tmp_i]);
                            }
                        }
                        payDuihuanView.setSelectPayFavourableBeanList(selectPayFavourableBeanList);
                        int tmp_size = selectPayFavourableBeanList.size();
                        spanCoupon.append("已选择").setForegroundColor(CommonUtil.getColor(R.color.blue)).setFontSize(SizeUtils.sp2px(12))
                                .append(tmp_size + "").setForegroundColor(CommonUtil.getColor(R.color.blue)).setFontSize(SizeUtils.sp2px(12)).setBold()
                                .append("张").setForegroundColor(CommonUtil.getColor(R.color.blue)).setFontSize(SizeUtils.sp2px(12));
                    } else {
                        // When no coupon is chosen, the label shows how many coupons can be used,
                        // with the count in bold blue, or a gray zero.
                        List<MyCouponBean.DataBean> allowUsedCoupons = appPayNewBean.getAllowUsedCoupons();
                        if (CheckUtil.isNotEmpty(allowUsedCoupons)) {
                            spanCoupon.append(allowUsedCoupons.size() + "").setForegroundColor(CommonUtil.getColor(R.color.blue)).setFontSize(SizeUtils.sp2px(12)).setBold()
                                    .append("张可用").setForegroundColor(activity.getResources().getColor(R.color.black)).setFontSize(SizeUtils.sp2px(12));
                        } else {
                            spanCoupon.append("0张可用").setForegroundColor(activity.getResources().getColor(R.color.gray_four)).setFontSize(SizeUtils.sp2px(12));
                        }
                    }
                }
                PayFavourableInfoBean payFavourableInfoBean = new PayFavourableInfoBean();
                payFavourableInfoBean.setType(1000);
                payFavourableInfoBean.setName("优惠劵");
                payFavourableInfoBean.setSpCoupon(spanCoupon.create());
                favourableList.add(payFavourableInfoBean);
            }
        }
        //余额
        if (CheckUtil.isNotEmpty(appPayNewBean.getRechargeUseFlag())) {
            if (appPayNewBean.getRechargeUseFlag()) {
                SpanUtils spanCoupon = new SpanUtils();
                // Balance row: an amount already picked in the view takes precedence. Otherwise
                // the order's saved usedRecharge is written into the view so later renders with
                // hasOpenCoupon see it, and if that is zero, the available rechargeNum is shown.
                if(hasOpenCoupon && payDuihuanView.getSelectPayCoupon()>0.00){
                    spanCoupon.append("已用").setForegroundColor(CommonUtil.getColor(R.color.blue)).setFontSize(SizeUtils.sp2px(12))
                            .append(payDuihuanView.getSelectPayCoupon()+"").setForegroundColor(CommonUtil.getColor(R.color.blue)).setFontSize(SizeUtils.sp2px(12)).setBold()
                            .append("元").setForegroundColor(CommonUtil.getColor(R.color.blue)).setFontSize(SizeUtils.sp2px(12));
                }else {
                    if (payOrder.getUsedRecharge() > 0) {
                        payDuihuanView.setSelectPayCoupon(payOrder.getUsedRecharge());
                        spanCoupon.append("已用").setForegroundColor(CommonUtil.getColor(R.color.blue)).setFontSize(SizeUtils.sp2px(12))
                                .append(payOrder.getUsedRecharge() + "").setForegroundColor(CommonUtil.getColor(R.color.blue)).setFontSize(SizeUtils.sp2px(12)).setBold()
                                .append("元").setForegroundColor(CommonUtil.getColor(R.color.blue)).setFontSize(SizeUtils.sp2px(12));
                    } else {
                        if (appPayNewBean.getRechargeNum() > 0) {
                            spanCoupon.append(appPayNewBean.getRechargeNum() + "").setForegroundColor(CommonUtil.getColor(R.color.blue)).setFontSize(SizeUtils.sp2px(12)).setBold()
                                    .append("元可用").setForegroundColor(activity.getResources().getColor(R.color.black)).setFontSize(SizeUtils.sp2px(12));
                        } else {
                            spanCoupon.append("0元可用").setForegroundColor(activity.getResources().getColor(R.color.gray_four)).setFontSize(SizeUtils.sp2px(12));
                        }
                    }
                }
                PayFavourableInfoBean yuePayBean = new PayFavourableInfoBean();
                yuePayBean.setType(1001);
                yuePayBean.setName("余额");
                yuePayBean.setSpCoupon(spanCoupon.create());
                favourableList.add(yuePayBean);
            }
        }
        // Integral row: it follows the same three states as the balance row, using the
        // configurable integral name both as the row's name and as the unit after the number.
        if (CheckUtil.isNotEmpty(appPayNewBean.getIntegralUseFlag())) {
            if (appPayNewBean.getIntegralUseFlag()) {
                SpanUtils spanCoupon = new SpanUtils();
                String integralName = CommonUtil.getIntegralName();
                if(hasOpenCoupon && payDuihuanView.getSelectPayIntegral()>0){
                    //已使用过则直接显示
                    spanCoupon.append("已用").setForegroundColor(CommonUtil.getColor(R.color.blue)).setFontSize(SizeUtils.sp2px(12))
                            .append(payDuihuanView.getSelectPayIntegral()+"").setForegroundColor(CommonUtil.getColor(R.color.blue)).setFontSize(SizeUtils.sp2px(12)).setBold()
                            .append(integralName).setForegroundColor(CommonUtil.getColor(R.color.blue)).setFontSize(SizeUtils.sp2px(12));
                }else {
                    if (payOrder.getIntegralUsed() > 0) {
                        payDuihuanView.setSelectPayIntegral(payOrder.getIntegralUsed());
                        spanCoupon.append("已用").setForegroundColor(CommonUtil.getColor(R.color.blue)).setFontSize(SizeUtils.sp2px(12))
                                .append(payOrder.getIntegralUsed() + "").setForegroundColor(CommonUtil.getColor(R.color.blue)).setFontSize(SizeUtils.sp2px(12)).setBold()
                                .append(integralName).setForegroundColor(CommonUtil.getColor(R.color.blue)).setFontSize(SizeUtils.sp2px(12));
                    } else {
                        if (appPayNewBean.getIntegralNum() > 0) {
                            // The available integral is cast to int, so any fraction is dropped;
                            // for example, 150.7 shows as "150".
                            spanCoupon.append((int) appPayNewBean.getIntegralNum() + "").setForegroundColor(CommonUtil.getColor(R.color.blue)).setFontSize(SizeUtils.sp2px(12)).setBold()
                                    .append(integralName + "可用").setForegroundColor(activity.getResources().getColor(R.color.black)).setFontSize(SizeUtils.sp2px(12));
                        } else {
                            spanCoupon.append("0" + integralName + "可用").setForegroundColor(activity.getResources().getColor(R.color.gray_four)).setFontSize(SizeUtils.sp2px(12));
                        }
                    }
                }
                PayFavourableInfoBean yuePayBean = new PayFavourableInfoBean();
                yuePayBean.setType(1002);
                yuePayBean.setName(integralName);
                yuePayBean.setSpCoupon(spanCoupon.create());
                favourableList.add(yuePayBean);
            }
        }
        return favourableList;
    }

    public void toWXPay(AppUnionPayBean data) {
        // Passes this presenter's handler to the SDK wrapper, so the SDK's payment result comes
        // back to onResp below.
        new WeixinPay(activity, data, iwxapiEventHandler).pay();
    }

    /**
     * Only pay responses are handled, and a null response is ignored. errCode 0 opens the result
     * page with 1000 (success); any other code, including a user cancel, opens it with 1001
     * (failure).
     */
    IWXAPIEventHandler iwxapiEventHandler = new IWXAPIEventHandler() {

        @Override
        public void onReq(BaseReq baseReq) {
        }

        @Override
        public void onResp(BaseResp baseResp) {
            if (!CheckUtil.isEmpty(baseResp)) {
                if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {//微信
                    Logger.d("weixin BaseResper rCode" + baseResp.errCode);
                    if (baseResp.errCode != 0) {//判断微信支付结果
                        toPayResultPage(1001);
                    } else {
                        toPayResultPage(1000);
                    }
                }
            }
        }
    };

    @NonNull
    public String getAliPayUrl(OrderBean payOrder) {
        Map<String, String> paramsMap = new HashMap<>();
        String token = Setting.getInstance(activity).getToken();
        try {
            token = URLEncoder.encode(token, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        paramsMap.put("orderId", payOrder.getId() + "");
        paramsMap.put("paytype", "ZFB");
        paramsMap.put("token", token);
        String url = UrlList.ROOT_URL + "payOrder/sdkpay?" + CommonUtil.getUrlParamsByStrMap(paramsMap);
        return url;
    }

    /**
     * @param resultType 是1001，支付失败  1000，支付成功
     */
    public void toPayResultPage(int resultType) {
        // Sends the result code, whether the user came from an order, and flag to the result
        // screen, then finishes the pay screen so Back does not return to it.
        Intent intent = new Intent(activity, PayResultNewActivity.class);
        intent.putExtra(PayResultNewActivity.KEY_RESULT,resultType);
        intent.putExtra(PayResultNewActivity.KEY_ISFROMORDER,activity.isFromOrder());
        intent.putExtra(PayResultNewActivity.FLAG,flag);
        Log.e("商品id----",flag+"");
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * 是否已选过优惠劵 是否可以添加优惠券
     *
     * @param myCouponBean     优惠券实体类
     */
    public boolean isValideForCouponsCanSelectWithPrice(boolean hasCouponsChecked, Set<String> payFavourableBeanList, MyCouponBean.DataBean myCouponBean) {
        // Runs the checks in a fixed order and stops at the first failure, which shows its own
        // toast. When hasCouponsChecked is true, the same-type rule is checked between the
        // total-amount check and the 0.01 minimum check.
        if (hasCouponsChecked) {
            if (!isCouponsCanSelect(myCouponBean)) {
                ToastUtil.showStringToast(activity, "该优惠券减免金额大于支付金额");
                return false;
            } else if (!isCouponsCanSelectWithType(payFavourableBeanList, myCouponBean)) {
                ToastUtil.showStringToast(activity, "相同类型的优惠券只能用一张");
                return false;
            } else if (!isCouponsCanSelectWithPrice(myCouponBean)) {
                ToastUtil.showStringToast(activity, "优惠券减免金额必须大于0.01元");
                return false;
            }
        } else {
            if (!isCouponsCanSelect(myCouponBean)) {
                ToastUtil.showStringToast(activity, "该优惠券减免金额大于支付金额");
                return false;
            } else if (!isCouponsCanSelectWithPrice(myCouponBean)) {
                ToastUtil.showStringToast(activity, "优惠券减免金额必须大于0.01元");
                return false;
            }
        }
        return true;
    }

    /**
     * Applies only when couponsUseWay is not 0. It then rejects the candidate if any
     * already-selected coupon, looked up through the activity by code, has the same
     * CouponTypeEnum. With a use-way of 0 it always allows the coupon.
     */
    public boolean isCouponsCanSelectWithType(Set<String> payFavourableBeanList, MyCouponBean.DataBean couponsCheckedTemp) {
        boolean canSelect = true;
        OrderBean payOrder1 = activity.getMAppPayNewBean().getPayOrder();
        CouponTypeEnum typeEnumByType = CouponTypeEnum.getTypeEnumByType(couponsCheckedTemp.getUseWay());
        if (activity.getMAppPayNewBean().getCouponsUseWay() != 0) {
            List<MyCouponBean.DataBean> couponBeanByCode = activity.getCouponBeanByCode(payFavourableBeanList);
            for (MyCouponBean.DataBean couponBeanTemp : couponBeanByCode) {
                CouponTypeEnum couponTypeTemp = CouponTypeEnum.getTypeEnumByType(couponBeanTemp.getUseWay());
                if (couponTypeTemp == typeEnumByType) {
                    canSelect = false;
                    break;
                }
            }
        }
        return canSelect;
    }

    /**
     * Works out the coupon's deduction by type. OKBUY and CASH use insCashNum; CUT uses
     * overCutNum; DISCOUNT uses payPrice times discountNum divided by 10, so 200 with discountNum
     * 8 gives 160. Any other type leaves 0 and is rejected by the 0.01 minimum.
     */
    public boolean isCouponsCanSelectWithPrice(MyCouponBean.DataBean couponsCheckedTemp) {
        boolean canSelect = true;
        OrderBean payOrder = activity.getMAppPayNewBean().getPayOrder();
        double couponPrice = 0.0;
        CouponTypeEnum couponTypeEnum = CouponTypeEnum.getTypeEnumByType(couponsCheckedTemp.getUseWay());
        switch (couponTypeEnum) {
            case OKBUY:
            case CASH:
                couponPrice = couponsCheckedTemp.getInsCashNum();
                break;
            case CUT:
                couponPrice = couponsCheckedTemp.getOverCutNum();
                break;
            case DISCOUNT:
                couponPrice = payOrder.getPayPrice() * couponsCheckedTemp.getDiscountNum() / 10.0;
                break;
        }
        double subPrice = couponPrice;
        if (subPrice < 0.01) {
            canSelect = false;
        }
        return canSelect;
    }

    /**
     * Computes the same per-type deduction, then checks it together with the balance and integral
     * already applied. With a use-way of 0 the single coupon is added in: payPrice 100, balance
     * 30, integral 20 and coupon 60 total 110 and are rejected, while a coupon of 50 totals
     * exactly 100 and is allowed.
     */
    public boolean isCouponsCanSelect(MyCouponBean.DataBean couponsCheckedTemp) {
        boolean canSelect = true;
        OrderBean payOrder = activity.getMAppPayNewBean().getPayOrder();
        double couponPrice = 0.0;
        CouponTypeEnum couponTypeEnum = CouponTypeEnum.getTypeEnumByType(couponsCheckedTemp.getUseWay());
        switch (couponTypeEnum) {
            case OKBUY:
            case CASH:
                couponPrice = couponsCheckedTemp.getInsCashNum();
                break;
            case CUT:
                couponPrice = couponsCheckedTemp.getOverCutNum();
                break;
            case DISCOUNT:
                couponPrice = payOrder.getPayPrice() * couponsCheckedTemp.getDiscountNum() / 10.0;
                break;
        }

        double rechargeValue=activity.getRechargeValue();
        double integralValue=activity.getIntegralValue();
        double couponPrice1 = couponPrice;
        double subPrice = rechargeValue+integralValue+couponPrice1;


        if(activity.getMAppPayNewBean().getCouponsUseWay()==0){
            if(subPrice > payOrder.getPayPrice()){
                canSelect = false;
            }
        }else {
            // With stacking use-ways, the candidate is added to a copy of the view's selection, so
            // the real selection stays unchanged. The activity then values the whole combined set,
            // and that value replaces the single-coupon price in the comparison.
            Set<String> payFavourableBeanList = activity.getPayfavourableview().getSelectPayFavourableBeanList();
            Set<String> codeSet=new HashSet<>();
            codeSet.addAll(payFavourableBeanList);
            codeSet.add(couponsCheckedTemp.getCode());
            double price = activity.getPayFavourableListAllValue(codeSet);
            if(rechargeValue+integralValue+price > payOrder.getPayPrice()){
                canSelect = false;
            }
        }

        return canSelect;
    }

    /**
     * Asks whether the user must complete their profile before signing this protocol. If so, the
     * dialog is shown and the flow stops here. If not, the flow continues into
     * payOrdercheckHasProtocal with the same orderId, type and nextType. A reply with empty data
     * does nothing.
     */
    public void validatePerfectUserInfo(long protocolId,int orderId, int type,int nextType) {
        JsonObject jsonObject = BasicBean.newInstance(activity);
        jsonObject.addProperty("token", Setting.getInstance(activity).getToken());
        jsonObject.addProperty("userId", Setting.getInstance(activity).getUserId());
        jsonObject.addProperty("protocolId", protocolId);
        mNetManager.<String>getApiData("user/validatePerfectUserInfoByProtocol", jsonObject, CacheMode.NO_CACHE)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(activity) {
                    @Override
                    protected void onHandleSuccess(Response<String> ydResult) {
                        PerfectUserInfoBean bean = JsonUtil.json2Bean(ydResult.body(),new TypeToken<PerfectUserInfoBean>() {});
                        if (CheckUtil.isNotEmpty(bean)) {
                            if (CheckUtil.isNotEmpty(bean.getData())) {
                                PerfectUserInfoBean.DataBean dataBean=bean.getData();
                                if(dataBean.isIsPerfect()){
                                    showDialog(dataBean.getPerfectInfo(),dataBean.getPerfectType());
                                }else {
                                    payOrdercheckHasProtocal(orderId,type,nextType);
                                }
                            }
                        } else {
                            // The else branch is also reached when parsing yields null, so the
                            // message is read only from a non-null bean.
                            if (bean != null) {
                                ToastUtils.showShort(bean.getMsg());
                            }
                        }
                    }

                });
    }

    /**
     * Built in the constructor; validateSignPrice shows it when the server asks for the protocol
     * to be signed again.
     */
    ExamDialog mExamDialog;

    private void showDialog(String text, String type) {
        // Returns early while the dialog is already showing, so a second reply cannot reconfigure
        // the buttons under the user.
        if (mConfirmDialog.isShowing()) return;
        String titleText = activity.getString(R.string.shenhai_dialog_title);
        String leftText = activity.getString(R.string.shenhai_dialog_left);
        String rightText = activity.getString(R.string.shenhai_dialog_right);
        mConfirmDialog.setText(titleText, text);
        // Type "0" offers a button that opens ModifyUserInfoActivity. Type "1" shows one button
        // that only closes the dialog. Type "2" offers a button that opens SettingActivity. Any
        // other type sets only the title and text, so the button setup left by an earlier call
        // stays in place.
        if ("0".equals(type)) {
            mConfirmDialog.setLeftBtnText(leftText);
            mConfirmDialog.setRightBtnText(rightText);
            mConfirmDialog.setOnCancelClick(v -> mConfirmDialog.dismiss());
            mConfirmDialog.setOnclick(v -> {
                activity.startActivity(new Intent(activity, ModifyUserInfoActivity.class));
                mConfirmDialog.dismiss();
            });

        } else if ("1".equals(type)) {
            mConfirmDialog.setRightBtnText("确定");
            mConfirmDialog.setOnlyOnclick(v -> {
                mConfirmDialog.dismiss();
            });
        } else if ("2".equals(type)) {
            mConfirmDialog.setLeftBtnText("暂不修改");
            mConfirmDialog.setRightBtnText("修改手机号");
            mConfirmDialog.setOnCancelClick(v -> mConfirmDialog.dismiss());
            mConfirmDialog.setOnclick(v -> {
                activity.startActivity(new Intent(activity, SettingActivity.class));
                mConfirmDialog.dismiss();
            });
        }
        // Sizes and colours are applied after the branches, so every type gets the same styling
        // before the dialog is shown.
        mConfirmDialog.setTextSize(18, 14, 16, 18);
        mConfirmDialog.setTextColor(R.color.black, R.color.gray_two, R.color.gray_two, R.color.blue);
        mConfirmDialog.show();
    }
}
