package com.dralero.xfjy.util.downfile;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.dralero.xfjy.MyApplication;
import com.dralero.xfjy.bean.event.CommentEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * Downloads kept under the app's external files dir, one sub-directory per kind
 * (Environment.DIRECTORY_DOWNLOADS for documents, DIRECTORY_MOVIES for cached videos).
 */
public class FileDownLoadUtils {

    public static File getFile(String dir, String name) {
        return new File(MyApplication.getContext().getExternalFilesDir(dir), name);
    }

    public static boolean isDownLoad(String dir, String name) {
        return getFile(dir, name).exists();
    }

    /**
     * Saves url as dir/name and posts CommentEvent DOWNLOAD_SUCCESS with the name when it is done;
     * OpenFileUtil gives the MIME type by the name.
     */
    public static void download(String url, String dir, String name, String mimeType) {
        OkGo.<File>get(url).tag(name).execute(new FileCallback(getFile(dir, name).getParent(), name) {
            @Override
            public void onSuccess(Response<File> response) {
                EventBus.getDefault().post(new CommentEvent(CommentEvent.EventStatus.DOWNLOAD_SUCCESS, name));
            }
        });
    }
}
