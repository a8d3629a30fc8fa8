/*
 * Binds KcDetailActivity's views to its fields and wires title_finish and btn_buy to
 * onViewClicked. unbind clears the fields and both listeners, and throws IllegalStateException if
 * it runs twice. Neither clickable view is a field on the activity, so the two private holders are
 * the only references kept for unbind. A missing or mistyped view in the layout makes the
 * constructor fail with the quoted field description.
 */
package com.dralero.xfjy.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.dralero.xfjy.R;

public class KcDetailActivity_ViewBinding implements Unbinder {
  private KcDetailActivity target;

  /**
   * Kept only so that unbind can remove the click listener from this view.
   */
  private View view2131296706;

  private View view2131296332;

  @UiThread
  public KcDetailActivity_ViewBinding(KcDetailActivity target) {
    // Searches from the window's decor view, so views anywhere in the content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KcDetailActivity_ViewBinding(final KcDetailActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.multiStatusView = Utils.findRequiredViewAsType(source, R.id.multiStatusView, "field 'multiStatusView'", MultipleStatusView.class);
    // Only the method is wired here, because the activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.title_finish, "method 'onViewClicked'");
    view2131296706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "method 'onViewClicked'");
    view2131296332 = view;
    // A click is dropped when it comes too soon after another one. onViewClicked then decides by
    // the view id.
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
    KcDetailActivity target = this.target;
    // target is cleared before the fields, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.titleContent = null;
    target.banner = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvTitle = null;
    target.webView = null;
    target.multiStatusView = null;

    // Clearing both listeners stops clicks from reaching an activity whose fields are now null.
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
    view2131296332.setOnClickListener(null);
    view2131296332 = null;
  }
}
