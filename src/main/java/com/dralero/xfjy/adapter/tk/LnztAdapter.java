/*
 * Lists downloadable files with title, upload time and size, and a button that either opens the
 * file or downloads it. Each row's button label comes from whether the file is already in the
 * downloads folder; a tap opens it through an intent from OpenFileUtil, or starts an OkGo download
 * into the app's external downloads directory. The item's loading flag blocks a second download of
 * the same item, and the button's tag keeps callbacks from writing to a row rebound to another
 * file.
 */
package com.dralero.xfjy.adapter.tk;

import android.content.ActivityNotFoundException;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.socks.library.KLog;
import com.dralero.xfjy.MyApplication;
import com.dralero.xfjy.R;
import com.dralero.xfjy.bean.tk.LnztBean;
import com.dralero.xfjy.util.ToastUtils;
import com.dralero.xfjy.util.downfile.FileDownLoadUtils;
import com.dralero.xfjy.util.downfile.OpenFileUtil;

import java.io.File;

/**
 * 历年真题
 */
public class LnztAdapter extends BaseQuickAdapter<LnztBean, BaseViewHolder> {

    public LnztAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Empties the backing list in place and redraws; downloads already running are not stopped by
     * this.
     */
    public void clear() {
        getData().clear();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, LnztBean item) {
        helper.setText(R.id.tv_name, item.getTitle());
        helper.setText(R.id.tv_time, "上传时间：" + item.getTime());
        helper.setText(R.id.tv_size, "大小：" + item.getSize());
        TextView tvDown = helper.getView(R.id.tv_down);

        String url = item.getFile();
        // The local name is the title plus the last URL segment: title "T" and url "h/a/b.pdf"
        // give "T_b.pdf". A url with no slash keeps the whole url, since lastIndexOf returns -1
        // and the substring starts at 0.
        final String fileName = item.getTitle() + "_" + url.substring(url.lastIndexOf("/") + 1);
        // Checked at bind time so rows for files already on disk show the blue view label and the
        // others show the red download label.
        if (FileDownLoadUtils.isDownLoad(Environment.DIRECTORY_DOWNLOADS, fileName)) {
            tvDown.setText("查看");
            tvDown.setBackgroundResource(R.drawable.bg_blue_yj_s);
        } else {
            tvDown.setText("下载");
            tvDown.setBackgroundResource(R.drawable.bg_red_yj_s);
        }
        // The tag names the file this row shows now: a recycled row gets another, and a download's
        // callbacks below write the label only while the row still shows their file.
        tvDown.setTag(fileName);

        tvDown.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Checked again on tap, since the file may have arrived after the row was bound.
                if (FileDownLoadUtils.isDownLoad(Environment.DIRECTORY_DOWNLOADS, fileName)) {
                    try {
                        mContext.startActivity(OpenFileUtil.openFile(fileName));
                    } catch (ActivityNotFoundException e) {
                        ToastUtils.showToast("未安装办公软件");
                        KLog.e(e.toString());
                    }
                } else {
                    // While a download for this item runs, a tap only toasts the button's current
                    // label, such as "下载中", and starts nothing.
                    if (item.isLoading()) {
                        ToastUtils.showToast(tvDown.getText().toString());
                    } else {
                        item.setLoading(true);
                        GetRequest request = OkGo.get(url);
                        // Tags the request with the file name, the key OkGo uses to cancel
                        // requests by tag.
                        request.tag(fileName);
                        // Saves under the app's external files directory for downloads, using the
                        // same file name that the existence checks use.
                        request.execute(new FileCallback(MyApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(), fileName) {
                            @Override
                            public void onSuccess(Response<File> response) {
                                if (fileName.equals(tvDown.getTag())) {
                                    tvDown.setText("下载中");
                                }
                            }

                            @Override
                            public void downloadProgress(Progress progress) {
                                super.downloadProgress(progress);
                                if (!fileName.equals(tvDown.getTag())) {
                                    return;
                                }
                                // Set first so any status the switch below doesn't list still
                                // reads as downloading; listed statuses then replace it.
                                tvDown.setText("下载中");
                                switch (progress.status) {
                                    case Progress.NONE:
                                        tvDown.setText("下载");
                                        tvDown.setBackgroundResource(R.drawable.bg_red_yj_s);
                                        break;
                                    case Progress.WAITING:
                                        tvDown.setText("等待");
                                        break;
                                    case Progress.LOADING:
                                        tvDown.setText("下载中");
                                        break;
                                    case Progress.PAUSE:
                                        tvDown.setText("继续");
                                        break;
                                    case Progress.ERROR:
                                        tvDown.setText("出错");
                                        break;
                                    // Finish restores the blue view state here as well, so the
                                    // label changes as soon as the last chunk is in.
                                    case Progress.FINISH:
                                        tvDown.setText("查看");
                                        tvDown.setBackgroundResource(R.drawable.bg_blue_yj_s);
                                        break;
                                    default:

                                        break;
                                }
                            }

                            @Override
                            public void onError(Response<File> response) {
                                super.onError(response);
                                // Cleared so that a later tap can start the download again.
                                item.setLoading(false);
                                if (fileName.equals(tvDown.getTag())) {
                                    tvDown.setText("出错");
                                }
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                // Runs when the request ends, clearing the flag; the button
                                // switches to its view state only once the file is there, so a
                                // failed download keeps "出错".
                                item.setLoading(false);
                                if (fileName.equals(tvDown.getTag()) && FileDownLoadUtils.isDownLoad(Environment.DIRECTORY_DOWNLOADS, fileName)) {
                                    tvDown.setText("查看");
                                    tvDown.setBackgroundResource(R.drawable.bg_blue_yj_s);
                                }
                            }
                        });
                    }
                }


            }
        });
    }
}
