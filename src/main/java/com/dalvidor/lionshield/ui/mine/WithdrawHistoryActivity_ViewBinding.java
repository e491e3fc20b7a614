/*
 * Assigns WithdrawHistoryActivity's three annotated view fields from its layout and clears them
 * again on unbind. No listeners are attached here, since refresh and load-more are wired in
 * initView.
 */
package com.dalvidor.lionshield.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.widget.TitleLayout;

public class WithdrawHistoryActivity_ViewBinding implements Unbinder {
  private WithdrawHistoryActivity target;

  @UiThread
  public WithdrawHistoryActivity_ViewBinding(WithdrawHistoryActivity target) {
    // Searches from the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawHistoryActivity_ViewBinding(WithdrawHistoryActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view has another
    // type.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
    target.rvWithdrawHistory = Utils.findRequiredViewAsType(source, R.id.rv_withdrawHistory, "field 'rvWithdrawHistory'", RecyclerView.class);
    target.srlWithdrawHistory = Utils.findRequiredViewAsType(source, R.id.srl_withdrawHistory, "field 'srlWithdrawHistory'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawHistoryActivity target = this.target;
    // target also serves as the bound flag. It is null after the first unbind, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.rvWithdrawHistory = null;
    target.srlWithdrawHistory = null;
  }
}
