/*
 * Connects PlaceOrderFragment to its layout. The constructor looks up nine views under the given
 * root and stores each one in a field of the fragment. unbind later clears those fields. The two
 * calls must come in that order, and each binding object can be unbound only once.
 */
package com.dalvidor.lionshield.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.widget.CustomView2Pager;
import com.dalvidor.lionshield.widget.ShopCarView;

public class PlaceOrderFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while the bindings are live. unbind sets it to null, and that null is how a
   * second unbind is detected.
   */
  private PlaceOrderFragment target;

  @UiThread
  public PlaceOrderFragment_ViewBinding(PlaceOrderFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or the view there has the
    // wrong class. The quoted field name is used in that error, so the layout must contain all
    // nine ids.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", CustomView2Pager.class);
    target.rvPlaceOrder = Utils.findRequiredViewAsType(source, R.id.rv_placeOrder, "field 'rvPlaceOrder'", RecyclerView.class);
    target.rvCarContainer = Utils.findRequiredViewAsType(source, R.id.rv_car_container, "field 'rvCarContainer'", RecyclerView.class);
    target.srlPlaceOrder = Utils.findRequiredViewAsType(source, R.id.srl_placeOrder, "field 'srlPlaceOrder'", SwipeRefreshLayout.class);
    target.srlCarContainer = Utils.findRequiredViewAsType(source, R.id.srl_car_container, "field 'srlCarContainer'", SwipeRefreshLayout.class);
    // This field is filled from R.id.car_mainfl, an id that does not match the field name.
    target.shopCarView = Utils.findRequiredViewAsType(source, R.id.car_mainfl, "field 'shopCarView'", ShopCarView.class);
    target.tvAllCleanCart = Utils.findRequiredViewAsType(source, R.id.tv_allCleanCart, "field 'tvAllCleanCart'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceOrderFragment target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view field means the fragment keeps no references into the view hierarchy it
    // was bound to.
    target.tab = null;
    target.vp = null;
    target.rvPlaceOrder = null;
    target.rvCarContainer = null;
    target.srlPlaceOrder = null;
    target.srlCarContainer = null;
    target.shopCarView = null;
    target.tvAllCleanCart = null;
    target.scrollView = null;
  }
}
