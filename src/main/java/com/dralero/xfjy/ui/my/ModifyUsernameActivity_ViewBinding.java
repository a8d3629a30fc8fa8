/*
 * Binds ModifyUsernameActivity's three view fields and routes clicks on title_finish, iv_del and
 * btn_sure to its onViewClicked. The constructor stores those three clickable views in its own
 * fields. unbind clears the activity's fields and those listeners, and throws if called again.
 */
package com.dralero.xfjy.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralero.xfjy.R;

public class ModifyUsernameActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private ModifyUsernameActivity target;

  /**
   * These three fields keep the title_finish, iv_del and btn_sure views, in that order, so unbind
   * can remove their listeners.
   */
  private View view2131296706;

  private View view2131296488;

  private View view2131296340;

  /**
   * Uses the decor view as the lookup root, so the layout must already be set before binding.
   */
  @UiThread
  public ModifyUsernameActivity_ViewBinding(ModifyUsernameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyUsernameActivity_ViewBinding(final ModifyUsernameActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // The click-only views have no field in the activity; this binding keeps the only reference to
    // them.
    view = Utils.findRequiredView(source, R.id.title_finish, "method 'onViewClicked'");
    view2131296706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del, "method 'onViewClicked'");
    view2131296488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
    view2131296340 = view;
    // Each listener passes the clicked view on, so onViewClicked can switch on its id.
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
    ModifyUsernameActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.titleContent = null;
    target.etName = null;

    // Detaching the listeners drops the callbacks' reference to the activity.
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
    view2131296488.setOnClickListener(null);
    view2131296488 = null;
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
  }
}
