/* Stand-in for OkGo (com.lzy.okgo): POST builder. A form body, or multipart/form-data when a File
 * is among the params. Written from the app's calls. */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request build() {
        boolean multipart = false;
        for (Object v : params.values()) {
            if (v instanceof File) multipart = true;
        }
        RequestBody body;
        if (multipart) {
            MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> e : params.entrySet()) {
                if (e.getValue() instanceof File) {
                    File f = (File) e.getValue();
                    String type = URLConnection.guessContentTypeFromName(f.getName());
                    MediaType mt = MediaType.parse(type != null ? type : "application/octet-stream");
                    b.addFormDataPart(e.getKey(), f.getName(), RequestBody.create(mt, f));
                } else {
                    b.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
                }
            }
            body = b.build();
        } else {
            FormBody.Builder b = new FormBody.Builder();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                b.add(e.getKey(), String.valueOf(e.getValue()));
            }
            body = b.build();
        }
        return new okhttp3.Request.Builder().url(url).tag(tag).post(body).build();
    }
}
