/*
 * Connects MySettlementActivity's title and settlement rows to its fields and sends each row's
 * click to onViewClicked with the tapped view. The activity tells the rows apart by view id. Each
 * clickable view is kept in its own field so unbind can remove the listeners, clear the activity's
 * fields and let the activity be released. unbind may run only once per binding.
 */
package com.dalvidor.lionshield.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.widget.TitleLayout;

public class MySettlementActivity_ViewBinding implements Unbinder {
  private MySettlementActivity target;

  /**
   * Kept here only so unbind can detach the listener from this view.
   */
  private View llMineRedPacketView;

  private View llMineElectricianJoinMoneyView;

  /**
   * The install grant row has no field in the activity, so this reference is the only one holding
   * on to it.
   */
  private View llMineInstallGrantView;

  @UiThread
  public MySettlementActivity_ViewBinding(MySettlementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySettlementActivity_ViewBinding(final MySettlementActivity target, View source) {
    this.target = target;

    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
    // A missing id fails at once at bind time, and the message names both the field and the method
    // that need it.
    view = Utils.findRequiredView(source, R.id.ll_mine_redPacket, "field 'llMineRedPacket' and method 'onViewClicked'");
    target.llMineRedPacket = Utils.castView(view, R.id.ll_mine_redPacket, "field 'llMineRedPacket'", LinearLayout.class);
    llMineRedPacketView = view;
    // Passing p0 along lets onViewClicked switch on the view id; the debouncing drops rapid repeat
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_electrician_join_money, "field 'llMineElectricianJoinMoney' and method 'onViewClicked'");
    target.llMineElectricianJoinMoney = Utils.castView(view, R.id.ll_mine_electrician_join_money, "field 'llMineElectricianJoinMoney'", LinearLayout.class);
    llMineElectricianJoinMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a click method is bound here, with no cast, since the activity declares no field for
    // this row.
    view = Utils.findRequiredView(source, R.id.ll_mine_install_grant, "method 'onViewClicked'");
    llMineInstallGrantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MySettlementActivity target = this.target;
    // Throwing here stops a second unbind from acting on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.llMineRedPacket = null;
    target.llMineElectricianJoinMoney = null;

    // Each listener is removed before its reference is dropped, so no anonymous class keeps the
    // activity reachable from these views.
    llMineRedPacketView.setOnClickListener(null);
    llMineRedPacketView = null;
    llMineElectricianJoinMoneyView.setOnClickListener(null);
    llMineElectricianJoinMoneyView = null;
    llMineInstallGrantView.setOnClickListener(null);
    llMineInstallGrantView = null;
  }
}
