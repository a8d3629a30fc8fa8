package com.dralero.xfjy.util.web;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads picture addresses out of HTML.
 */
public class StringUtils {
    private static final Pattern IMG_SRC =
            Pattern.compile("<img[^>]*?\\ssrc\\s*=\\s*['\"]?([^'\"\\s>]+)", Pattern.CASE_INSENSITIVE);

    /**
     * The src of every img tag, in order.
     */
    public static String[] returnImageUrlsFromHtml(String html) {
        List<String> urls = new ArrayList<>();
        Matcher m = IMG_SRC.matcher(html == null ? "" : html);
        while (m.find()) {
            urls.add(m.group(1));
        }
        return urls.toArray(new String[0]);
    }
}
