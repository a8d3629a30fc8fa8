/*
 * Loads an image URL into an ImageView with Glide, either plain, cropped to a circle, or
 * center-cropped with corners rounded by 8 dp. Glide.with(context) ties each request to that
 * context's lifecycle.
 */
package com.dralero.xfjy.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading through Glide.
 */
public class ViewUtils {
    /**
     * Given in dp; loadRoundCircleImage converts it to pixels by the screen density.
     */
    private static final int ROUND_RADIUS_DP = 8;

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * Center-cropped with rounded corners.
     */
    public static void loadRoundCircleImage(Context context, String url, ImageView imageView) {
        // At density 3.0 this gives a radius of 24 px.
        int radius = (int) (ROUND_RADIUS_DP * context.getResources().getDisplayMetrics().density);
        // CenterCrop runs first, so the corners are rounded on the already cropped picture.
        Glide.with(context).load(url)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(radius)))
                .into(imageView);
    }
}
