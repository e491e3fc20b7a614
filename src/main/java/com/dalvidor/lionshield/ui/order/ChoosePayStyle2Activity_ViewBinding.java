/*
 * Connects ChoosePayStyle2Activity's bound fields to views in its layout and sends clicks on the
 * Alipay and WeChat labels to the activity's onViewClicked. Each lookup is a required view, so the
 * layout must already be set and must define every id. unbind reverses this by nulling the fields
 * and detaching both listeners, and it may run only once.
 */
package com.dalvidor.lionshield.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.widget.TitleLayout;

public class ChoosePayStyle2Activity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private ChoosePayStyle2Activity target;

  /**
   * The clickable views are kept so unbind can still detach their listeners after the activity's
   * fields are nulled.
   */
  private View aliPayView;
  private View weChatView;

  @UiThread
  public ChoosePayStyle2Activity_ViewBinding(ChoosePayStyle2Activity target) {
    // Uses the window's decor view as the search root, so every id must be found in the activity's
    // own view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoosePayStyle2Activity_ViewBinding(final ChoosePayStyle2Activity target, View source) {
    this.target = target;

    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
    target.tvChoosePayStyleOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_choosePayStyle_orderNumber, "field 'tvChoosePayStyleOrderNumber'", TextView.class);
    target.tvChoosePayStyleOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_choosePayStyle_orderPrice, "field 'tvChoosePayStyleOrderPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_choosePayStyle_aliPay, "field 'tvChoosePayStyleAliPay' and method 'onViewClicked'");
    target.tvChoosePayStyleAliPay = Utils.castView(view, R.id.tv_choosePayStyle_aliPay, "field 'tvChoosePayStyleAliPay'", TextView.class);
    aliPayView = view;
    // Butter Knife's debouncing listener ignores further clicks until the main thread re-enables
    // it, which limits duplicate payment requests from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choosePayStyle_weChat, "field 'tvChoosePayStyleWeChat' and method 'onViewClicked'");
    target.tvChoosePayStyleWeChat = Utils.castView(view, R.id.tv_choosePayStyle_weChat, "field 'tvChoosePayStyleWeChat'", TextView.class);
    weChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvAlmostDiscount = Utils.findRequiredViewAsType(source, R.id.tv_almost_discount, "field 'tvAlmostDiscount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoosePayStyle2Activity target = this.target;
    // A second unbind call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.tvChoosePayStyleOrderNumber = null;
    target.tvChoosePayStyleOrderPrice = null;
    target.tvChoosePayStyleAliPay = null;
    target.tvChoosePayStyleWeChat = null;
    target.tvAlmostDiscount = null;

    // Removing the listeners drops the anonymous classes' hold on the target activity.
    aliPayView.setOnClickListener(null);
    aliPayView = null;
    weChatView.setOnClickListener(null);
    weChatView = null;
  }
}
