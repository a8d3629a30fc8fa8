/*
 * Connects GklsActivity's annotated fields and its click handler to the layout. The constructor
 * looks up each required view by id and assigns it to the activity's field. For title_tv_r,
 * tv_all_select, btn_del and title_finish it installs a DebouncingOnClickListener that forwards to
 * onViewClicked, and it keeps those four views in its own fields. unbind nulls the activity's
 * fields, detaches the four listeners, and can run only once.
 */
package com.dralero.xfjy.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dralero.xfjy.R;

public class GklsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private GklsActivity target;

  /**
   * These four fields keep the clickable views, in field order title_finish, tv_all_select,
   * btn_del and title_tv_r, so unbind can remove their listeners.
   */
  private View view2131296706;

  private View view2131296748;

  private View view2131296334;

  private View view2131296709;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be set; the
   * required lookups throw if a view is missing.
   */
  @UiThread
  public GklsActivity_ViewBinding(GklsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GklsActivity_ViewBinding(final GklsActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    // title_tv_r is both a field and a click target, so it is looked up once, cast to TextView,
    // stored, and given a listener.
    view = Utils.findRequiredView(source, R.id.title_tv_r, "field 'titleTvR' and method 'onViewClicked'");
    target.titleTvR = Utils.castView(view, R.id.title_tv_r, "field 'titleTvR'", TextView.class);
    view2131296709 = view;
    // The debouncing listener keeps rapid repeat taps from reaching onViewClicked more than once,
    // and passes the clicked view so the handler can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_all_select, "field 'allSelect' and method 'onViewClicked'");
    target.allSelect = Utils.castView(view, R.id.tv_all_select, "field 'allSelect'", TextView.class);
    view2131296748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'btnDel' and method 'onViewClicked'");
    target.btnDel = Utils.castView(view, R.id.btn_del, "field 'btnDel'", TextView.class);
    view2131296334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.multiStatusView = Utils.findRequiredViewAsType(source, R.id.multiStatusView, "field 'multiStatusView'", MultipleStatusView.class);
    // title_finish has no field in the activity, only the click handler, so this binding holds the
    // only reference to it.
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
    GklsActivity target = this.target;
    // A second unbind throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.titleContent = null;
    target.titleTvR = null;
    target.llAll = null;
    target.allSelect = null;
    target.btnDel = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.multiStatusView = null;

    // Clearing the listeners removes the callbacks that hold the activity through target.
    view2131296709.setOnClickListener(null);
    view2131296709 = null;
    view2131296748.setOnClickListener(null);
    view2131296748 = null;
    view2131296334.setOnClickListener(null);
    view2131296334 = null;
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
  }
}
