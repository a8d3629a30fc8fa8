/*
 * Binds Splash2Activity's image and enter button under a root view with required lookups, and
 * clears both fields in unbind, which throws if called a second time.
 */
package com.dralero.xfjy.ui.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralero.xfjy.R;

public class Splash2Activity_ViewBinding implements Unbinder {
  private Splash2Activity target;

  @UiThread
  public Splash2Activity_ViewBinding(Splash2Activity target) {
    // The whole window's decor view serves as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Splash2Activity_ViewBinding(Splash2Activity target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvIn = Utils.findRequiredViewAsType(source, R.id.tv_in, "field 'tvIn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Splash2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvIn = null;
  }
}
