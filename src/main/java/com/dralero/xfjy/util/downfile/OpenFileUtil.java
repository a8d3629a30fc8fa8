package com.dralero.xfjy.util.downfile;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.dralero.xfjy.MyApplication;

import java.io.File;

/**
 * Builds the intent that opens a file FileDownLoadUtils saved, by its name.
 */
public class OpenFileUtil {

    /**
     * A VIEW intent for the downloaded document (or else the cached video) of this name, through
     * the app's FileProvider, with the MIME type its extension gives.
     */
    public static Intent openFile(String name) {
        Context context = MyApplication.getContext();
        File file = FileDownLoadUtils.getFile(Environment.DIRECTORY_DOWNLOADS, name);
        if (!file.exists()) {
            file = FileDownLoadUtils.getFile(Environment.DIRECTORY_MOVIES, name);
        }
        Uri uri = FileProvider.getUriForFile(context, "com.dralero.xfjy.fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, getMimeType(name));
        return intent;
    }

    public static String getMimeType(String name) {
        String ext = name.substring(name.lastIndexOf(".") + 1).toLowerCase();
        switch (ext) {
            case "pdf":
                return "application/pdf";
            case "mp4":
                return "video/mp4";
            case "doc":
            case "docx":
                return "application/msword";
            default:
                return "*/*";
        }
    }
}
