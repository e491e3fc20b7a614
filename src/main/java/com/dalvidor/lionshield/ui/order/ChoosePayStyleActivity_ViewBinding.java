/*
 * Binds ChoosePayStyleActivity's fields to views in its layout. It connects three clickable views,
 * the Alipay label, the WeChat label and the wallet row, to the single onViewClicked, which
 * switches on the view id. Every lookup is required, so the layout must define each id before the
 * constructor runs. unbind nulls every bound field and detaches the three listeners, and it may be
 * called only once.
 */
package com.dalvidor.lionshield.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.widget.TitleLayout;

public class ChoosePayStyleActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private ChoosePayStyleActivity target;

  private View aliPayView;
  private View weChatView;
  /**
   * Wallet row view, retained so unbind can remove its click listener.
   */
  private View joinView;

  @UiThread
  public ChoosePayStyleActivity_ViewBinding(ChoosePayStyleActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoosePayStyleActivity_ViewBinding(final ChoosePayStyleActivity target, View source) {
    this.target = target;

    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
    target.tvChoosePayStyleOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_choosePayStyle_orderNumber, "field 'tvChoosePayStyleOrderNumber'", TextView.class);
    target.tvChoosePayStyleOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_choosePayStyle_orderPrice, "field 'tvChoosePayStyleOrderPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_choosePayStyle_aliPay, "field 'tvChoosePayStyleAliPay' and method 'onViewClicked'");
    target.tvChoosePayStyleAliPay = Utils.castView(view, R.id.tv_choosePayStyle_aliPay, "field 'tvChoosePayStyleAliPay'", TextView.class);
    aliPayView = view;
    // The debouncing listener ignores clicks that arrive before the main thread re-enables it,
    // which limits repeated payment requests.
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
    // The balance label is bound without a listener; only the enclosing row reacts to taps.
    target.tvChoosePayStyleJoin = Utils.findRequiredViewAsType(source, R.id.tv_choosePayStyle_join, "field 'tvChoosePayStyleJoin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_choosePayStyle_join, "field 'llChoosePayStyleJoin' and method 'onViewClicked'");
    target.llChoosePayStyleJoin = Utils.castView(view, R.id.ll_choosePayStyle_join, "field 'llChoosePayStyleJoin'", LinearLayout.class);
    joinView = view;
    // Clicks on the row reach onViewClicked with the row itself, which matches the
    // ll_choosePayStyle_join case there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoosePayStyleActivity target = this.target;
    // Calling unbind a second time fails here rather than touching views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.tvChoosePayStyleOrderNumber = null;
    target.tvChoosePayStyleOrderPrice = null;
    target.tvChoosePayStyleAliPay = null;
    target.tvChoosePayStyleWeChat = null;
    target.tvChoosePayStyleJoin = null;
    target.llChoosePayStyleJoin = null;

    aliPayView.setOnClickListener(null);
    aliPayView = null;
    weChatView.setOnClickListener(null);
    weChatView = null;
    // Each stored view loses its listener, so no anonymous listener keeps the nulled target
    // reachable.
    joinView.setOnClickListener(null);
    joinView = null;
  }
}
