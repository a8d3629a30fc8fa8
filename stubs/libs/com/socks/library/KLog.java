/* Stand-in for KLog (com.socks.library): logging to android.util.Log under the caller's class name. */
package com.socks.library;

import android.util.Log;

public final class KLog {

    private KLog() {
    }

    public static void e(Object msg) {
        Log.e(tag(), String.valueOf(msg));
    }

    private static String tag() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        String cls = trace.length > 2 ? trace[2].getClassName() : "KLog";
        return cls.substring(cls.lastIndexOf('.') + 1);
    }
}
