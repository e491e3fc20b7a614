/*
 * Connects PlaceOrderSuccessActivity to its layout. The constructor looks up the title bar and the
 * two button views under the given root and stores the title bar in the activity's field. Clicks
 * on both buttons go to onViewClicked through DebouncingOnClickListener. unbind undoes all of this
 * and may run only once per binding.
 */
package com.dalvidor.lionshield.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.widget.TitleLayout;

public class PlaceOrderSuccessActivity_ViewBinding implements Unbinder {
  private PlaceOrderSuccessActivity target;

  private View tvCheckOrderView;

  private View tvBackOrderView;

  @UiThread
  public PlaceOrderSuccessActivity_ViewBinding(PlaceOrderSuccessActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content view must
    // already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaceOrderSuccessActivity_ViewBinding(final PlaceOrderSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_checkOrder, "method 'onViewClicked'");
    // The button views are kept here only so unbind can detach their listeners later; the activity
    // has no field for them.
    tvCheckOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_backOrder, "method 'onViewClicked'");
    tvBackOrderView = view;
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
    PlaceOrderSuccessActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;

    // Removing the listeners stops a late click from calling onViewClicked on an activity that has
    // been unbound.
    tvCheckOrderView.setOnClickListener(null);
    tvCheckOrderView = null;
    tvBackOrderView.setOnClickListener(null);
    tvBackOrderView = null;
  }
}
