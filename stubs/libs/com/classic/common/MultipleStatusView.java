/* Stand-in for MultipleStatusView (com.classic.common): a FrameLayout that shows either its own
 * content children or a loading, empty or error text. Written from the app's calls. */
package com.classic.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MultipleStatusView extends FrameLayout {

    private TextView loadingView;
    private TextView emptyView;
    private TextView errorView;

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showContent() {
        show(null);
    }

    public void showLoading() {
        if (loadingView == null) loadingView = status("加载中...");
        show(loadingView);
    }

    public void showEmpty() {
        if (emptyView == null) emptyView = status("暂无数据");
        show(emptyView);
    }

    public void showError() {
        if (errorView == null) errorView = status("加载失败");
        show(errorView);
    }

    private TextView status(String text) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return tv;
    }

    /** Shows only the given status view, or only the content when it is null. */
    private void show(View statusView) {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            boolean own = v == loadingView || v == emptyView || v == errorView;
            boolean visible = statusView == null ? !own : v == statusView;
            v.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
