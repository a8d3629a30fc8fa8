/* Stand-in for OkGo (com.lzy.okgo): base of its callbacks. convertResponse runs on the OkHttp
 * thread; the on* methods run on the main thread. Written from the app's calls. */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import okhttp3.Call;

public abstract class Callback<T> {

    /** Turns the raw reply into the body handed to onSuccess (background thread). */
    public abstract T convertResponse(Call call, okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    public void onFinish() {
    }

    public void downloadProgress(Progress progress) {
    }
}
