package com.dralero.xfjy.util.web;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Added to a WebView as "imagelistener": a tapped picture opens large in a dialog.
 */
public class MJavascriptInterface {
    private Context context;

    /**
     * @param imageUrls the page's pictures (StringUtils.returnImageUrlsFromHtml); only the tapped
     *                  one is shown
     */
    public MJavascriptInterface(Context context, String[] imageUrls) {
        this.context = context;
    }

    @JavascriptInterface
    public void openImage(final String img) {
        // called on the WebView's JavaScript thread
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                dialog.setContentView(imageView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                Glide.with(context).load(img).into(imageView);
                dialog.show();
            }
        });
    }
}
