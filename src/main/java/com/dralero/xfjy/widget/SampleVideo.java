package com.dralero.xfjy.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The lesson player: the standard player plus a download (cache) button in its top right corner.
 */
public class SampleVideo extends StandardGSYVideoPlayer {
    private TextView downLoadBtn;

    public SampleVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        downLoadBtn = new TextView(context);
        downLoadBtn.setText("缓存");
        downLoadBtn.setTextColor(Color.WHITE);
        downLoadBtn.setPadding(30, 30, 30, 30);
        addView(downLoadBtn, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        downLoadBtn.setVisibility(GONE);
    }

    public TextView getDownLoadBtn() {
        return downLoadBtn;
    }

    /**
     * Visibility of the download button (View.VISIBLE is 0).
     */
    public void setIsVisible(int visibility) {
        downLoadBtn.setVisibility(visibility);
    }
}
