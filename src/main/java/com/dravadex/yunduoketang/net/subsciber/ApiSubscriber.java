package com.dravadex.yunduoketang.net.subsciber;

import android.app.Dialog;
import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

/**
 * Subscribes to a string HTTP response, expects a JSON envelope with flag, msg and data, and hands
 * the converted data to onHandleSuccess. An optional dialog is shown in onSubscribe and closed in
 * onComplete or onError. The result type comes from whichever of the TypeToken or Class
 * constructors was used.
 */
public abstract class ApiSubscriber<T> implements Observer<Response<String>> {

    private boolean isShowProgress = true;
    private IProgressDialog progressDialog;
    /**
     * Taken from the application at construction and used for every toast.
     */
    private Context context = YunApplation.context;
    private TypeToken<T> listTypeToken;
    private Class<T> clazz;

    /**
     * 构造方法
     *
     * @param listTypeToken
     */
    protected ApiSubscriber(TypeToken<T> listTypeToken) {
        // Constructors without a progressDialog leave it null, so showProgress and dismissProgress
        // do nothing.
        this.listTypeToken = listTypeToken;
    }

    /**
     * 构造方法
     *
     * @param progressDialog
     * @param listTypeToken
     */
    protected ApiSubscriber(IProgressDialog progressDialog, TypeToken<T> listTypeToken) {
        this.listTypeToken = listTypeToken;
        this.progressDialog = progressDialog;
    }


    /**
     * 构造方法
     *
     * @param progressDialog
     * @param clazz
     */
    protected ApiSubscriber(IProgressDialog progressDialog, Class<T> clazz) {
        this.clazz = clazz;
        this.progressDialog = progressDialog;
    }

    /**
     * 构造方法
     *
     * @param clazz
     */
    protected ApiSubscriber(Class<T> clazz) {
        this.clazz = clazz;
    }


    @Override
    public void onSubscribe(Disposable d) {
        showProgress();
    }

    @Override
    public void onNext(Response<String> stringResponse) {

            try {
                String json = stringResponse.body();
                if (json != null) {
                    JSONObject data = new JSONObject(json);
                    // getInt and getString throw JSONException when a key is missing; the catch
                    // below turns that into the parse-error toast.
                    int flag = data.getInt("flag");
                    String message = data.getString("msg");
                    // Only flag 0 counts as success; for example, flag 1 shows the server's msg
                    // and calls onDataFail.
                    if (flag == 0) {
                        String reslut = data.getString("data");
                        T tData;
                        // The TypeToken constructors set listTypeToken; otherwise clazz, set by
                        // the Class constructors, is used.
                        if (listTypeToken != null) {
                            tData = JsonUtil.json2Bean(reslut, listTypeToken);
                        } else {
                            tData = JsonUtil.json2Bean(reslut, clazz);
                        }
                        // Any exception thrown inside onHandleSuccess is caught below as well and
                        // reported as a parse error.
                        onHandleSuccess(tData);
                    } else {
                        ToastUtil.showStringToast(context,  message);
                        onDataFail();
                    }
                } else {
                    // An empty body only shows a toast; onDataFail is not called here, nor in the
                    // catch.
                    ToastUtil.showStringToast(context, context.getString(R.string.network_data_error));
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.d("数据解析错误：" + e.getMessage());
                ToastUtil.showStringToast(context, "数据解析错误");
            }

    }

    @Override
    public void onError(Throwable t) {
        // onComplete is not called after an error, so the dialog is closed here
        dismissProgress();
        ToastUtil.showToast(YunApplation.context, R.string.network_error);
        Logger.d("网络错误：" + t.getMessage());
    }

    @Override
    public void onComplete() {
        dismissProgress();
    }

    /**
     * 隐藏Dialog
     */
    private void dismissProgress() {
        // Wrapped in try so that a failure while closing the dialog is only logged.
        if (!isShowProgress) return;
        try {
            if (progressDialog != null) {
                Dialog dialog = progressDialog.getIProgressDialog();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        } catch (Exception e) {
            Logger.d(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 显示Dialog
     */
    private void showProgress() {
        if (!isShowProgress) return;
        if (progressDialog != null) {
            Dialog dialog = progressDialog.getIProgressDialog();
            // Checking isShowing keeps a second subscribe from calling show on an open dialog.
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    protected abstract void onHandleSuccess(T t);

    /**
     * Default does nothing; subclasses override it to react when flag is not 0.
     */
    protected void onDataFail() {

    }

}
