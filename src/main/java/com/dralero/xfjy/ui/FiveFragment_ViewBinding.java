/*
 * Looks up FiveFragment's views in an inflated layout, stores seven of them into the fragment's
 * fields and routes clicks from thirteen views into the fragment's onViewClicked, then undoes all
 * of it in unbind. The constructor runs on the UI thread and needs a view tree that holds every
 * listed id. Each lookup throws an exception naming the field or method if an id is missing or has
 * the wrong type. Each view that gets a click listener is also kept in this object's own fields,
 * because unbind needs it to remove that listener after the fragment's references are cleared.
 * unbind may run only once per instance.
 */
package com.dralero.xfjy.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralero.xfjy.R;

public class FiveFragment_ViewBinding implements Unbinder {
  /**
   * The fragment receiving the views; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private FiveFragment target;

  /**
   * Kept only so unbind can detach the click listener; the fragment's own field for this view,
   * titleFinish, is cleared separately.
   */
  private View titleFinishView;
  private View titleIvRView;
  private View ivTxView;
  private View tvVipView;
  private View tvLocationView;
  private View tvMyOrderView;
  private View tvKcddView;
  private View tvWdkcView;
  private View tvWdhcView;
  private View tvWdctView;
  private View tvCtjxView;
  private View tvGklsView;
  private View tvLxkfView;

  @UiThread
  public FiveFragment_ViewBinding(final FiveFragment target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    View view;
    // One lookup serves both the field and the click handler, so the description names both; that
    // text appears in the exception if R.id.title_finish is absent.
    view = Utils.findRequiredView(source, R.id.title_finish, "field 'titleFinish' and method 'onViewClicked'");
    target.titleFinish = Utils.castView(view, R.id.title_finish, "field 'titleFinish'", ImageView.class);
    titleFinishView = view;
    // The binding library's debouncing listener ignores a click that arrives while an earlier
    // click is still being handled on the main thread, so a fast double tap does not run
    // onViewClicked twice; every listener here passes the clicked view to that one method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_iv_r, "field 'titleIvR' and method 'onViewClicked'");
    target.titleIvR = Utils.castView(view, R.id.title_iv_r, "field 'titleIvR'", ImageView.class);
    titleIvRView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tx, "field 'ivTx' and method 'onViewClicked'");
    target.ivTx = Utils.castView(view, R.id.iv_tx, "field 'ivTx'", ImageView.class);
    ivTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    // The field tvVip is filled from R.id.tv_kchy, while R.id.tv_vip below is bound only for
    // clicks and gets no field.
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_kchy, "field 'tvVip'", TextView.class);
    // Views bound only for clicks are looked up without a type cast, since nothing beyond
    // View.setOnClickListener is used on them.
    view = Utils.findRequiredView(source, R.id.tv_vip, "method 'onViewClicked'");
    tvVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_location, "method 'onViewClicked'");
    tvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_order, "method 'onViewClicked'");
    tvMyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kcdd, "method 'onViewClicked'");
    tvKcddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wdkc, "method 'onViewClicked'");
    tvWdkcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wdhc, "method 'onViewClicked'");
    tvWdhcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wdct, "method 'onViewClicked'");
    tvWdctView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ctjx, "method 'onViewClicked'");
    tvCtjxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gkls, "method 'onViewClicked'");
    tvGklsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lxkf, "method 'onViewClicked'");
    tvLxkfView = view;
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
    // Copying target to a local before nulling the field lets the rest of the method clear the
    // fragment's fields, while any later unbind throws at once.
    FiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the seven views stored into the fragment are cleared here; click-only views such as
    // tv_location never had a fragment field.
    target.topView = null;
    target.titleFinish = null;
    target.titleContent = null;
    target.titleIvR = null;
    target.ivTx = null;
    target.tvNick = null;
    target.tvVip = null;

    // Removing each listener drops the anonymous listener's captured reference to the fragment, so
    // the view no longer keeps it reachable; then this object's own reference to the view is
    // released.
    titleFinishView.setOnClickListener(null);
    titleFinishView = null;
    titleIvRView.setOnClickListener(null);
    titleIvRView = null;
    ivTxView.setOnClickListener(null);
    ivTxView = null;
    tvVipView.setOnClickListener(null);
    tvVipView = null;
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    tvMyOrderView.setOnClickListener(null);
    tvMyOrderView = null;
    tvKcddView.setOnClickListener(null);
    tvKcddView = null;
    tvWdkcView.setOnClickListener(null);
    tvWdkcView = null;
    tvWdhcView.setOnClickListener(null);
    tvWdhcView = null;
    tvWdctView.setOnClickListener(null);
    tvWdctView = null;
    tvCtjxView.setOnClickListener(null);
    tvCtjxView = null;
    tvGklsView.setOnClickListener(null);
    tvGklsView = null;
    tvLxkfView.setOnClickListener(null);
    tvLxkfView = null;
  }
}
