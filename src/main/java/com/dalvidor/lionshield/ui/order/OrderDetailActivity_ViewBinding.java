/*
 * Connects OrderDetailActivity's layout to its view fields and sends taps on thirteen of those
 * views to one shared method, target.onViewClicked(View). The two-argument constructor does all
 * the work: it looks up each view by id under the given root, casts it and assigns it to the
 * activity. For each clickable view it also keeps the view in a private field and attaches a
 * debouncing listener. unbind() reverses both steps, nulling every assigned activity field and
 * then removing the listeners from the kept views. After unbind() the cleared target makes any
 * further unbind() throw.
 */
package com.dalvidor.lionshield.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.widget.HorizontalStepView;
import com.dalvidor.lionshield.widget.TitleLayout;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind() sets it to null, and a second unbind() detects
   * that null.
   */
  private OrderDetailActivity target;

  /**
   * This and the following View fields each keep one view that received a click listener, so
   * unbind() can remove that listener later. The other bound views need no such field because
   * nothing has to be detached from them.
   */
  private View view7f080234;

  private View view7f08029f;

  private View view7f0802a7;

  private View view7f0802a9;

  private View view7f0802a4;

  private View view7f0802a5;

  private View view7f0802a0;

  private View view7f0802ae;

  private View view7f0802b2;

  private View view7f0802a3;

  private View view7f0802a2;

  private View view7f08011c;

  private View view7f08023f;

  /**
   * Binds against the activity's window decor view, so any view placed by setContentView is
   * reachable. The content must already be inflated, because each lookup below is required and
   * throws if its id is not found.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Performs the lookups in source order. If any lookup fails, the exception ends the constructor
   * and the views after it stay unassigned in the activity.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // Holds each clickable view just long enough to cast it into the activity field, keep it for
    // unbinding and attach its listener. It is then reassigned for the next clickable view.
    View view;
    // findRequiredViewAsType finds the id under source and casts it in one step. The quoted text
    // names the field in the exception message when the view is absent or of another type.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
    target.hsvStep = Utils.findRequiredViewAsType(source, R.id.hsv_step, "field 'hsvStep'", HorizontalStepView.class);
    // Clickable views are found as plain View first because the same uncast object is both cast
    // into the activity field and stored for unbind(). The description names the method too, so a
    // failure points at both the field and the handler.
    view = Utils.findRequiredView(source, R.id.tv_almost_applyCancel, "field 'tvAlmostApplyCancel' and method 'onViewClicked'");
    // castView checks that the found view really is a TextView. The id and the text are used only
    // to build the failure message.
    target.tvAlmostApplyCancel = Utils.castView(view, R.id.tv_almost_applyCancel, "field 'tvAlmostApplyCancel'", TextView.class);
    view7f080234 = view;
    // Every listener forwards to the same target.onViewClicked(v), so that method must tell the
    // views apart by v.getId(). The debouncing base class ignores a click that arrives before the
    // main thread has re-enabled clicks after the previous one. A quick double tap on, for
    // example, the pay button therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_orderDetail_afterSale, "field 'tvOrderDetailAfterSale' and method 'onViewClicked'");
    target.tvOrderDetailAfterSale = Utils.castView(view, R.id.tv_orderDetail_afterSale, "field 'tvOrderDetailAfterSale'", TextView.class);
    view7f08029f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_orderDetail_installGrant, "field 'tvOrderDetailInstallGrant' and method 'onViewClicked'");
    target.tvOrderDetailInstallGrant = Utils.castView(view, R.id.tv_orderDetail_installGrant, "field 'tvOrderDetailInstallGrant'", TextView.class);
    view7f0802a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_orderDetail_logistics, "field 'tvOrderDetailLogistics' and method 'onViewClicked'");
    target.tvOrderDetailLogistics = Utils.castView(view, R.id.tv_orderDetail_logistics, "field 'tvOrderDetailLogistics'", TextView.class);
    view7f0802a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_orderDetail_confirm_receipt, "field 'tvOrderDetailConfirmReceipt' and method 'onViewClicked'");
    target.tvOrderDetailConfirmReceipt = Utils.castView(view, R.id.tv_orderDetail_confirm_receipt, "field 'tvOrderDetailConfirmReceipt'", TextView.class);
    view7f0802a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_orderDetail_delete, "field 'tvOrderDetailDelete' and method 'onViewClicked'");
    target.tvOrderDetailDelete = Utils.castView(view, R.id.tv_orderDetail_delete, "field 'tvOrderDetailDelete'", TextView.class);
    view7f0802a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_orderDetail_applyToCancel, "field 'tvOrderDetailApplyToCancel' and method 'onViewClicked'");
    target.tvOrderDetailApplyToCancel = Utils.castView(view, R.id.tv_orderDetail_applyToCancel, "field 'tvOrderDetailApplyToCancel'", TextView.class);
    view7f0802a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_orderDetail_refuseOrder, "field 'tvOrderDetailRefuseOrder' and method 'onViewClicked'");
    target.tvOrderDetailRefuseOrder = Utils.castView(view, R.id.tv_orderDetail_refuseOrder, "field 'tvOrderDetailRefuseOrder'", TextView.class);
    view7f0802ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_orderDetail_toPay, "field 'tvOrderDetailToPay' and method 'onViewClicked'");
    target.tvOrderDetailToPay = Utils.castView(view, R.id.tv_orderDetail_toPay, "field 'tvOrderDetailToPay'", TextView.class);
    view7f0802b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_orderDetail_confirmExamine, "field 'tvOrderDetailConfirmExamine' and method 'onViewClicked'");
    target.tvOrderDetailConfirmExamine = Utils.castView(view, R.id.tv_orderDetail_confirmExamine, "field 'tvOrderDetailConfirmExamine'", TextView.class);
    view7f0802a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only view placed between two clickable ones. It is found and cast in one call and
    // gets no listener and no kept field.
    target.tvOrderDetailWhoCancelOrder = Utils.findRequiredViewAsType(source, R.id.tv_orderDetail_who_cancel_order, "field 'tvOrderDetailWhoCancelOrder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_orderDetail_confirmCancel, "field 'tvOrderDetailConfirmCancel' and method 'onViewClicked'");
    target.tvOrderDetailConfirmCancel = Utils.castView(view, R.id.tv_orderDetail_confirmCancel, "field 'tvOrderDetailConfirmCancel'", TextView.class);
    view7f0802a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here to the end only llViewLogistics and tvChangeAdds get listeners. The rest are only
    // assigned to the activity's fields.
    target.tvLinkName = Utils.findRequiredViewAsType(source, R.id.tv_linkName, "field 'tvLinkName'", TextView.class);
    target.tvChangeFlag = Utils.findRequiredViewAsType(source, R.id.tv_changeFlag, "field 'tvChangeFlag'", TextView.class);
    target.tvElectricNameAndElectricPhone = Utils.findRequiredViewAsType(source, R.id.tv_electricName_and_electricPhone, "field 'tvElectricNameAndElectricPhone'", TextView.class);
    target.tvElectricAddress = Utils.findRequiredViewAsType(source, R.id.tv_electricAddress, "field 'tvElectricAddress'", TextView.class);
    // rvGoods is cast to the support-library RecyclerView, so the layout must use that class or
    // the type check throws.
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.tvOrderTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_totalPrice, "field 'tvOrderTotalPrice'", TextView.class);
    target.tvOrderInstallGrant = Utils.findRequiredViewAsType(source, R.id.tv_order_installGrant, "field 'tvOrderInstallGrant'", TextView.class);
    // Several values come as a TextView plus the LinearLayout around it, such as
    // tvOrderInstallGrant with llOrderInstallGrant. Both are bound separately, so the activity can
    // reach the text and its container independently.
    target.llOrderInstallGrant = Utils.findRequiredViewAsType(source, R.id.ll_order_installGrant, "field 'llOrderInstallGrant'", LinearLayout.class);
    target.tvOrderPaymentPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_paymentPrice, "field 'tvOrderPaymentPrice'", TextView.class);
    target.llOrderPaymentPrice = Utils.findRequiredViewAsType(source, R.id.ll_order_paymentPrice, "field 'llOrderPaymentPrice'", LinearLayout.class);
    target.tvOrderGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_order_goodsCount, "field 'tvOrderGoodsCount'", TextView.class);
    target.tvOrderWhichText = Utils.findRequiredViewAsType(source, R.id.tv_order_which_text, "field 'tvOrderWhichText'", TextView.class);
    target.tvOrderAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_allPrice, "field 'tvOrderAllPrice'", TextView.class);
    target.tvOrderDetailOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_orderDetail_orderNum, "field 'tvOrderDetailOrderNum'", TextView.class);
    target.tvOrderDetailPlaceTime = Utils.findRequiredViewAsType(source, R.id.tv_orderDetail_placeTime, "field 'tvOrderDetailPlaceTime'", TextView.class);
    target.tvOrderDetailCancelTime = Utils.findRequiredViewAsType(source, R.id.tv_orderDetail_cancelTime, "field 'tvOrderDetailCancelTime'", TextView.class);
    target.tvOrderDetailPayTime = Utils.findRequiredViewAsType(source, R.id.tv_orderDetail_payTime, "field 'tvOrderDetailPayTime'", TextView.class);
    target.tvOrderDetailPayType = Utils.findRequiredViewAsType(source, R.id.tv_orderDetail_payType, "field 'tvOrderDetailPayType'", TextView.class);
    target.tvOrderDetailSendTime = Utils.findRequiredViewAsType(source, R.id.tv_orderDetail_sendTime, "field 'tvOrderDetailSendTime'", TextView.class);
    target.tvOrderDetailFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_orderDetail_finishTime, "field 'tvOrderDetailFinishTime'", TextView.class);
    target.tvOrderDetailUserName = Utils.findRequiredViewAsType(source, R.id.tv_orderDetail_userName, "field 'tvOrderDetailUserName'", TextView.class);
    target.tvOrderDetailLinkName = Utils.findRequiredViewAsType(source, R.id.tv_orderDetail_linkName, "field 'tvOrderDetailLinkName'", TextView.class);
    target.tvOrderDetailRepriceAmount = Utils.findRequiredViewAsType(source, R.id.tv_orderDetail_repriceAmount, "field 'tvOrderDetailRepriceAmount'", TextView.class);
    // Each of the eleven numbered containers is required. If one is removed from the layout,
    // binding throws here instead of leaving its field null.
    target.llOrderDetail1 = Utils.findRequiredViewAsType(source, R.id.ll_orderDetail1, "field 'llOrderDetail1'", LinearLayout.class);
    target.llOrderDetail2 = Utils.findRequiredViewAsType(source, R.id.ll_orderDetail2, "field 'llOrderDetail2'", LinearLayout.class);
    target.llOrderDetail3 = Utils.findRequiredViewAsType(source, R.id.ll_orderDetail3, "field 'llOrderDetail3'", LinearLayout.class);
    target.llOrderDetail4 = Utils.findRequiredViewAsType(source, R.id.ll_orderDetail4, "field 'llOrderDetail4'", LinearLayout.class);
    target.llOrderDetail5 = Utils.findRequiredViewAsType(source, R.id.ll_orderDetail5, "field 'llOrderDetail5'", LinearLayout.class);
    target.llOrderDetail6 = Utils.findRequiredViewAsType(source, R.id.ll_orderDetail6, "field 'llOrderDetail6'", LinearLayout.class);
    target.llOrderDetail7 = Utils.findRequiredViewAsType(source, R.id.ll_orderDetail7, "field 'llOrderDetail7'", LinearLayout.class);
    target.llOrderDetail8 = Utils.findRequiredViewAsType(source, R.id.ll_orderDetail8, "field 'llOrderDetail8'", LinearLayout.class);
    target.llOrderDetail9 = Utils.findRequiredViewAsType(source, R.id.ll_orderDetail9, "field 'llOrderDetail9'", LinearLayout.class);
    target.llOrderDetail10 = Utils.findRequiredViewAsType(source, R.id.ll_orderDetail10, "field 'llOrderDetail10'", LinearLayout.class);
    target.llOrderDetail11 = Utils.findRequiredViewAsType(source, R.id.ll_orderDetail11, "field 'llOrderDetail11'", LinearLayout.class);
    target.tvUserNameAndUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_userName_and_userPhone, "field 'tvUserNameAndUserPhone'", TextView.class);
    target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_userAddress, "field 'tvUserAddress'", TextView.class);
    target.llElectricianThing = Utils.findRequiredViewAsType(source, R.id.ll_electrician_thing, "field 'llElectricianThing'", LinearLayout.class);
    target.tvShippingState = Utils.findRequiredViewAsType(source, R.id.tv_shippingState, "field 'tvShippingState'", TextView.class);
    target.tvShippingAddress = Utils.findRequiredViewAsType(source, R.id.tv_shippingAddress, "field 'tvShippingAddress'", TextView.class);
    // Here a LinearLayout, not a TextView, is clickable. Its listener goes to the same
    // onViewClicked as the text buttons, so the handler must also expect this id.
    view = Utils.findRequiredView(source, R.id.ll_viewLogistics, "field 'llViewLogistics' and method 'onViewClicked'");
    target.llViewLogistics = Utils.castView(view, R.id.ll_viewLogistics, "field 'llViewLogistics'", LinearLayout.class);
    view7f08011c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llOrderShouldPrice = Utils.findRequiredViewAsType(source, R.id.ll_order_should_price, "field 'llOrderShouldPrice'", LinearLayout.class);
    target.tvShouldPrice = Utils.findRequiredViewAsType(source, R.id.tv_shouldPrice, "field 'tvShouldPrice'", TextView.class);
    target.llOrderTotalPrice = Utils.findRequiredViewAsType(source, R.id.ll_order_totalPrice, "field 'llOrderTotalPrice'", LinearLayout.class);
    target.llOrderGoodsCount = Utils.findRequiredViewAsType(source, R.id.ll_order_goodsCount, "field 'llOrderGoodsCount'", LinearLayout.class);
    // Last clickable view. Its kept field is the last one that unbind() clears.
    view = Utils.findRequiredView(source, R.id.tv_changeAdds, "field 'tvChangeAdds' and method 'onViewClicked'");
    target.tvChangeAdds = Utils.castView(view, R.id.tv_changeAdds, "field 'tvChangeAdds'", TextView.class);
    view7f08023f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOrderDetailRemark = Utils.findRequiredViewAsType(source, R.id.tv_orderDetail_remark, "field 'tvOrderDetailRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the activity's fields be reset after this.target has already been
    // nulled.
    OrderDetailActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each activity field set in the constructor is reset here, so the activity holds no
    // references to its views after unbinding. A field added to the constructor must also be added
    // to this list.
    target.titleLayout = null;
    target.hsvStep = null;
    target.tvAlmostApplyCancel = null;
    target.tvOrderDetailAfterSale = null;
    target.tvOrderDetailInstallGrant = null;
    target.tvOrderDetailLogistics = null;
    target.tvOrderDetailConfirmReceipt = null;
    target.tvOrderDetailDelete = null;
    target.tvOrderDetailApplyToCancel = null;
    target.tvOrderDetailRefuseOrder = null;
    target.tvOrderDetailToPay = null;
    target.tvOrderDetailConfirmExamine = null;
    target.tvOrderDetailWhoCancelOrder = null;
    target.tvOrderDetailConfirmCancel = null;
    target.tvLinkName = null;
    target.tvChangeFlag = null;
    target.tvElectricNameAndElectricPhone = null;
    target.tvElectricAddress = null;
    target.rvGoods = null;
    target.tvOrderTotalPrice = null;
    target.tvOrderInstallGrant = null;
    target.llOrderInstallGrant = null;
    target.tvOrderPaymentPrice = null;
    target.llOrderPaymentPrice = null;
    target.tvOrderGoodsCount = null;
    target.tvOrderWhichText = null;
    target.tvOrderAllPrice = null;
    target.tvOrderDetailOrderNum = null;
    target.tvOrderDetailPlaceTime = null;
    target.tvOrderDetailCancelTime = null;
    target.tvOrderDetailPayTime = null;
    target.tvOrderDetailPayType = null;
    target.tvOrderDetailSendTime = null;
    target.tvOrderDetailFinishTime = null;
    target.tvOrderDetailUserName = null;
    target.tvOrderDetailLinkName = null;
    target.tvOrderDetailRepriceAmount = null;
    target.llOrderDetail1 = null;
    target.llOrderDetail2 = null;
    target.llOrderDetail3 = null;
    target.llOrderDetail4 = null;
    target.llOrderDetail5 = null;
    target.llOrderDetail6 = null;
    target.llOrderDetail7 = null;
    target.llOrderDetail8 = null;
    target.llOrderDetail9 = null;
    target.llOrderDetail10 = null;
    target.llOrderDetail11 = null;
    target.tvUserNameAndUserPhone = null;
    target.tvUserAddress = null;
    target.llElectricianThing = null;
    target.tvShippingState = null;
    target.tvShippingAddress = null;
    target.llViewLogistics = null;
    target.llOrderShouldPrice = null;
    target.tvShouldPrice = null;
    target.llOrderTotalPrice = null;
    target.llOrderGoodsCount = null;
    target.tvChangeAdds = null;
    target.tvOrderDetailRemark = null;

    // Removing each listener matters because the anonymous listener captures target, so a kept
    // view would otherwise still reference the activity. The kept field is then dropped as well.
    view7f080234.setOnClickListener(null);
    view7f080234 = null;
    view7f08029f.setOnClickListener(null);
    view7f08029f = null;
    view7f0802a7.setOnClickListener(null);
    view7f0802a7 = null;
    view7f0802a9.setOnClickListener(null);
    view7f0802a9 = null;
    view7f0802a4.setOnClickListener(null);
    view7f0802a4 = null;
    view7f0802a5.setOnClickListener(null);
    view7f0802a5 = null;
    view7f0802a0.setOnClickListener(null);
    view7f0802a0 = null;
    view7f0802ae.setOnClickListener(null);
    view7f0802ae = null;
    view7f0802b2.setOnClickListener(null);
    view7f0802b2 = null;
    view7f0802a3.setOnClickListener(null);
    view7f0802a3 = null;
    view7f0802a2.setOnClickListener(null);
    view7f0802a2 = null;
    view7f08011c.setOnClickListener(null);
    view7f08011c = null;
    view7f08023f.setOnClickListener(null);
    view7f08023f = null;
  }
}
