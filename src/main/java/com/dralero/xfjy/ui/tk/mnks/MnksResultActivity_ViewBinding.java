/*
 * Finds the result screen's title bar and two count labels in the activity's window and stores
 * them in its fields. Clicks on the close button and the three action rows all go to
 * onViewClicked(View), which chooses the action by view id. unbind clears the fields and all four
 * listeners, and fails if called a second time.
 */
package com.dralero.xfjy.ui.tk.mnks;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralero.xfjy.R;

public class MnksResultActivity_ViewBinding implements Unbinder {
  private MnksResultActivity target;

  /**
   * The four clickable views are kept only so that unbind can detach their listeners.
   */
  private View viewTitleFinish;

  private View viewRlCuo;

  private View viewRlCxks;

  private View viewRlHgsj;

  @UiThread
  public MnksResultActivity_ViewBinding(MnksResultActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MnksResultActivity_ViewBinding(final MnksResultActivity target, View source) {
    this.target = target;

    View view;
    // If an id is missing from the layout, the lookup throws IllegalStateException naming the
    // field instead of storing null.
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    target.tvDuiNum = Utils.findRequiredViewAsType(source, R.id.tv_dui_num, "field 'tvDuiNum'", TextView.class);
    target.tvCuoNum = Utils.findRequiredViewAsType(source, R.id.tv_cuo_num, "field 'tvCuoNum'", TextView.class);
    // Debounced listeners drop extra clicks that arrive before the first is handled, so a double
    // tap on retake opens only one new exam.
    view = Utils.findRequiredView(source, R.id.title_finish, "method 'onViewClicked'");
    viewTitleFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cuo, "method 'onViewClicked'");
    viewRlCuo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cxks, "method 'onViewClicked'");
    viewRlCxks = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hgsj, "method 'onViewClicked'");
    viewRlHgsj = view;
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
    MnksResultActivity target = this.target;
    // A repeat call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.titleContent = null;
    target.tvDuiNum = null;
    target.tvCuoNum = null;

    // Detaching listeners before dropping the references stops the clickable rows from keeping the
    // finished activity alive.
    viewTitleFinish.setOnClickListener(null);
    viewTitleFinish = null;
    viewRlCuo.setOnClickListener(null);
    viewRlCuo = null;
    viewRlCxks.setOnClickListener(null);
    viewRlCxks = null;
    viewRlHgsj.setOnClickListener(null);
    viewRlHgsj = null;
  }
}
