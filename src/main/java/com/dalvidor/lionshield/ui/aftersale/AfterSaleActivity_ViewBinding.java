/*
 * Binds AfterSaleActivity's title bar, tab layout and pager fields from a view tree and clears
 * them on unbind. The one-argument constructor uses the activity's decor view as the source, so
 * the content view must already be set. Every lookup is required: a missing id or a wrong view
 * type fails at bind time with a message naming the field.
 */
package com.dalvidor.lionshield.ui.aftersale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.widget.TitleLayout;

public class AfterSaleActivity_ViewBinding implements Unbinder {
  private AfterSaleActivity target;

  @UiThread
  public AfterSaleActivity_ViewBinding(AfterSaleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterSaleActivity_ViewBinding(AfterSaleActivity target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
    target.tabEssence = Utils.findRequiredViewAsType(source, R.id.tab_essence, "field 'tabEssence'", XTabLayout.class);
    target.vpEssence = Utils.findRequiredViewAsType(source, R.id.vp_essence, "field 'vpEssence'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSaleActivity target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.tabEssence = null;
    target.vpEssence = null;
  }
}
