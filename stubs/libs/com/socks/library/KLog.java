/* Stand-in for KLog (com.socks.library): logging to android.util.Log. */
package com.socks.library;

import android.util.Log;

public final class KLog {

    private KLog() {
    }

    public static void e(Object msg) {
        Log.e("KLog", String.valueOf(msg));
    }
}
