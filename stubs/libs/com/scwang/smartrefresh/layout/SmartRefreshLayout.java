/* Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout): a ViewGroup around one
 * content child. Dragging down while the content is at its top and releasing past the header
 * height refreshes; dragging up at its end loads more; finishRefresh/finishLoadmore end them after
 * a delay. Written from the app's calls. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayDeque;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;
    private static final int PULL_DOWN = 1, PULL_UP = 2;

    private final TextView header;
    private final TextView footer;
    private final int slop;
    private final int trigger;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableLoadmore = true;
    private int state = IDLE;
    private int drag;
    private float downY;
    private float offset;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (60 * getResources().getDisplayMetrics().density);
        header = label(context, "下拉刷新");
        footer = label(context, "上拉加载更多");
        addView(header);
        addView(footer);
    }

    private static TextView label(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        return tv;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v != header && v != footer) return v;
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        View content = content();
        int w = 0, h = 0;
        if (content != null) {
            measureChild(content, widthSpec, heightSpec);
            w = content.getMeasuredWidth();
            h = content.getMeasuredHeight();
        }
        w = resolveSize(w, widthSpec);
        h = resolveSize(h, heightSpec);
        setMeasuredDimension(w, h);
        int exactW = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
        if (content != null) content.measure(exactW, MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        int exactT = MeasureSpec.makeMeasureSpec(trigger, MeasureSpec.EXACTLY);
        header.measure(exactW, exactT);
        footer.measure(exactW, exactT);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l, h = b - t;
        View content = content();
        if (content != null) content.layout(0, 0, w, h);
        header.layout(0, -trigger, w, 0);
        footer.layout(0, h, w, h + trigger);
    }

    /** The view whose scroll position decides whether a pull may start. */
    private View target() {
        ArrayDeque<View> queue = new ArrayDeque<>();
        View content = content();
        if (content == null) return null;
        queue.add(content);
        while (!queue.isEmpty()) {
            View v = queue.poll();
            if (v.getVisibility() != VISIBLE) continue;
            if (v instanceof RecyclerView || v instanceof AbsListView || v instanceof ScrollView
                    || v instanceof NestedScrollView) return v;
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) queue.add(g.getChildAt(i));
            }
        }
        return content;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                drag = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (drag == 0 && state == IDLE) {
                    View target = target();
                    if (dy > slop && refreshListener != null && (target == null || !target.canScrollVertically(-1))) {
                        drag = PULL_DOWN;
                    } else if (dy < -slop && enableLoadmore && loadmoreListener != null
                            && (target == null || !target.canScrollVertically(1))) {
                        drag = PULL_UP;
                    }
                    if (drag != 0) {
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (drag == PULL_DOWN) {
                    moveTo(Math.max(0, Math.min(dy / 2, trigger * 2)));
                    header.setText(offset >= trigger ? "释放立即刷新" : "下拉刷新");
                    return true;
                }
                if (drag == PULL_UP) {
                    moveTo(Math.min(0, Math.max(dy / 2, -trigger * 2)));
                    footer.setText(-offset >= trigger ? "释放立即加载" : "上拉加载更多");
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (drag != 0) {
                    release();
                    drag = 0;
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void release() {
        if (drag == PULL_DOWN && offset >= trigger) {
            state = REFRESHING;
            moveTo(trigger);
            header.setText("正在刷新...");
            refreshListener.onRefresh(this);
        } else if (drag == PULL_UP && -offset >= trigger) {
            state = LOADING;
            moveTo(-trigger);
            footer.setText("正在加载...");
            loadmoreListener.onLoadmore(this);
        } else {
            moveTo(0);
        }
    }

    /**
     * Translation is set at once, with no animation, unlike SmartRefreshLayout, which animates the
     * rebound after a release and the return after a finish.
     */
    private void moveTo(float y) {
        offset = y;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setTranslationY(y);
    }

    private void finish(final int which, int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == which) {
                    state = IDLE;
                    header.setText("下拉刷新");
                    footer.setText("上拉加载更多");
                    moveTo(0);
                }
            }
        }, delayed);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        finish(REFRESHING, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore(int delayed) {
        finish(LOADING, delayed);
        return this;
    }

    public RefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        return this;
    }
}
