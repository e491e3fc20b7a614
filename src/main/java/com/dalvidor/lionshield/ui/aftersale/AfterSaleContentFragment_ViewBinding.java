package com.dalvidor.lionshield.ui.aftersale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvidor.lionshield.R;

/**
 * Finds the swipe layout and the list in the fragment's root view. Both must exist in the layout
 * or the constructor throws.
 */
public class AfterSaleContentFragment_ViewBinding implements Unbinder {
  private AfterSaleContentFragment target;

  @UiThread
  public AfterSaleContentFragment_ViewBinding(AfterSaleContentFragment target, View source) {
    this.target = target;

    target.srlAfterSaleContent = Utils.findRequiredViewAsType(source, R.id.srl_afterSaleContent, "field 'srlAfterSaleContent'", SwipeRefreshLayout.class);
    target.rvAfterSaleContent = Utils.findRequiredViewAsType(source, R.id.rv_afterSaleContent, "field 'rvAfterSaleContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSaleContentFragment target = this.target;
    // Unbinding twice throws. After unbind the fragment holds no references to these views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlAfterSaleContent = null;
    target.rvAfterSaleContent = null;
  }
}
