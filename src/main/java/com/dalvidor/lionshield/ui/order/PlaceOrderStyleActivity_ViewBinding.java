/*
 * Attaches PlaceOrderStyleActivity's two choice views to its onViewClicked handler and detaches
 * them again in unbind(). No activity fields are assigned. Only the two views are kept here, so
 * their listeners can be removed later. The constructor must run before unbind(), and unbind() may
 * run once.
 */
package com.dalvidor.lionshield.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvidor.lionshield.R;

public class PlaceOrderStyleActivity_ViewBinding implements Unbinder {
  private PlaceOrderStyleActivity target;

  private View view7f08029b;

  private View view7f0802eb;

  @UiThread
  public PlaceOrderStyleActivity_ViewBinding(PlaceOrderStyleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaceOrderStyleActivity_ViewBinding(final PlaceOrderStyleActivity target, View source) {
    this.target = target;

    View view;
    // The description names only the method, because the view is not stored in the activity. If
    // the id is absent, it appears in the thrown message.
    view = Utils.findRequiredView(source, R.id.tv_normalPlaceOrder, "method 'onViewClicked'");
    view7f08029b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_substitutionPlaceOrder, "method 'onViewClicked'");
    view7f0802eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceOrderStyleActivity target = this.target;
    // A repeated unbind() finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each listener drops the anonymous listener, which captures target, so the views
    // stop referencing the activity.
    view7f08029b.setOnClickListener(null);
    view7f08029b = null;
    view7f0802eb.setOnClickListener(null);
    view7f0802eb = null;
  }
}
