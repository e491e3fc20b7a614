package com.dalvidor.lionshield.ui.aftersale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.widget.TitleLayout;

/**
 * Binds the title, phone text and "my after-sale" text of the activity, and the click handler on
 * the last one. One instance covers a single bind/unbind cycle.
 */
public class AfterSaleApplySuccessActivity_ViewBinding implements Unbinder {
  private AfterSaleApplySuccessActivity target;

  private View myAfterSaleView;

  @UiThread
  public AfterSaleApplySuccessActivity_ViewBinding(AfterSaleApplySuccessActivity target) {
    // Looking up from the decor view finds views anywhere in the window's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterSaleApplySuccessActivity_ViewBinding(final AfterSaleApplySuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
    target.tvAfterSalePhone = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_phone, "field 'tvAfterSalePhone'", TextView.class);
    // One view backs both the field and the click handler. It is kept in myAfterSaleView so unbind
    // can detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_myAfterSale, "field 'tvMyAfterSale' and method 'onViewClicked'");
    target.tvMyAfterSale = Utils.castView(view, R.id.tv_myAfterSale, "field 'tvMyAfterSale'", TextView.class);
    myAfterSaleView = view;
    // DebouncingOnClickListener drops clicks that follow one another too closely, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSaleApplySuccessActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.tvAfterSalePhone = null;
    target.tvMyAfterSale = null;

    myAfterSaleView.setOnClickListener(null);
    myAfterSaleView = null;
  }
}
