/*
 * Connects ConfirmOrderActivity's fields to views of its layout and routes three clickable views
 * to onViewClicked. The constructor looks up each view by id under a root view, casts it to the
 * field's type and fails with a message naming the field when the id is absent. The address,
 * electrician and confirm views get debouncing listeners, and those views are kept so unbind can
 * detach them. unbind clears every field and listener and can run only once per binding.
 */
package com.dalvidor.lionshield.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.widget.TitleLayout;

/**
 * One instance serves one activity; its target field marks whether the bindings are still live.
 */
public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ConfirmOrderActivity target;

  /**
   * Held only so unbind can remove the click listener from this view.
   */
  private View tvChangeAddsView;

  private View llChooseElectricianView;

  private View tvConfirmOrderView;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each field is filled straight from the lookup, which checks both that the id exists and that
    // the view has the field's type.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
    target.tvDefaultName = Utils.findRequiredViewAsType(source, R.id.tv_default_name, "field 'tvDefaultName'", TextView.class);
    target.tvDefaultPhone = Utils.findRequiredViewAsType(source, R.id.tv_default_Phone, "field 'tvDefaultPhone'", TextView.class);
    target.tvDefaultAddress = Utils.findRequiredViewAsType(source, R.id.tv_default_address, "field 'tvDefaultAddress'", TextView.class);
    // Clickable views are found first and cast separately because the same view is needed for the
    // field, the stored reference and the listener.
    view = Utils.findRequiredView(source, R.id.tv_changeAdds, "field 'tvChangeAdds' and method 'onViewClicked'");
    target.tvChangeAdds = Utils.castView(view, R.id.tv_changeAdds, "field 'tvChangeAdds'", TextView.class);
    tvChangeAddsView = view;
    // The debouncing listener drops further clicks until the main thread runs again, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvElectricianName = Utils.findRequiredViewAsType(source, R.id.tv_electrician_name, "field 'tvElectricianName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_electrician, "field 'llChooseElectrician' and method 'onViewClicked'");
    target.llChooseElectrician = Utils.castView(view, R.id.ll_choose_electrician, "field 'llChooseElectrician'", LinearLayout.class);
    llChooseElectricianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvConfirmOrder = Utils.findRequiredViewAsType(source, R.id.rv_confirmOrder, "field 'rvConfirmOrder'", RecyclerView.class);
    target.llPayStyle = Utils.findRequiredViewAsType(source, R.id.ll_pay_style, "field 'llPayStyle'", LinearLayout.class);
    target.tvProductCount = Utils.findRequiredViewAsType(source, R.id.tv_product_count, "field 'tvProductCount'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_order, "field 'tvConfirmOrder' and method 'onViewClicked'");
    target.tvConfirmOrder = Utils.castView(view, R.id.tv_confirm_order, "field 'tvConfirmOrder'", TextView.class);
    tvConfirmOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_totalPrice, "field 'tvOrderTotalPrice'", TextView.class);
    target.tvOrderInstallGrant = Utils.findRequiredViewAsType(source, R.id.tv_order_installGrant, "field 'tvOrderInstallGrant'", TextView.class);
    target.llOrderInstallGrant = Utils.findRequiredViewAsType(source, R.id.ll_order_installGrant, "field 'llOrderInstallGrant'", LinearLayout.class);
    target.tvOrderPaymentPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_paymentPrice, "field 'tvOrderPaymentPrice'", TextView.class);
    target.llOrderPaymentPrice = Utils.findRequiredViewAsType(source, R.id.ll_order_paymentPrice, "field 'llOrderPaymentPrice'", LinearLayout.class);
    target.tvOrderGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_order_goodsCount, "field 'tvOrderGoodsCount'", TextView.class);
    target.tvOrderWhichText = Utils.findRequiredViewAsType(source, R.id.tv_order_which_text, "field 'tvOrderWhichText'", TextView.class);
    target.tvOrderAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_allPrice, "field 'tvOrderAllPrice'", TextView.class);
    target.llOrderShouldPrice = Utils.findRequiredViewAsType(source, R.id.ll_order_should_price, "field 'llOrderShouldPrice'", LinearLayout.class);
    target.llOldGoodsAmount = Utils.findRequiredViewAsType(source, R.id.ll_old_goods_amount, "field 'llOldGoodsAmount'", LinearLayout.class);
    target.tvShouldPrice = Utils.findRequiredViewAsType(source, R.id.tv_shouldPrice, "field 'tvShouldPrice'", TextView.class);
    target.etOldGoodsAmount = Utils.findRequiredViewAsType(source, R.id.et_old_goods_amount, "field 'etOldGoodsAmount'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // A second unbind on the same binding fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding on to its views after unbind.
    target.titleLayout = null;
    target.tvDefaultName = null;
    target.tvDefaultPhone = null;
    target.tvDefaultAddress = null;
    target.tvChangeAdds = null;
    target.tvElectricianName = null;
    target.llChooseElectrician = null;
    target.rvConfirmOrder = null;
    target.llPayStyle = null;
    target.tvProductCount = null;
    target.tvProductPrice = null;
    target.tvConfirmOrder = null;
    target.tvOrderTotalPrice = null;
    target.tvOrderInstallGrant = null;
    target.llOrderInstallGrant = null;
    target.tvOrderPaymentPrice = null;
    target.llOrderPaymentPrice = null;
    target.tvOrderGoodsCount = null;
    target.tvOrderWhichText = null;
    target.tvOrderAllPrice = null;
    target.llOrderShouldPrice = null;
    target.llOldGoodsAmount = null;
    target.tvShouldPrice = null;
    target.etOldGoodsAmount = null;
    target.etRemark = null;

    // The listeners hold the activity, so they are detached before the stored views are released.
    tvChangeAddsView.setOnClickListener(null);
    tvChangeAddsView = null;
    llChooseElectricianView.setOnClickListener(null);
    llChooseElectricianView = null;
    tvConfirmOrderView.setOnClickListener(null);
    tvConfirmOrderView = null;
  }
}
