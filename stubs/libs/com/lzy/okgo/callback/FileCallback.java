/* Stand-in for OkGo (com.lzy.okgo): callback that writes the reply body to destDir/fileName,
 * reporting downloadProgress on the main thread; onSuccess gets the file. */
package com.lzy.okgo.callback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;

public abstract class FileCallback extends Callback<File> {

    private final String destDir;
    private final String fileName;

    public FileCallback(String destDir, String fileName) {
        this.destDir = destDir;
        this.fileName = fileName;
    }

    @Override
    public File convertResponse(Call call, okhttp3.Response response) throws Throwable {
        File dir = new File(destDir);
        dir.mkdirs();
        File file = new File(dir, fileName);
        long last = 0;
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                if (System.currentTimeMillis() - last >= 100) {
                    last = System.currentTimeMillis();
                    // Each report here has only a status, unlike OkGo, whose Progress also carries
                    // byte counts and a fraction done.
                    post(call, Progress.LOADING);
                }
            }
        } catch (Throwable e) {
            file.delete();
            throw e;
        }
        post(call, Progress.FINISH);
        return file;
    }

    private void post(Call call, int status) {
        final Progress p = new Progress();
        p.status = status;
        OkGo.getInstance().runOnMain(call, new Runnable() {
            @Override
            public void run() {
                downloadProgress(p);
            }
        });
    }
}
