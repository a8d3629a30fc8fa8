/*
 * Binds KcInnerFragment's list, the image, text and container for both slots, the strip layout and
 * the tv_sk click, all from a source view the caller supplies. unbind clears every field and the
 * click listener, and it may be called only once.
 */
package com.dralero.xfjy.ui.kc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralero.xfjy.R;

public class KcInnerFragment_ViewBinding implements Unbinder {
  private KcInnerFragment target;

  /**
   * Kept so unbind can detach the tv_sk click listener.
   */
  private View view2131296809;

  @UiThread
  public KcInnerFragment_ViewBinding(final KcInnerFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup throws if its view is absent or of the wrong type, so the layout must contain
    // all eight ids plus tv_sk.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llSk = Utils.findRequiredViewAsType(source, R.id.ll_sk, "field 'llSk'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sk, "method 'onViewClicked'");
    view2131296809 = view;
    // The debouncing listener ignores clicks that come before it re-enables, so a burst of taps
    // opens the course list once.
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
    KcInnerFragment target = this.target;
    // A repeat unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment stops referring to its old views; any later use of
    // them before a new bind sees null.
    target.recyclerView = null;
    target.ivLeft = null;
    target.rlLeft = null;
    target.ivRight = null;
    target.rlRight = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.llSk = null;

    // Removing the listener releases its captured reference to the fragment.
    view2131296809.setOnClickListener(null);
    view2131296809 = null;
  }
}
