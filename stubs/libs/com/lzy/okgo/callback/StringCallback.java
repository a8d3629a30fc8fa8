/* Stand-in for OkGo (com.lzy.okgo): callback whose body is the reply text. */
package com.lzy.okgo.callback;

import okhttp3.Call;

public abstract class StringCallback extends Callback<String> {

    @Override
    public String convertResponse(Call call, okhttp3.Response response) throws Throwable {
        return response.body().string();
    }
}
