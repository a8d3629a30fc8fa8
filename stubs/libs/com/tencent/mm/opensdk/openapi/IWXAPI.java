/* Stand-in for the WeChat open SDK's API object (billing): there is no WeChat here, so every pay
 * request is answered on the main thread as cancelled by the user (errCode -2). Only test code may
 * set paidForTests to have it answer paid (errCode 0). Written from PayUtils' call. */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelpay.PayReq;

public class IWXAPI {
    /** Test switch only; the app never sets it. */
    public static volatile boolean paidForTests;

    public interface OnResp {
        /** 0 paid, -1 failed, -2 cancelled by the user. */
        void onResp(int errCode);
    }

    public IWXAPI(Context context, String appId) {
    }

    public boolean sendReq(PayReq req, final OnResp onResp) {
        final int errCode = paidForTests ? 0 : -2;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onResp.onResp(errCode);
            }
        });
        return true;
    }
}
