/*
 * Starts a payment through the Alipay SDK or the WeChat OpenSDK request object. It turns each
 * SDK's result into 0, -2 or another code and reports it through PayListenerUtils. Screens learn
 * the outcome only by registering a PayResultListener there.
 */
package com.dralero.xfjy.pay;

import android.app.Activity;
import android.content.Context;

import com.alipay.sdk.app.PayTask;
import com.dralero.xfjy.bean.WxBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.Map;

/**
 * 调起支付：2 支付宝（订单串），1 微信（WxBean 的数据）；结果交给 PayListenerUtils
 */
public class PayUtils {
    private static final PayUtils instance = new PayUtils();

    /**
     * Returns the eagerly built instance; the context is unused, and all methods are static.
     */
    public static PayUtils getInstance(Context context) {
        return instance;
    }

    public static void pay(Activity activity, int payType, String orderInfo, WxBean.DataBean data) {
        // Only types 2 and 1 start a payment; any other value, including 0, returns without any
        // listener call.
        if (payType == 2) {
            aliPay(activity, orderInfo);
        } else if (payType == 1) {
            wxPay(activity, data);
        }
    }

    private static void aliPay(final Activity activity, final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Blocking SDK call run on this worker thread; the outcome is posted back so
                // listeners run on the UI thread.
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                // Null when the key is absent, which falls through to the error code below.
                final String status = result.get("resultStatus");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 9000 成功 6001 取消
                        onResult(activity, "9000".equals(status) ? 0 : "6001".equals(status) ? -2 : -1);
                    }
                });
            }
        }).start();
    }

    private static void wxPay(final Activity activity, WxBean.DataBean data) {
        PayReq req = new PayReq();
        // Copies each field of data into the request unchanged; data must not be null.
        req.appId = data.getAppid();
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.packageValue = data.getPackageX();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimestamp();
        req.sign = data.getSign();
        new IWXAPI(activity, data.getAppid()).sendReq(req, new IWXAPI.OnResp() {
            @Override
            public void onResp(int errCode) {
                onResult(activity, errCode);
            }
        });
    }

    /**
     * @param code 0 成功 -2 取消 其他 失败
     */
    private static void onResult(Activity activity, int code) {
        PayListenerUtils listenerUtils = PayListenerUtils.getInstance(activity);
        if (code == 0) {
            listenerUtils.addSuccess();
        } else if (code == -2) {
            listenerUtils.addCancel();
        } else {
            listenerUtils.addError();
        }
    }
}
