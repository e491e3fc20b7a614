/*
 * Connects MineFragment's layout to its fields and click handling. The constructor looks up each
 * required view in source and stores it on the fragment. For every clickable row it also keeps a
 * private reference here, so that unbind can detach the listener later. Each click goes through a
 * DebouncingOnClickListener that forwards the tapped view to target.onViewClicked, so that one
 * method must tell rows apart by view id. unbind clears its own target reference first, then nulls
 * the fragment's fields, then removes every listener.
 */
package com.dalvidor.lionshield.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.widget.RactCornerImg;

/**
 * Binds MineFragment's fields and sends every menu tap to its single onViewClicked handler;
 * unbind() reverses both and may run only once.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as its already-cleared marker.
   */
  private MineFragment target;

  /**
   * Each ...View field keeps the raw clickable view only so unbind can remove its listener; by
   * that point the fragment's own field has already been nulled.
   */
  private View llMineMyElectricianView;

  private View llMineAfterSaleView;

  private View llMineChangePhoneView;

  private View llMineSettingView;

  private View llMineScanElectricianView;

  private View llMineScanUserView;

  private View llMineIntegralView;

  private View llMineMyDistributorView;

  private View llMineScanDistributorAndElectricianView;

  private View llMineContactCustomerServiceView;

  /**
   * The message entry is a FrameLayout rather than a LinearLayout like the other rows, but it is
   * kept here as a plain View like the rest.
   */
  private View flMineMessageView;

  private View llMineFeedbackView;

  private View llMineAddressManageView;

  private View llMineAgentJoinMoneyView;

  private View llMineChangePswView;

  private View llMineMyOrderView;

  private View llMineQrCodeView;

  /**
   * The profile view has no field on the fragment, so this is the only handle to it, and it is
   * used only to detach its listener.
   */
  private View llProfileView;

  /**
   * Must run on the main thread, with source already holding every id below. A missing id makes
   * the lookup throw IllegalStateException, which stops the binding part-way with earlier fields
   * already written.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // One temporary is reused for every clickable view. It holds the found view while that view is
    // cast into the fragment field, saved here and given a listener.
    View view;
    // Display-only views are looked up and cast in one step. The quoted text only feeds the error
    // message when the id is missing or the view has another type.
    target.rcMineUser = Utils.findRequiredViewAsType(source, R.id.rc_mine_user, "field 'rcMineUser'", RactCornerImg.class);
    target.tvMinePhone = Utils.findRequiredViewAsType(source, R.id.tv_mine_phone, "field 'tvMinePhone'", TextView.class);
    target.tvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvMineName'", TextView.class);
    // Clickable rows take two steps: first find the view untyped, then cast it for the fragment
    // field. This lets the same untyped view be kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_mine_myElectrician, "field 'llMineMyElectrician' and method 'onViewClicked'");
    target.llMineMyElectrician = Utils.castView(view, R.id.ll_mine_myElectrician, "field 'llMineMyElectrician'", LinearLayout.class);
    llMineMyElectricianView = view;
    // DebouncingOnClickListener runs doClick only while a flag shared by all such listeners is
    // set, and posts a reset on the view. A second tap, on this row or any other debounced view,
    // is dropped until that reset runs, so two quick taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view itself, and every row calls this same method, so onViewClicked
        // must tell rows apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    // The find, cast, save and listen sequence repeats for each row below. The order only decides
    // which exception a broken layout raises first.
    view = Utils.findRequiredView(source, R.id.ll_mine_after_sale, "field 'llMineAfterSale' and method 'onViewClicked'");
    target.llMineAfterSale = Utils.castView(view, R.id.ll_mine_after_sale, "field 'llMineAfterSale'", LinearLayout.class);
    llMineAfterSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_changePhone, "field 'llMineChangePhone' and method 'onViewClicked'");
    target.llMineChangePhone = Utils.castView(view, R.id.ll_mine_changePhone, "field 'llMineChangePhone'", LinearLayout.class);
    llMineChangePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_setting, "field 'llMineSetting' and method 'onViewClicked'");
    target.llMineSetting = Utils.castView(view, R.id.ll_mine_setting, "field 'llMineSetting'", LinearLayout.class);
    llMineSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_scan_electrician, "field 'llMineScanElectrician' and method 'onViewClicked'");
    target.llMineScanElectrician = Utils.castView(view, R.id.ll_mine_scan_electrician, "field 'llMineScanElectrician'", LinearLayout.class);
    llMineScanElectricianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_scan_user, "field 'llMineScanUser' and method 'onViewClicked'");
    target.llMineScanUser = Utils.castView(view, R.id.ll_mine_scan_user, "field 'llMineScanUser'", LinearLayout.class);
    llMineScanUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_integral, "field 'llMineIntegral' and method 'onViewClicked'");
    target.llMineIntegral = Utils.castView(view, R.id.ll_mine_integral, "field 'llMineIntegral'", LinearLayout.class);
    llMineIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views sit between the clickable rows and get no listener and no saved
    // reference, because unbind only needs to null their fragment field.
    target.tvMineGrade = Utils.findRequiredViewAsType(source, R.id.tv_mine_grade, "field 'tvMineGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mine_myDistributor, "field 'llMineMyDistributor' and method 'onViewClicked'");
    target.llMineMyDistributor = Utils.castView(view, R.id.ll_mine_myDistributor, "field 'llMineMyDistributor'", LinearLayout.class);
    llMineMyDistributorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_scan_distributor_and_electrician, "field 'llMineScanDistributorAndElectrician' and method 'onViewClicked'");
    target.llMineScanDistributorAndElectrician = Utils.castView(view, R.id.ll_mine_scan_distributor_and_electrician, "field 'llMineScanDistributorAndElectrician'", LinearLayout.class);
    llMineScanDistributorAndElectricianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_contact_customer_service, "field 'llMineContactCustomerService' and method 'onViewClicked'");
    target.llMineContactCustomerService = Utils.castView(view, R.id.ll_mine_contact_customer_service, "field 'llMineContactCustomerService'", LinearLayout.class);
    llMineContactCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Not clickable here; it only receives a fragment field.
    target.ivMineDot = Utils.findRequiredViewAsType(source, R.id.iv_mine_dot, "field 'ivMineDot'", ImageView.class);
    // Cast to FrameLayout, so changing this view to another container type in the layout makes
    // castView throw at bind time.
    view = Utils.findRequiredView(source, R.id.fl_mine_message, "field 'flMineMessage' and method 'onViewClicked'");
    target.flMineMessage = Utils.castView(view, R.id.fl_mine_message, "field 'flMineMessage'", FrameLayout.class);
    flMineMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only; this text view gets no listener of its own.
    target.tvMineCustomerServicePhone = Utils.findRequiredViewAsType(source, R.id.tv_mine_customer_service_phone, "field 'tvMineCustomerServicePhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mine_feedback, "field 'llMineFeedback' and method 'onViewClicked'");
    target.llMineFeedback = Utils.castView(view, R.id.ll_mine_feedback, "field 'llMineFeedback'", LinearLayout.class);
    llMineFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_address_manage, "field 'llMineAddressManage' and method 'onViewClicked'");
    target.llMineAddressManage = Utils.castView(view, R.id.ll_mine_address_manage, "field 'llMineAddressManage'", LinearLayout.class);
    llMineAddressManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_agent_join_money, "field 'llMineAgentJoinMoney' and method 'onViewClicked'");
    target.llMineAgentJoinMoney = Utils.castView(view, R.id.ll_mine_agent_join_money, "field 'llMineAgentJoinMoney'", LinearLayout.class);
    llMineAgentJoinMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_changePsw, "field 'llMineChangePsw' and method 'onViewClicked'");
    target.llMineChangePsw = Utils.castView(view, R.id.ll_mine_changePsw, "field 'llMineChangePsw'", LinearLayout.class);
    llMineChangePswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_myOrder, "field 'llMineMyOrder' and method 'onViewClicked'");
    target.llMineMyOrder = Utils.castView(view, R.id.ll_mine_myOrder, "field 'llMineMyOrder'", LinearLayout.class);
    llMineMyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_qrCode, "field 'llMineQrCode' and method 'onViewClicked'");
    target.llMineQrCode = Utils.castView(view, R.id.ll_mine_qrCode, "field 'llMineQrCode'", LinearLayout.class);
    llMineQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up only for its click: the description names no field, no cast is done and nothing is
    // written to the fragment, so any view type works here.
    view = Utils.findRequiredView(source, R.id.ll_profile, "method 'onViewClicked'");
    llProfileView = view;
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
    // Read into a local so the field can be cleared before the fragment's fields are.
    MineFragment target = this.target;
    // A null target means unbind already ran. Throwing here stops a second pass from calling
    // setOnClickListener on saved views that are now null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment fields are nulled first. The raw views saved in this binding still hold the
    // listeners, so the removal steps below do not depend on these fields.
    target.rcMineUser = null;
    target.tvMinePhone = null;
    target.tvMineName = null;
    target.llMineMyElectrician = null;
    target.llMineAfterSale = null;
    target.llMineChangePhone = null;
    target.llMineSetting = null;
    target.llMineScanElectrician = null;
    target.llMineScanUser = null;
    target.llMineIntegral = null;
    target.tvMineGrade = null;
    target.llMineMyDistributor = null;
    target.llMineScanDistributorAndElectrician = null;
    target.llMineContactCustomerService = null;
    target.ivMineDot = null;
    target.flMineMessage = null;
    target.tvMineCustomerServicePhone = null;
    target.llMineFeedback = null;
    target.llMineAddressManage = null;
    target.llMineAgentJoinMoney = null;
    target.llMineChangePsw = null;
    target.llMineMyOrder = null;
    target.llMineQrCode = null;

    // Removing each listener drops the anonymous class, which captured the fragment as target, so
    // the view no longer keeps the fragment reachable.
    llMineMyElectricianView.setOnClickListener(null);
    llMineMyElectricianView = null;
    llMineAfterSaleView.setOnClickListener(null);
    llMineAfterSaleView = null;
    llMineChangePhoneView.setOnClickListener(null);
    llMineChangePhoneView = null;
    llMineSettingView.setOnClickListener(null);
    llMineSettingView = null;
    llMineScanElectricianView.setOnClickListener(null);
    llMineScanElectricianView = null;
    llMineScanUserView.setOnClickListener(null);
    llMineScanUserView = null;
    llMineIntegralView.setOnClickListener(null);
    llMineIntegralView = null;
    llMineMyDistributorView.setOnClickListener(null);
    llMineMyDistributorView = null;
    llMineScanDistributorAndElectricianView.setOnClickListener(null);
    llMineScanDistributorAndElectricianView = null;
    llMineContactCustomerServiceView.setOnClickListener(null);
    llMineContactCustomerServiceView = null;
    flMineMessageView.setOnClickListener(null);
    flMineMessageView = null;
    llMineFeedbackView.setOnClickListener(null);
    llMineFeedbackView = null;
    llMineAddressManageView.setOnClickListener(null);
    llMineAddressManageView = null;
    llMineAgentJoinMoneyView.setOnClickListener(null);
    llMineAgentJoinMoneyView = null;
    llMineChangePswView.setOnClickListener(null);
    llMineChangePswView = null;
    llMineMyOrderView.setOnClickListener(null);
    llMineMyOrderView = null;
    llMineQrCodeView.setOnClickListener(null);
    llMineQrCodeView = null;
    llProfileView.setOnClickListener(null);
    llProfileView = null;
  }
}
