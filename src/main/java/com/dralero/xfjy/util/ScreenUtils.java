/*
 * Rescales the app's and one activity's display metrics so the screen measures 360 dp across,
 * keeping the user's font scale, and reads the status bar height from the platform's dimension
 * resource. setCustomDensity writes into both metrics objects and must be called for each activity
 * whose resources should follow the new density.
 */
package com.dralero.xfjy.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen helpers: a custom density that makes the screen 360dp wide, and the status bar height.
 */
public class ScreenUtils {
    private static final float DESIGN_WIDTH_DP = 360f;

    public static void setCustomDensity(Activity activity, Application application) {
        DisplayMetrics appMetrics = application.getResources().getDisplayMetrics();
        // A screen 1080 px wide gives density 3.0 and densityDpi 480.
        float density = appMetrics.widthPixels / DESIGN_WIDTH_DP;
        // The ratio is read before the fields are overwritten below, so the user's font scale
        // factor carries over onto the new density.
        float scaledDensity = density * (appMetrics.scaledDensity / appMetrics.density);
        // 160 dpi is the baseline that density 1.0 stands for.
        int densityDpi = (int) (160 * density);
        appMetrics.density = density;
        appMetrics.scaledDensity = scaledDensity;
        appMetrics.densityDpi = densityDpi;
        // The activity's Resources hold their own DisplayMetrics, so they are set as well and not
        // only the application's.
        DisplayMetrics activityMetrics = activity.getResources().getDisplayMetrics();
        activityMetrics.density = density;
        activityMetrics.scaledDensity = scaledDensity;
        activityMetrics.densityDpi = densityDpi;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, and the height is then reported as
        // 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
