/*
 * Binds KcListActivity's annotated view fields and its back-button click to views found under a
 * root view, and clears them again on unbind. The one-argument constructor uses the window's decor
 * view as that root. Each lookup goes through the ButterKnife Utils helpers, which fail with a
 * message naming the field or method when an id is absent or of the wrong type.
 */
package com.dralero.xfjy.ui.kc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dralero.xfjy.R;

public class KcListActivity_ViewBinding implements Unbinder {
  private KcListActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View view7f0901c2;

  @UiThread
  public KcListActivity_ViewBinding(KcListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KcListActivity_ViewBinding(final KcListActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.multiStatusView = Utils.findRequiredViewAsType(source, R.id.multiStatusView, "field 'multiStatusView'", MultipleStatusView.class);
    view = Utils.findRequiredView(source, R.id.title_finish, "method 'onViewClicked'");
    view7f0901c2 = view;
    // Repeated clicks in quick succession are ignored, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KcListActivity target = this.target;
    // Since target is nulled on the first call, a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.titleContent = null;
    target.tabLayout = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.multiStatusView = null;

    // Removing the listener drops the view's reference to the activity held through target.
    view7f0901c2.setOnClickListener(null);
    view7f0901c2 = null;
  }
}
