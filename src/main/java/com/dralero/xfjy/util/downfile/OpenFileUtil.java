package com.dralero.xfjy.util.downfile;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.dralero.xfjy.MyApplication;

import java.io.File;

/**
 * Builds the intent that opens a file FileDownLoadUtils saved, by its name.
 */
public class OpenFileUtil {

    /**
     * A VIEW intent for the cached video (.mp4) or else the downloaded PDF of this name, through the
     * app's FileProvider.
     */
    public static Intent openFile(String name) {
        boolean video = name.endsWith(".mp4");
        File file = FileDownLoadUtils.getFile(video ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_DOWNLOADS, name);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(FileProvider.getUriForFile(MyApplication.getContext(), "com.dralero.xfjy.fileprovider", file),
                video ? "video/mp4" : "application/pdf");
        return intent;
    }
}
