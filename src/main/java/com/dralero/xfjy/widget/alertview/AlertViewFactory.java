/*
 * Builds the app's confirmation and picker dialogs with AlertDialog.Builder. Every button and list
 * item goes through one click adapter that turns the platform's which codes into positions. Each
 * dialog passes through make, which wraps it in an AlertView and records it, so getAlertView
 * returns the most recently built alert, whether or not it was shown.
 */
package com.dralero.xfjy.widget.alertview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Builds the app's alerts and remembers the last one made (getAlertView). The listener gets the
 * chosen option's position, -1 for cancel.
 */
public class AlertViewFactory {
    /**
     * Created eagerly, so getInstance never returns null.
     */
    private static final AlertViewFactory INSTANCE = new AlertViewFactory();
    /**
     * Null until the first alert is built; each later build replaces it.
     */
    private AlertView alertView;

    public static AlertViewFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the latest alert built by any of the factory methods, not one of a given kind.
     */
    public AlertView getAlertView() {
        return alertView;
    }

    /**
     * "下载" 0, cancel -1.
     */
    public AlertView getDownloadOfficeAlert(Context context, OnItemClickListener listener) {
        // The same adapter serves both buttons and tells them apart by which.
        DialogInterface.OnClickListener click = click(listener);
        return make(new AlertDialog.Builder(context).setTitle("提示").setMessage("文件尚未下载，是否下载？")
                .setPositiveButton("下载", click).setNegativeButton("取消", click));
    }

    /**
     * Album 0, camera 1, cancel -1.
     */
    public AlertView getPhotoTypeAlertView(Context context, OnItemClickListener listener) {
        DialogInterface.OnClickListener click = click(listener);
        return make(new AlertDialog.Builder(context).setTitle("选择图片")
                .setItems(new String[]{"从相册选择", "拍照"}, click).setNegativeButton("取消", click));
    }

    /**
     * "交卷" 0, cancel -1.
     */
    public AlertView getCommitSjAlert(Context context, OnItemClickListener listener) {
        DialogInterface.OnClickListener click = click(listener);
        return make(new AlertDialog.Builder(context).setTitle("提示").setMessage("确定交卷吗？")
                .setPositiveButton("交卷", click).setNegativeButton("取消", click));
    }

    /**
     * Every public builder returns through here, which keeps alertView current.
     */
    private AlertView make(AlertDialog.Builder builder) {
        alertView = new AlertView(builder.create());
        return alertView;
    }

    /**
     * List items report their index, the positive button 0, the negative button -1.
     */
    private static DialogInterface.OnClickListener click(final OnItemClickListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // List items arrive with which at 0 or above and pass through unchanged;
                // BUTTON_POSITIVE (-1) becomes 0 and any other button becomes -1. For example,
                // tapping "拍照" gives which 1 and position 1, "下载" gives -1 and position 0, and
                // "取消" gives -2 and position -1.
                int position = which >= 0 ? which : which == DialogInterface.BUTTON_POSITIVE ? 0 : -1;
                listener.onItemClick(dialog, position);
            }
        };
    }
}
