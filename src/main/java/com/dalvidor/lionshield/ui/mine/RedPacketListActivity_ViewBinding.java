/*
 * Connects RedPacketListActivity's title bar, tab layout and pager fields to views found by id,
 * and sets them to null again on unbind. Each lookup fails at once if the id is absent or the view
 * has another type.
 */
package com.dalvidor.lionshield.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.widget.TitleLayout;

public class RedPacketListActivity_ViewBinding implements Unbinder {
  private RedPacketListActivity target;

  @UiThread
  public RedPacketListActivity_ViewBinding(RedPacketListActivity target) {
    // With no root given, the views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPacketListActivity_ViewBinding(RedPacketListActivity target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
    target.tabEssence = Utils.findRequiredViewAsType(source, R.id.tab_essence, "field 'tabEssence'", XTabLayout.class);
    target.vpEssence = Utils.findRequiredViewAsType(source, R.id.vp_essence, "field 'vpEssence'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketListActivity target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.tabEssence = null;
    target.vpEssence = null;
  }
}
