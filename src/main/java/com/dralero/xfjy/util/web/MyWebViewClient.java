package com.dralero.xfjy.util.web;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * When the page has loaded, makes every picture call the "imagelistener" interface
 * (MJavascriptInterface) with its address on tap.
 */
public class MyWebViewClient extends WebViewClient {

    public MyWebViewClient(Context context) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.loadUrl("javascript:(function(){var imgs=document.getElementsByTagName('img');"
                + "for(var i=0;i<imgs.length;i++){imgs[i].onclick=function(){"
                + "window.imagelistener.openImage(this.src);};}})()");
    }
}
