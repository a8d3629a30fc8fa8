/*
 * Binds the lesson activity's views and clicks. The constructor looks up each view in the source
 * tree, stores it in the activity's fields, and routes four views' clicks to onViewClicked through
 * debouncing listeners. unbind reverses this: it clears the activity's fields, detaches the
 * listeners and may be called only once.
 */
package com.dralero.xfjy.ui.kc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.dralero.xfjy.R;
import com.dralero.xfjy.widget.SampleVideo;

public class KcVideoDetailActivity_ViewBinding implements Unbinder {
  private KcVideoDetailActivity target;

  /**
   * Clicked views are kept here only so unbind can detach their listeners.
   */
  private View ivNoVipView;

  private View tvDownView;

  private View ivFinishView;

  private View rlNameView;

  @UiThread
  public KcVideoDetailActivity_ViewBinding(KcVideoDetailActivity target) {
    // Without an explicit root, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KcVideoDetailActivity_ViewBinding(final KcVideoDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type fails binding at once, and the message names the
    // field.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", SampleVideo.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_no_vip, "field 'ivNoVip' and method 'onViewClicked'");
    target.ivNoVip = Utils.castView(view, R.id.iv_no_vip, "field 'ivNoVip'", ImageView.class);
    ivNoVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivDownUp = Utils.findRequiredViewAsType(source, R.id.iv_down_up, "field 'ivDownUp'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llContent2 = Utils.findRequiredViewAsType(source, R.id.ll_content2, "field 'llContent2'", LinearLayout.class);
    target.multiStatusView = Utils.findRequiredViewAsType(source, R.id.multiStatusView, "field 'multiStatusView'", MultipleStatusView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_down, "field 'tvDown' and method 'onViewClicked'");
    target.tvDown = Utils.castView(view, R.id.tv_down, "field 'tvDown'", TextView.class);
    tvDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // iv_finish and rl_name have no field in the activity; they are looked up only to attach click
    // handling.
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
    ivFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_name, "method 'onViewClicked'");
    rlNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KcVideoDetailActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.tvName = null;
    target.ivNoVip = null;
    target.ivDownUp = null;
    target.tvContent = null;
    target.llContent2 = null;
    target.multiStatusView = null;
    target.recyclerView = null;
    target.tvDown = null;

    ivNoVipView.setOnClickListener(null);
    ivNoVipView = null;
    tvDownView.setOnClickListener(null);
    tvDownView = null;
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
    rlNameView.setOnClickListener(null);
    rlNameView = null;
  }
}
