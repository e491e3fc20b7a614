/*
 * Binds the title bar of ElectricianPayJoinMoneyActivity and wires its Alipay and WeChat choice
 * views to onViewClicked, keeping those two views so unbind can remove their listeners. The
 * one-argument constructor searches the window's decor view. unbind clears the target and the
 * title field and throws if it is called a second time.
 */
package com.dalvidor.lionshield.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.widget.TitleLayout;

public class ElectricianPayJoinMoneyActivity_ViewBinding implements Unbinder {
  private ElectricianPayJoinMoneyActivity target;

  private View view2131231305;

  private View view2131231309;

  @UiThread
  public ElectricianPayJoinMoneyActivity_ViewBinding(ElectricianPayJoinMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElectricianPayJoinMoneyActivity_ViewBinding(final ElectricianPayJoinMoneyActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
    // These views have no field in the activity, so they are looked up only to attach the click
    // handler and are stored here for unbind.
    view = Utils.findRequiredView(source, R.id.tv_choosePayStyle_aliPay, "method 'onViewClicked'");
    view2131231305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choosePayStyle_weChat, "method 'onViewClicked'");
    view2131231309 = view;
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
    ElectricianPayJoinMoneyActivity target = this.target;
    // Because target is nulled just after this check, a repeated unbind ends in this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;

    view2131231305.setOnClickListener(null);
    view2131231305 = null;
    view2131231309.setOnClickListener(null);
    view2131231309 = null;
  }
}
