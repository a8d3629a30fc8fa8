/*
 * Connects SjSearchListActivity's @BindView fields and its @OnClick handler to views found under a
 * root view, and undoes this in unbind. The title text and the finish control each get a
 * DebouncingOnClickListener that forwards to onViewClicked. Both views are kept in fields so
 * unbind can later remove their listeners. Every lookup is a required one, so a layout lacking any
 * of these ids fails while binding rather than later.
 */
package com.dralero.xfjy.ui.shop;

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

public class SjSearchListActivity_ViewBinding implements Unbinder {
  private SjSearchListActivity target;

  private View view2131296706;

  private View view2131296705;

  @UiThread
  public SjSearchListActivity_ViewBinding(SjSearchListActivity target) {
    // The one-argument form searches the activity's decor view, the root of its whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SjSearchListActivity_ViewBinding(final SjSearchListActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    // titleContent is both a bound field and a click source, so the view is found once, cast for
    // the field and also stored for listener removal.
    view = Utils.findRequiredView(source, R.id.title_content, "field 'titleContent' and method 'onViewClicked'");
    target.titleContent = Utils.castView(view, R.id.title_content, "field 'titleContent'", TextView.class);
    view2131296705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.multiStatusView = Utils.findRequiredViewAsType(source, R.id.multiStatusView, "field 'multiStatusView'", MultipleStatusView.class);
    view = Utils.findRequiredView(source, R.id.title_finish, "method 'onViewClicked'");
    view2131296706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SjSearchListActivity target = this.target;
    // A second call throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.titleContent = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.multiStatusView = null;

    // Removing the listeners drops the forwarding callbacks, which hold a reference to the
    // activity.
    view2131296705.setOnClickListener(null);
    view2131296705 = null;
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
  }
}
