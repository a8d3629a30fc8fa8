package com.dralero.xfjy.util;

import android.widget.Toast;

import com.dralero.xfjy.MyApplication;

/**
 * Short toasts through the application context.
 */
public class ToastUtils {
    public static void showToast(String msg) {
        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
