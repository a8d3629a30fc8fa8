/*
 * Binds XwzxDetailActivity's header, text and web view fields and its close-button click from a
 * source view, and clears them again in unbind. The one-argument constructor takes the activity's
 * window decor view as the source.
 */
package com.dralero.xfjy.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralero.xfjy.R;

public class XwzxDetailActivity_ViewBinding implements Unbinder {
  private XwzxDetailActivity target;

  /**
   * Held only so unbind can remove the close-button listener.
   */
  private View view2131296706;

  @UiThread
  public XwzxDetailActivity_ViewBinding(XwzxDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XwzxDetailActivity_ViewBinding(final XwzxDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, throws with the quoted field name in the message.
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.title_finish, "method 'onViewClicked'");
    view2131296706 = view;
    // Repeat clicks are ignored until the debouncing listener re-enables, so finish runs once per
    // burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    XwzxDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise null already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Released so the finished activity no longer refers to its views.
    target.topView = null;
    target.titleContent = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvNum = null;
    target.webView = null;

    // Detaching the listener drops its reference to the activity.
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
  }
}
