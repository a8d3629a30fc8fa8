/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), plain: no decoding and no renderer.
 * A FrameLayout with a thumbnail, title, back, start and full-screen buttons. "Playing" advances a
 * position clock (SystemClock) over a fixed nominal duration of 600000 ms; onPrepared is posted to
 * the main looper when play starts. */
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public class StandardGSYVideoPlayer extends FrameLayout {

    public static final int DURATION = 600000;

    protected FrameLayout thumbContainer;
    protected TextView titleTextView;
    protected ImageView backButton;
    protected ImageView startButton;
    protected ImageView fullscreenButton;
    protected ImageView lockButton;

    private String url;
    private String title;
    private long seekOnStart;
    private boolean playing;
    private int position;
    private long startedAt;
    private boolean full;
    private boolean locked;
    private boolean needLockFull;
    private int enlargeRes = android.R.drawable.ic_menu_zoom;
    private int shrinkRes = android.R.drawable.ic_menu_zoom;
    private int normalHeight;
    private GSYSampleCallBack callBack;
    private LockClickListener lockClickListener;

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        int dp = (int) getResources().getDisplayMetrics().density;
        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        backButton = button(android.R.drawable.ic_media_previous, 48 * dp, Gravity.TOP | Gravity.START);
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, 48 * dp, Gravity.TOP | Gravity.START);
        lp.leftMargin = 48 * dp;
        titleTextView.setGravity(Gravity.CENTER_VERTICAL);
        addView(titleTextView, lp);
        startButton = button(android.R.drawable.ic_media_play, 56 * dp, Gravity.CENTER);
        fullscreenButton = button(enlargeRes, 40 * dp, Gravity.BOTTOM | Gravity.END);
        lockButton = button(android.R.drawable.ic_lock_lock, 40 * dp, Gravity.CENTER_VERTICAL | Gravity.START);
        lockButton.setVisibility(GONE);
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playing) onVideoPause();
                else if (startedAt != 0) onVideoResume(false);
                else if (url != null) startPlayLogic();
            }
        });
        lockButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                locked = !locked;
                lockButton.setImageResource(locked ? android.R.drawable.ic_lock_lock : android.R.drawable.ic_lock_idle_lock);
                if (lockClickListener != null) lockClickListener.onClick(v, locked);
            }
        });
    }

    private ImageView button(int res, int size, int gravity) {
        ImageView iv = new ImageView(getContext());
        iv.setImageResource(res);
        addView(iv, new LayoutParams(size, size, gravity));
        return iv;
    }

    /** Loads a new source: stops, resets the position and shows the thumbnail. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        this.title = title;
        titleTextView.setText(title);
        playing = false;
        position = 0;
        startedAt = 0;
        thumbContainer.setVisibility(VISIBLE);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        return true;
    }

    public void setThumbImageView(View view) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        thumbContainer.removeAllViews();
        thumbContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSeekOnStart(long msec) {
        seekOnStart = msec;
    }

    /** Starts playing from the seek-on-start position (then cleared) and posts onPrepared. */
    public void startPlayLogic() {
        position = (int) Math.min(Math.max(seekOnStart, 0), DURATION);
        seekOnStart = 0;
        play();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) callBack.onPrepared(url, title, StandardGSYVideoPlayer.this);
            }
        });
    }

    private void play() {
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        thumbContainer.setVisibility(GONE);
        startButton.setImageResource(android.R.drawable.ic_media_pause);
    }

    public int getDuration() {
        return url == null ? 0 : DURATION;
    }

    public int getCurrentPositionWhenPlaying() {
        if (!playing) return position;
        return (int) Math.min(DURATION, position + SystemClock.uptimeMillis() - startedAt);
    }

    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    public void onVideoPause() {
        if (!playing) return;
        position = getCurrentPositionWhenPlaying();
        playing = false;
        startButton.setImageResource(android.R.drawable.ic_media_play);
    }

    public void onVideoResume(boolean seek) {
        // The seek flag is ignored here; in GSYVideoPlayer true seeks back to the saved position
        // on resume.
        if (!playing && startedAt != 0) play();
    }

    public void release() {
        playing = false;
        position = 0;
        startedAt = 0;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public void setEnlargeImageRes(int res) {
        enlargeRes = res;
        if (!full) fullscreenButton.setImageResource(res);
    }

    public void setShrinkImageRes(int res) {
        shrinkRes = res;
        if (full) fullscreenButton.setImageResource(res);
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        this.callBack = callBack;
    }

    public void setLockClickListener(LockClickListener listener) {
        lockClickListener = listener;
    }

    public void setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
    }

    /** Grows this player to fill its parent's height; a back press (GSYVideoManager) leaves it. */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // Full screen here only resizes this same view in its parent and returns it;
        // GSYVideoPlayer instead adds a new player to the window's content view and returns that
        // one, and hides the action and status bars as the two flags ask, which are ignored here.
        if (full) return this;
        full = true;
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            normalHeight = lp.height;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            setLayoutParams(lp);
        }
        fullscreenButton.setImageResource(shrinkRes);
        lockButton.setVisibility(needLockFull ? VISIBLE : GONE);
        GSYVideoManager.setFullPlayer(this);
        return this;
    }

    /** Back to the normal size; tells the callback through onQuitFullscreen. */
    public void quitWindowFullscreen() {
        if (!full) return;
        full = false;
        locked = false;
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            lp.height = normalHeight;
            setLayoutParams(lp);
        }
        fullscreenButton.setImageResource(enlargeRes);
        lockButton.setVisibility(GONE);
        GSYVideoManager.setFullPlayer(null);
        if (callBack != null) callBack.onQuitFullscreen(url, title, this);
    }

    /** Landscape enters full screen, portrait leaves it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean actionBar, boolean statusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            startWindowFullscreen(activity, actionBar, statusBar);
        } else {
            quitWindowFullscreen();
        }
    }
}
