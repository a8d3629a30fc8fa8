/* Stand-in for the WeChat open SDK's API object (billing): there is no WeChat here, so every pay
 * request is answered on the main thread as cancelled by the user (errCode -2). Written from PayUtils' call. */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelpay.PayReq;

public class IWXAPI {
    public interface OnResp {
        /** 0 paid, -1 failed, -2 cancelled by the user. */
        void onResp(int errCode);
    }

    public IWXAPI(Context context, String appId) {
    }

    public void sendReq(PayReq req, final OnResp onResp) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onResp.onResp(-2);
            }
        });
    }
}
