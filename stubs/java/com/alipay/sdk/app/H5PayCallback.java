// Stand-in for the Alipay SDK: receives the result of a payment that PayTask intercepted.
package com.alipay.sdk.app;

import com.alipay.sdk.util.H5PayResultModel;

public interface H5PayCallback {
    void onPayResult(H5PayResultModel result);
}
