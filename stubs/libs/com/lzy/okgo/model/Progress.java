/* Stand-in for OkGo (com.lzy.okgo): download progress handed to FileCallback.downloadProgress. */
package com.lzy.okgo.model;

public class Progress {

    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    public int status = NONE;
}
