/* Stand-in for OkGo (com.lzy.okgo): the shared part of its request builders (url, tag, params,
 * execute on OkHttp). Written from the app's calls. */
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    protected final String url;
    protected Object tag;
    protected final Map<String, Object> params = new LinkedHashMap<>();

    protected Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, int value) {
        params.put(key, String.valueOf(value));
        return (R) this;
    }

    public R params(String key, File file) {
        params.put(key, file);
        return (R) this;
    }

    /** The OkHttp request for the current url and params. */
    protected abstract okhttp3.Request build();

    /** Sends the request; onSuccess or onError, then onFinish, arrive on the main thread. */
    public void execute(final Callback<T> callback) {
        // No onStart is made before sending here, unlike OkGo, whose callbacks get onStart on the
        // main thread first.
        final Call call = OkGo.getInstance().getOkHttpClient().newCall(build());
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(call, callback, new Response<T>(null, e));
            }

            @Override
            public void onResponse(Call c, okhttp3.Response raw) {
                Response<T> result;
                try {
                    // Any non-2xx code fails here without convertResponse; OkGo fails only on 404
                    // and codes from 500 up and converts the others.
                    if (!raw.isSuccessful()) {
                        result = new Response<>(null, new IOException("HTTP " + raw.code()));
                    } else {
                        result = new Response<>(callback.convertResponse(call, raw), null);
                    }
                } catch (Throwable e) {
                    result = new Response<>(null, e);
                } finally {
                    raw.close();
                }
                deliver(call, callback, result);
            }
        });
    }

    private void deliver(Call call, final Callback<T> callback, final Response<T> response) {
        OkGo.getInstance().runOnMain(call, new Runnable() {
            @Override
            public void run() {
                if (response.getException() == null) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }
}
