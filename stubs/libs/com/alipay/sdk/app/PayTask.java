/* Stand-in for the Alipay SDK's PayTask (billing): there is no Alipay here, so every payment is
 * answered as cancelled by the user (resultStatus "6001"). Only test code may set paidForTests to
 * have it answer paid ("9000"). Written from PayUtils' call. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Collections;
import java.util.Map;

public class PayTask {
    /** Test switch only; the app never sets it. */
    public static volatile boolean paidForTests;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        return Collections.singletonMap("resultStatus", paidForTests ? "9000" : "6001");
    }
}
