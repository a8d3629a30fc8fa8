package com.dralero.xfjy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The lesson player: the standard player plus a download (cache) button in its top right corner.
 */
public class SampleVideo extends StandardGSYVideoPlayer {
    private ImageView downLoadBtn;

    public SampleVideo(Context context) {
        this(context, null);
    }

    public SampleVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        downLoadBtn = new ImageView(context);
        downLoadBtn.setImageResource(android.R.drawable.stat_sys_download);
        downLoadBtn.setContentDescription("缓存");
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        addView(downLoadBtn, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
        downLoadBtn.setVisibility(GONE);
    }

    public ImageView getDownLoadBtn() {
        return downLoadBtn;
    }

    /**
     * Visibility of the download button (View.VISIBLE is 0).
     */
    public void setIsVisible(int visibility) {
        downLoadBtn.setVisibility(visibility);
    }
}
