/*
 * Connects MyWalletContentFragment's list and swipe-refresh fields to views found by id under the
 * given root, and sets them back to null on unbind. Each lookup fails at once if the id is absent
 * or the view has another type.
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

public class MyWalletContentFragment_ViewBinding implements Unbinder {
  private MyWalletContentFragment target;

  @UiThread
  public MyWalletContentFragment_ViewBinding(MyWalletContentFragment target, View source) {
    this.target = target;

    target.rvInstallGrant = Utils.findRequiredViewAsType(source, R.id.rv_installGrant, "field 'rvInstallGrant'", RecyclerView.class);
    target.srlInstallGrant = Utils.findRequiredViewAsType(source, R.id.srl_installGrant, "field 'srlInstallGrant'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletContentFragment target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvInstallGrant = null;
    target.srlInstallGrant = null;
  }
}
