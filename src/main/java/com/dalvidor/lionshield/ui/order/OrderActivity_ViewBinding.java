/*
 * Wires OrderActivity's four bound fields to views in its layout, and clears them again on unbind.
 * The one-argument constructor searches from the window's decor view. Each lookup throws if the id
 * is missing or the view has the wrong type.
 */
package com.dalvidor.lionshield.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.widget.TitleLayout;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
    target.tabEssence = Utils.findRequiredViewAsType(source, R.id.tab_essence, "field 'tabEssence'", XTabLayout.class);
    target.vpEssence = Utils.findRequiredViewAsType(source, R.id.vp_essence, "field 'vpEssence'", ViewPager.class);
    target.tvBlack = Utils.findRequiredViewAsType(source, R.id.tv_black, "field 'tvBlack'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields read null, so any use of them after unbind fails.
    target.titleLayout = null;
    target.tabEssence = null;
    target.vpEssence = null;
    target.tvBlack = null;
  }
}
