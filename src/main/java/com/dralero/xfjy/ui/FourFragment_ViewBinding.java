/*
 * Wires FourFragment's annotated fields and its onViewClicked handler to an inflated layout, and
 * undoes that in unbind. Ten views are found and cast, and each lookup throws an exception naming
 * the field if its id is missing or of the wrong type. Three of them also get a debouncing click
 * listener that forwards to onViewClicked, and this object keeps them so unbind can remove those
 * listeners. unbind clears the fragment's fields and may run only once.
 */
package com.dralero.xfjy.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.dralero.xfjy.R;

public class FourFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null here means the bindings were already cleared.
   */
  private FourFragment target;

  private View titleIvRView;
  private View ivKcView;
  private View ivSjView;

  @UiThread
  public FourFragment_ViewBinding(final FourFragment target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.titleFinish = Utils.findRequiredViewAsType(source, R.id.title_finish, "field 'titleFinish'", ImageView.class);
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    View view;
    // A single lookup feeds both the field and the click listener, which is why the description
    // names both.
    view = Utils.findRequiredView(source, R.id.title_iv_r, "field 'titleIvR' and method 'onViewClicked'");
    target.titleIvR = Utils.castView(view, R.id.title_iv_r, "field 'titleIvR'", ImageView.class);
    titleIvRView = view;
    // The listener captures target, so unbind removes it; otherwise the view would keep the
    // fragment reachable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.banner =  Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.iv_kc, "field 'ivKc' and method 'onViewClicked'");
    target.ivKc = Utils.castView(view, R.id.iv_kc, "field 'ivKc'", ImageView.class);
    ivKcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sj, "field 'ivSj' and method 'onViewClicked'");
    target.ivSj = Utils.castView(view, R.id.iv_sj, "field 'ivSj'", ImageView.class);
    ivSjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView2 =  Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FourFragment target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.titleFinish = null;
    target.titleContent = null;
    target.titleIvR = null;
    target.banner = null;
    target.ivKc = null;
    target.ivSj = null;
    target.recyclerView = null;
    target.recyclerView2 = null;
    target.refreshLayout = null;

    // Only these three click views hold listeners; the other seven fields need no listener
    // cleanup.
    titleIvRView.setOnClickListener(null);
    titleIvRView = null;
    ivKcView.setOnClickListener(null);
    ivKcView = null;
    ivSjView.setOnClickListener(null);
    ivSjView = null;
  }
}
