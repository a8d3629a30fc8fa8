package com.dralero.xfjy.util;

import android.webkit.WebView;

/**
 * WebViews that show HTML fragments from the server (news, course text, explanations).
 */
public class WebViewUtils {

    public static void init(WebView webView) {
        // MyWebViewClient's picture taps run as JavaScript
        webView.getSettings().setJavaScriptEnabled(true);
    }

    /**
     * Puts an HTML body into the page, pictures no wider than the screen.
     */
    public static void setH5Data(WebView webView, String body) {
        webView.loadDataWithBaseURL(null, "<style>img{max-width:100%;height:auto}</style>" + body,
                "text/html", "utf-8", null);
    }
}
