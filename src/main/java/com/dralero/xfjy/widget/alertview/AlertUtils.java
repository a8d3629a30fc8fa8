package com.dralero.xfjy.widget.alertview;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The waiting alert shown while a payment runs; its result, a refused pay request or an album left
 * without a picture closes it, and so does back.
 */
public class AlertUtils {
    private static ProgressDialog payDialog;

    public static void payAlert(Activity activity) {
        dismissAlert();
        payDialog = new ProgressDialog(activity);
        payDialog.setMessage("支付中...");
        payDialog.setCanceledOnTouchOutside(false);
        payDialog.show();
    }

    public static void dismissAlert() {
        if (payDialog != null) {
            payDialog.dismiss();
            payDialog = null;
        }
    }
}
