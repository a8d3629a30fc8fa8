/*
 * Adapts the banner library's image loader so that each banner item is drawn by loading its
 * picture URL with Glide.
 */
package com.dralero.xfjy.util.banner;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dralero.xfjy.bean.home.BannerBean;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads the banner's pictures (BannerBean items) with Glide.
 */
public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The cast needs the banner's image list to hold BannerBean items; any other type throws
        // ClassCastException.
        Glide.with(context).load(((BannerBean) path).getBanner()).into(imageView);
    }
}
