/*
 * Connects MnksActivity's annotated fields and click handlers to the views of its layout. The
 * constructor looks each id up under the source view, casts it to the field's type and assigns it;
 * back and next clicks go to onViewClicked, the title's right text and finish button go to
 * onTitleViewClicked, each through a debouncing listener. The four clickable views are kept in
 * fields so unbind can detach their listeners, and unbind also nulls every bound field on the
 * activity.
 */
package com.dralero.xfjy.ui.tk.mnks;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralero.xfjy.R;

public class MnksActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private MnksActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners; in order they are back, next,
   * the title's right text and the finish button.
   */
  private View view2131296331;

  private View view2131296338;

  private View view2131296709;

  private View view2131296706;

  @UiThread
  public MnksActivity_ViewBinding(MnksActivity target) {
    // Binds against the activity's window decor view, so the content view needs to be in place
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MnksActivity_ViewBinding(final MnksActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field when the id is not found under the
    // source view.
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.tvTiType = Utils.findRequiredViewAsType(source, R.id.tv_ti_type, "field 'tvTiType'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.llAnswer = Utils.findRequiredViewAsType(source, R.id.ll_answer, "field 'llAnswer'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // Button views are first found untyped so the same view can be cast into its field and also
    // given a click listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", TextView.class);
    view2131296331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    view2131296338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_tv_r, "field 'titleTvR' and method 'onTitleViewClicked'");
    target.titleTvR = Utils.castView(view, R.id.title_tv_r, "field 'titleTvR'", TextView.class);
    view2131296709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleViewClicked(p0);
      }
    });
    // The finish button has no field; only its click is wired.
    view = Utils.findRequiredView(source, R.id.title_finish, "method 'onTitleViewClicked'");
    view2131296706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MnksActivity target = this.target;
    // A binding can be cleared once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestion = null;
    target.tvTiType = null;
    target.recyclerView = null;
    target.recyclerView2 = null;
    target.webView = null;
    target.llAnswer = null;
    target.scrollView = null;
    target.btnBack = null;
    target.btnNext = null;
    target.llBottom = null;
    target.topView = null;
    target.titleContent = null;
    target.titleTvR = null;

    // Detaching the listeners drops their references to the activity.
    view2131296331.setOnClickListener(null);
    view2131296331 = null;
    view2131296338.setOnClickListener(null);
    view2131296338 = null;
    view2131296709.setOnClickListener(null);
    view2131296709 = null;
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
  }
}
