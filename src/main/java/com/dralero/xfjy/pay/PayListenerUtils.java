/*
 * Keeps one process-wide list of payment result listeners and fans each outcome out to all of them
 * in registration order.
 */
package com.dralero.xfjy.pay;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 支付结果分发：每个注册的监听都会收到结果
 */
public class PayListenerUtils {
    private static PayListenerUtils instance;
    /**
     * Copy-on-write, so a listener may remove itself during dispatch without disturbing the loop;
     * registering the same listener twice makes it fire twice, and a listener stays referenced
     * until removed.
     */
    private final List<PayResultListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Lazily creates the single instance under the class lock; the context argument is ignored.
     */
    public static synchronized PayListenerUtils getInstance(Context context) {
        if (instance == null) {
            instance = new PayListenerUtils();
        }
        return instance;
    }

    public void addListener(PayResultListener listener) {
        listeners.add(listener);
    }

    public void removeListener(PayResultListener listener) {
        listeners.remove(listener);
    }

    public void addSuccess() {
        for (PayResultListener listener : listeners) {
            listener.onPaySuccess();
        }
    }

    public void addError() {
        for (PayResultListener listener : listeners) {
            listener.onPayError();
        }
    }

    public void addCancel() {
        for (PayResultListener listener : listeners) {
            listener.onPayCancel();
        }
    }
}
