/*
 * Binds AddressManageActivity's views from a root view into its fields and routes clicks on the
 * add-new-address view to onViewClicked; unbind undoes both. The one-argument constructor uses the
 * window's decor view as the root. The two-argument constructor does every lookup, so binding must
 * happen after the activity's layout is set. The clicked view is kept in a field so unbind can
 * detach its listener, and unbind may run only once.
 */
package com.dalvidor.lionshield.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.widget.TitleLayout;

public class AddressManageActivity_ViewBinding implements Unbinder {
  private AddressManageActivity target;

  /**
   * Holds the add-new-address view so unbind can remove its click listener after the target's
   * field has been nulled.
   */
  private View view7f080215;

  @UiThread
  public AddressManageActivity_ViewBinding(AddressManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressManageActivity_ViewBinding(final AddressManageActivity target, View source) {
    this.target = target;

    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
    target.rvAddressManage = Utils.findRequiredViewAsType(source, R.id.rv_address_manage, "field 'rvAddressManage'", RecyclerView.class);
    target.srlAddressManage = Utils.findRequiredViewAsType(source, R.id.srl_address_manage, "field 'srlAddressManage'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_newAddress, "field 'tvAddNewAddress' and method 'onViewClicked'");
    target.tvAddNewAddress = Utils.castView(view, R.id.tv_add_newAddress, "field 'tvAddNewAddress'", TextView.class);
    view7f080215 = view;
    // ButterKnife's debouncing listener drops a second click that arrives while the first is still
    // being handled, so repeated taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressManageActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.rvAddressManage = null;
    target.srlAddressManage = null;
    target.tvAddNewAddress = null;

    // The listener is removed through the stored view because the target's own reference was
    // already cleared above.
    view7f080215.setOnClickListener(null);
    view7f080215 = null;
  }
}
