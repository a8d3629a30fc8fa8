/*
 * Connects XwzxActivity's annotated view fields and its close-button click to views found in a
 * source view, and undoes that in unbind. The one-argument constructor uses the activity's window
 * decor view as the source. unbind may run only once.
 */
package com.dralero.xfjy.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dralero.xfjy.R;

public class XwzxActivity_ViewBinding implements Unbinder {
  private XwzxActivity target;

  /**
   * Keeps the close view so unbind can detach its click listener.
   */
  private View view2131296706;

  @UiThread
  public XwzxActivity_ViewBinding(XwzxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XwzxActivity_ViewBinding(final XwzxActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the view is missing or, for typed
    // lookups, of the wrong type.
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.multiStatusView = Utils.findRequiredViewAsType(source, R.id.multiStatusView, "field 'multiStatusView'", MultipleStatusView.class);
    view = Utils.findRequiredView(source, R.id.title_finish, "method 'onViewClicked'");
    view2131296706 = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself, so a burst
    // of taps calls onViewClicked once.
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
    XwzxActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbind.
    target.topView = null;
    target.titleContent = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.multiStatusView = null;

    view2131296706.setOnClickListener(null);
    view2131296706 = null;
  }
}
