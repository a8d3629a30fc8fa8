package com.dralero.xfjy.widget.alertview;

import android.app.AlertDialog;

/**
 * An alert made by AlertViewFactory. Every option closes it and reports its position.
 */
public class AlertView {
    private AlertDialog dialog;

    AlertView(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public AlertView setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
