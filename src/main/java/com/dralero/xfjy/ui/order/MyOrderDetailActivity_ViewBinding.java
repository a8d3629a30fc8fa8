/*
 * Binds the view fields and the click handler of MyOrderDetailActivity to views in a layout, and
 * releases them again. The constructor looks up each id in source and writes the view into the
 * matching field of target, then wires title_finish to target.onViewClicked. unbind() reverses
 * this: it clears every bound field and the click listener, and it may run only once per binding.
 * The ids here mirror the @BindView and @OnClick annotations on the activity, so the two must
 * change together.
 */
package com.dralero.xfjy.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.dralero.xfjy.R;

public class MyOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind() runs and null afterwards, which is how a second unbind is detected.
   */
  private MyOrderDetailActivity target;

  /**
   * Kept only so unbind() can remove the click listener installed here.
   */
  private View titleFinishView;

  @UiThread
  public MyOrderDetailActivity_ViewBinding(MyOrderDetailActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // content. It must run after the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderDetailActivity_ViewBinding(final MyOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view is
    // not of the given class, and names the field in its message. One absent view therefore stops
    // the whole bind.
    target.ivPz = Utils.findRequiredViewAsType(source, R.id.iv_pz, "field 'ivPz'", ImageView.class);
    target.llPz = Utils.findRequiredViewAsType(source, R.id.ll_pz, "field 'llPz'", LinearLayout.class);
    // topView is declared as a plain View, so no type check is made.
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    target.tvChooseAddress = Utils.findRequiredViewAsType(source, R.id.tv_choose_address, "field 'tvChooseAddress'", TextView.class);
    target.llR = Utils.findRequiredViewAsType(source, R.id.ll_r, "field 'llR'", ImageView.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tvAddressTel = Utils.findRequiredViewAsType(source, R.id.tv_address_tel, "field 'tvAddressTel'", TextView.class);
    target.tvAddressLocation = Utils.findRequiredViewAsType(source, R.id.tv_address_location, "field 'tvAddressLocation'", TextView.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvWriter = Utils.findRequiredViewAsType(source, R.id.tv_writer, "field 'tvWriter'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_buy_num, "field 'tvBuyNum'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvWlComapany = Utils.findRequiredViewAsType(source, R.id.tv_wl_comapany, "field 'tvWlComapany'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.tvWlNo = Utils.findRequiredViewAsType(source, R.id.tv_wl_no, "field 'tvWlNo'", TextView.class);
    target.multiStatusView = Utils.findRequiredViewAsType(source, R.id.multiStatusView, "field 'multiStatusView'", MultipleStatusView.class);
    // The description names the method instead of a field because this view is looked up only to
    // deliver clicks.
    view = Utils.findRequiredView(source, R.id.title_finish, "method 'onViewClicked'");
    titleFinishView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still pending and
    // re-enables itself via a post to the main thread. A quick double tap therefore calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderDetailActivity target = this.target;
    // Because this.target is cleared right after this check, any repeated call to unbind throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field leaves the activity holding no references to the bound views.
    target.ivPz = null;
    target.llPz = null;
    target.topView = null;
    target.titleContent = null;
    target.tvChooseAddress = null;
    target.llR = null;
    target.tvAddressName = null;
    target.tvAddressTel = null;
    target.tvAddressLocation = null;
    target.rlAddress = null;
    target.ivPic = null;
    target.tvName = null;
    target.tvWriter = null;
    target.tvDesc = null;
    target.tvPrice = null;
    target.tvBuyNum = null;
    target.tvNum = null;
    target.tvAllPrice = null;
    target.tvOrderNo = null;
    target.tvOrderTime = null;
    target.tvOrderType = null;
    target.tvWlComapany = null;
    target.tvPayTime = null;
    target.tvWlNo = null;
    target.multiStatusView = null;

    // Removing the listener drops the anonymous listener's reference to target from the view.
    titleFinishView.setOnClickListener(null);
    titleFinishView = null;
  }
}
