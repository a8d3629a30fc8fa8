/*
 * Connects the views of KcConfirmActivity's layout to its fields, and sends clicks on five views
 * to onViewClicked. The constructor looks up each view by id under the given root. It fails with
 * the quoted field description when a view is missing or has the wrong type. Clickable views are
 * kept in private fields so that unbind can clear their listeners. unbind undoes both the fields
 * and the listeners and may run only once.
 */
package com.dralero.xfjy.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.dralero.xfjy.R;

public class KcConfirmActivity_ViewBinding implements Unbinder {
  private KcConfirmActivity target;

  /**
   * Each of these holds one clickable view found in the constructor, kept only so that unbind can
   * remove its listener.
   */
  private View view2131296746;

  private View view2131296837;

  private View view2131296838;

  private View view2131296332;

  private View view2131296706;

  @UiThread
  public KcConfirmActivity_ViewBinding(KcConfirmActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KcConfirmActivity_ViewBinding(final KcConfirmActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    // tv_ali is both a field and a click target. It is found once as a plain View, cast for the
    // field, and stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_ali, "field 'tvAli' and method 'onViewClicked'");
    target.tvAli = Utils.castView(view, R.id.tv_ali, "field 'tvAli'", TextView.class);
    view2131296746 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, then hands the
    // view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx, "field 'tvWx' and method 'onViewClicked'");
    target.tvWx = Utils.castView(view, R.id.tv_wx, "field 'tvWx'", TextView.class);
    view2131296837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xx, "field 'tvXx' and method 'onViewClicked'");
    target.tvXx = Utils.castView(view, R.id.tv_xx, "field 'tvXx'", TextView.class);
    view2131296838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPtzh = Utils.findRequiredViewAsType(source, R.id.tv_ptzh, "field 'tvPtzh'", TextView.class);
    // The field is named tvBuy but is bound to the btn_buy id, which is also the id that
    // onViewClicked checks.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.btn_buy, "field 'tvBuy'", TextView.class);
    view2131296332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.multiStatusView = Utils.findRequiredViewAsType(source, R.id.multiStatusView, "field 'multiStatusView'", MultipleStatusView.class);
    // title_finish has no field on the activity. It is only wired to onViewClicked, and this
    // holder is its only reference.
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
    KcConfirmActivity target = this.target;
    // target is cleared first, so a second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.titleContent = null;
    target.ivPic = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvNum = null;
    target.tvAllPrice = null;
    target.tvAli = null;
    target.tvWx = null;
    target.tvXx = null;
    target.tvPtzh = null;
    target.tvBuy = null;
    target.multiStatusView = null;

    // Removing each listener stops a late click from reaching an activity whose fields are now
    // null.
    view2131296746.setOnClickListener(null);
    view2131296746 = null;
    view2131296837.setOnClickListener(null);
    view2131296837 = null;
    view2131296838.setOnClickListener(null);
    view2131296838 = null;
    view2131296332.setOnClickListener(null);
    view2131296332 = null;
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
  }
}
