/*
 * Callback set that PayListenerUtils invokes with a payment's success, error or cancel outcome.
 */
package com.dralero.xfjy.pay;

/**
 * 支付结果回调
 */
public interface PayResultListener {
    void onPaySuccess();

    void onPayError();

    void onPayCancel();
}
