// Stand-in for the pay SDK's order callback.
package com.mt.pay.callback;

public interface PayCallBack {
    void onSuccess(String productName);
    void onFail(String errorMsg);
    void onCancel(String reason);
}
