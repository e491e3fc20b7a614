/*
 * Looks up MyWalletActivity's title, amount text, tab layout and pager from a root view and stores
 * them in the activity's fields. No click listeners are bound, so unbind only clears those fields,
 * and it may run only once.
 */
package com.dalvidor.lionshield.ui.mine;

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

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // With no root view given, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing or the view has another type, naming the
    // field in the message.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
    target.tvHistoryWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_history_withdraw, "field 'tvHistoryWithdraw'", TextView.class);
    target.tvMoneyType = Utils.findRequiredViewAsType(source, R.id.tv_moneyType, "field 'tvMoneyType'", TextView.class);
    target.tabEssence = Utils.findRequiredViewAsType(source, R.id.tab_essence, "field 'tabEssence'", XTabLayout.class);
    target.vpEssence = Utils.findRequiredViewAsType(source, R.id.vp_essence, "field 'vpEssence'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity target = this.target;
    // A second unbind throws, since target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.tvHistoryWithdraw = null;
    target.tvMoneyType = null;
    target.tabEssence = null;
    target.vpEssence = null;
  }
}
