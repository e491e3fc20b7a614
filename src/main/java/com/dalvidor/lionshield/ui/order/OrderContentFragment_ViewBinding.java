/*
 * Connects OrderContentFragment's refresh layout and RecyclerView fields to views found under a
 * given source view, and nulls them on unbind. There is no window-based constructor, so the caller
 * must supply the fragment's root view. Each lookup throws if its id is missing or has the wrong
 * type.
 */
package com.dalvidor.lionshield.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvidor.lionshield.R;

public class OrderContentFragment_ViewBinding implements Unbinder {
  private OrderContentFragment target;

  @UiThread
  public OrderContentFragment_ViewBinding(OrderContentFragment target, View source) {
    this.target = target;

    target.srlOrderContent = Utils.findRequiredViewAsType(source, R.id.srl_orderContent, "field 'srlOrderContent'", SwipeRefreshLayout.class);
    target.rvOrderContent = Utils.findRequiredViewAsType(source, R.id.rv_orderContent, "field 'rvOrderContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderContentFragment target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlOrderContent = null;
    target.rvOrderContent = null;
  }
}
