// Stand-in for the Polyv live SDK: receives an answer, a failed answer or an error; the last two are logged unless overridden.
package com.easefun.polyv.foundationsdk.net;

import com.easefun.polyv.foundationsdk.log.PolyvCommonLog;

public abstract class PolyvrResponseCallback<T> {
    public abstract void onSuccess(T data);

    public void onFailure(PolyvResponseBean<T> responseBean) {
        PolyvCommonLog.e("PolyvrResponseCallback", "failure: " + responseBean.getCode() + " " + responseBean.getMessage());
    }

    public void onError(Throwable throwable) {
        PolyvCommonLog.e("PolyvrResponseCallback", "error: " + throwable);
    }
}
