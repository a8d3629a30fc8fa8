package com.dralero.xfjy.util;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebViews that show HTML fragments from the server (news, course text, explanations).
 */
public class WebViewUtils {

    public static void init(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
    }

    /**
     * Puts an HTML body into a page that fits the screen width, pictures included.
     */
    public static void setH5Data(WebView webView, String body) {
        String html = "<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>"
                + body + "</body></html>";
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
