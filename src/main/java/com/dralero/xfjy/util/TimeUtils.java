/*
 * Formats a count of seconds as zero-padded hours, minutes and seconds; hours do not wrap at 24,
 * so 90000 gives "25:00:00".
 */
package com.dralero.xfjy.util;

import java.util.Locale;

/**
 * Time formatting.
 */
public class TimeUtils {
    /**
     * Seconds as "HH:mm:ss", e.g. 3725 → "01:02:05".
     */
    public static String convertSecToTimeString(long seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
