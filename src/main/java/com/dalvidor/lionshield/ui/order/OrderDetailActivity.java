/*
 * Shows one order's details. initView reads the order's ids, status code and refund type from the
 * launching Intent. It then chooses which sections and action buttons appear for the current role
 * and status, and asks the presenter for the detail. When the presenter calls back
 * getOrderInfoDetailSuccess, the step bar, addresses, prices, time rows and goods list are filled,
 * and rows with no data are hidden. Action buttons either open another screen or go through
 * operateOrder, which confirms in a dialog before calling one presenter operation; any such
 * success closes the screen, and an EventBus subscriber replaces the shown recipient when an
 * address-update event arrives.
 */
package com.dalvidor.lionshield.ui.order;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.base.BaseActivity;
import com.dalvidor.lionshield.base.MessageEvent;
import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.mvp.model.OrderInfoDetailBean;
import com.dalvidor.lionshield.mvp.model.StepBean;
import com.dalvidor.lionshield.mvp.presenter.OrderInfoDetailPre;
import com.dalvidor.lionshield.mvp.view.OrderInfoDetailView;
import com.dalvidor.lionshield.ui.adapter.OrderDetailAdapter;
import com.dalvidor.lionshield.ui.aftersale.AfterSaleApplyActivity;
import com.dalvidor.lionshield.ui.common.LoginActivity;
import com.dalvidor.lionshield.ui.mine.AddressManageActivity;
import com.dalvidor.lionshield.ui.mine.MyWalletActivity;
import com.dalvidor.lionshield.utils.GlobalFieldShareCenter;
import com.dalvidor.lionshield.utils.Regexp;
import com.dalvidor.lionshield.widget.DividerItemDecoration;
import com.dalvidor.lionshield.widget.ForAllCustomDialog;
import com.dalvidor.lionshield.widget.HorizontalStepView;
import com.dalvidor.lionshield.widget.TitleLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 订单详情页面
 */
public class OrderDetailActivity extends BaseActivity<OrderInfoDetailView, OrderInfoDetailPre> implements OrderInfoDetailView {

    /**
     * ButterKnife fills each of these bound fields by view id, so every id named here must exist
     * in the layout returned by getLayoutRes.
     */
    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.tv_userName_and_userPhone)
    TextView tvUserNameAndUserPhone;
    @BindView(R.id.tv_userAddress)
    TextView tvUserAddress;
    @BindView(R.id.tv_electricName_and_electricPhone)
    TextView tvElectricNameAndElectricPhone;
    @BindView(R.id.tv_electricAddress)
    TextView tvElectricAddress;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.tv_order_allPrice)
    TextView tvOrderAllPrice;
    @BindView(R.id.tv_order_paymentPrice)
    TextView tvOrderPaymentPrice;
    @BindView(R.id.ll_order_paymentPrice)
    LinearLayout llOrderPaymentPrice;
    @BindView(R.id.tv_order_which_text)
    TextView tvOrderWhichText;
    @BindView(R.id.tv_linkName)
    TextView tvLinkName;
    @BindView(R.id.tv_order_goodsCount)
    TextView tvOrderGoodsCount;
    @BindView(R.id.tv_order_totalPrice)
    TextView tvOrderTotalPrice;
    @BindView(R.id.ll_order_goodsCount)
    LinearLayout llOrderGoodsCount;
    @BindView(R.id.tv_order_installGrant)
    TextView tvOrderInstallGrant;
    @BindView(R.id.ll_order_installGrant)
    LinearLayout llOrderInstallGrant;
    @BindView(R.id.ll_order_totalPrice)
    LinearLayout llOrderTotalPrice;
    @BindView(R.id.tv_shippingState)
    TextView tvShippingState;
    @BindView(R.id.tv_shippingAddress)
    TextView tvShippingAddress;
    @BindView(R.id.ll_viewLogistics)
    LinearLayout llViewLogistics;
    @BindView(R.id.tv_orderDetail_payType)
    TextView tvOrderDetailPayType;
    /**
     * The horizontal step bar; stepView fills it from the process list in the detail response.
     */
    @BindView(R.id.hsv_step)
    HorizontalStepView hsvStep;
    @BindView(R.id.ll_electrician_thing)
    LinearLayout llElectricianThing;
    @BindView(R.id.tv_shouldPrice)
    TextView tvShouldPrice;
    @BindView(R.id.ll_order_should_price)
    LinearLayout llOrderShouldPrice;
    @BindView(R.id.tv_orderDetail_userName)
    TextView tvOrderDetailUserName;
    @BindView(R.id.tv_orderDetail_orderNum)
    TextView tvOrderDetailOrderNum;
    @BindView(R.id.tv_orderDetail_placeTime)
    TextView tvOrderDetailPlaceTime;
    @BindView(R.id.tv_orderDetail_cancelTime)
    TextView tvOrderDetailCancelTime;
    @BindView(R.id.tv_orderDetail_payTime)
    TextView tvOrderDetailPayTime;
    @BindView(R.id.tv_orderDetail_linkName)
    TextView tvOrderDetailLinkName;
    @BindView(R.id.tv_orderDetail_sendTime)
    TextView tvOrderDetailSendTime;
    @BindView(R.id.tv_orderDetail_finishTime)
    TextView tvOrderDetailFinishTime;
    @BindView(R.id.tv_orderDetail_remark)
    TextView tvOrderDetailRemark;
    @BindView(R.id.tv_orderDetail_repriceAmount)
    TextView tvOrderDetailRepriceAmount;
    /**
     * Rows of the order info block. settleDataToView only ever hides them, each when its matching
     * field is empty: 1 order number, 2 place time, 3 pay time, 4 pay type, 5 cancel time, 6 send
     * time, 7 finish time, 8 user name, 9 link name, 10 replacement amount.
     */
    @BindView(R.id.ll_orderDetail1)
    LinearLayout llOrderDetail1;
    @BindView(R.id.ll_orderDetail2)
    LinearLayout llOrderDetail2;
    @BindView(R.id.ll_orderDetail3)
    LinearLayout llOrderDetail3;
    @BindView(R.id.ll_orderDetail4)
    LinearLayout llOrderDetail4;
    @BindView(R.id.ll_orderDetail5)
    LinearLayout llOrderDetail5;
    @BindView(R.id.ll_orderDetail6)
    LinearLayout llOrderDetail6;
    @BindView(R.id.ll_orderDetail7)
    LinearLayout llOrderDetail7;
    @BindView(R.id.ll_orderDetail8)
    LinearLayout llOrderDetail8;
    @BindView(R.id.ll_orderDetail9)
    LinearLayout llOrderDetail9;
    @BindView(R.id.ll_orderDetail10)
    LinearLayout llOrderDetail10;
    /**
     * Action buttons. textViewVisible shows them from the status code passed in the Intent, and
     * onViewClicked routes their taps.
     */
    @BindView(R.id.tv_orderDetail_confirm_receipt)
    TextView tvOrderDetailConfirmReceipt;
    @BindView(R.id.tv_orderDetail_logistics)
    TextView tvOrderDetailLogistics;
    @BindView(R.id.tv_orderDetail_afterSale)
    TextView tvOrderDetailAfterSale;
    @BindView(R.id.tv_orderDetail_installGrant)
    TextView tvOrderDetailInstallGrant;
    @BindView(R.id.tv_orderDetail_delete)
    TextView tvOrderDetailDelete;
    @BindView(R.id.tv_orderDetail_applyToCancel)
    TextView tvOrderDetailApplyToCancel;
    @BindView(R.id.tv_orderDetail_refuseOrder)
    TextView tvOrderDetailRefuseOrder;
    @BindView(R.id.tv_orderDetail_confirmExamine)
    TextView tvOrderDetailConfirmExamine;
    @BindView(R.id.tv_orderDetail_confirmCancel)
    TextView tvOrderDetailConfirmCancel;
    @BindView(R.id.tv_orderDetail_who_cancel_order)
    TextView tvOrderDetailWhoCancelOrder;
    @BindView(R.id.ll_orderDetail11)
    LinearLayout llOrderDetail11;
    @BindView(R.id.tv_orderDetail_toPay)
    TextView tvOrderDetailToPay;
    @BindView(R.id.tv_almost_applyCancel)
    TextView tvAlmostApplyCancel;
    /**
     * Shown in initView only for a trader with statusCode "3" or an agent with statusCode "5"; a
     * tap opens address selection for this order.
     */
    @BindView(R.id.tv_changeAdds)
    TextView tvChangeAdds;
    @BindView(R.id.tv_changeFlag)
    TextView tvChangeFlag;


    /**
     * Created empty at the end of initView; settleDataToView later gives it the category list or
     * an empty view.
     */
    private OrderDetailAdapter adapter;
    /**
     * Taken from the Intent extra "orderId" and passed to every presenter call and to each screen
     * opened from here.
     */
    private String orderId;
    private String orderNum;
    /**
     * Intent extra "price", forwarded unchanged to the payment screen.
     */
    private String price;
    /**
     * Intent extra "refundType". With code "5", a value of "0" hides the after-sale button; it is
     * also forwarded to the after-sale screen.
     */
    private String refundType;
    private List<StepBean> myStepInfoBeans = new ArrayList<>();//流程信息集合

    /**
     * These three are set from the detail response and sent with orderSubmit, so they stay null
     * until getOrderInfoDetailSuccess has run.
     */
    private String addressee;//收货人姓名
    private String addresseephone;//收货人电话
    private String address;//收货人地址

    /**
     * Supplies the OrderInfoDetailPre that this activity's calls through mPresenter go to.
     */
    @Override
    protected OrderInfoDetailPre createPresenter() {
        return new OrderInfoDetailPre();
    }

    /**
     * Reads the Intent extras, sets role- and status-dependent visibility, sends the detail
     * request and prepares the goods list. The request is only started here. settleDataToView,
     * which runs on its reply, uses adapter, and adapter is assigned at the end of this method.
     */
    @Override
    public void initView() {
        super.initView();
        titleLayout.setTitle("订单详情");
        orderId = getIntent().getStringExtra("orderId");
        orderNum = getIntent().getStringExtra("orderNum");
        price = getIntent().getStringExtra("price");
        String code = getIntent().getStringExtra("code");
        // Only textViewVisible's case "5" reads this, to decide on the after-sale button.
        refundType = getIntent().getStringExtra("refundType");//code==5的情况下用来判断售后
        getIntent().getStringExtra("whoCancel");
        // statusCode is separate from code. It only controls the change-address button and is
        // skipped entirely when the extra is absent.
        String typeCode = getIntent().getStringExtra("statusCode");
        if (typeCode != null) {
            // Example: role "agent" with statusCode "5" shows the button, while role "trader" with
            // "5" leaves it as the layout has it.
            if ((GlobalFieldShareCenter.getRole().equals("trader") && typeCode.equals("3")) || (GlobalFieldShareCenter.getRole().equals("agent") && typeCode.equals("5"))) {
                tvChangeAdds.setVisibility(View.VISIBLE);
            }
        }
        mPresenter.orderDetail(orderId);

        // The isRegistered check avoids registering the same subscriber twice if initView runs
        // again. EventBus then delivers MessageEvent posts to the Event method below.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Traders and agents see the payment price and hide the install grant; electricians see
        // the reverse. All three roles show the electrician block, which settleDataToView may hide
        // again for order type "1". Any other role keeps the layout defaults.
        switch (GlobalFieldShareCenter.getRole()) {
            case "trader":
                llOrderInstallGrant.setVisibility(View.GONE);
                llOrderPaymentPrice.setVisibility(View.VISIBLE);
                llElectricianThing.setVisibility(View.VISIBLE);
                break;
            case "agent":
                llOrderInstallGrant.setVisibility(View.GONE);
                llOrderPaymentPrice.setVisibility(View.VISIBLE);
                llElectricianThing.setVisibility(View.VISIBLE);
                break;
            case "electric":
                llOrderInstallGrant.setVisibility(View.VISIBLE);
                llOrderPaymentPrice.setVisibility(View.GONE);
                llElectricianThing.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // Runs before the detail arrives, so button choice depends only on the Intent's code.
        // settleDataToView can later hide the confirm-receipt button shown here.
        textViewVisible(code);

        // Sets the total label to "合计：" ("Total:").
        tvOrderWhichText.setText("合计：");

        rvGoods.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvGoods.addItemDecoration(new DividerItemDecoration(context, ContextCompat.getColor(context, R.color.gray1)));
        //这里无Data
        adapter = new OrderDetailAdapter(null, this);
        rvGoods.setAdapter(adapter);
    }

    /**
     * Shows the action buttons for a status code. It only ever makes them visible, or in case "5"
     * sets after-sale explicitly, so any button not named for a code keeps its layout visibility.
     * Codes outside "0" to "8" change nothing.
     */
    private void textViewVisible(String code) {
        switch (Regexp.checkStr(code)) {
            // Code "0": everyone gets refuse. A trader also gets confirm-examine, and an agent
            // also gets to-pay.
            case "0":
                tvOrderDetailRefuseOrder.setVisibility(View.VISIBLE);
                if (GlobalFieldShareCenter.getRole().equals("trader")) {
                    tvOrderDetailConfirmExamine.setVisibility(View.VISIBLE);
                } else if (GlobalFieldShareCenter.getRole().equals("agent")) {
                    tvOrderDetailToPay.setVisibility(View.VISIBLE);
                }
                break;
            case "1":
                tvOrderDetailDelete.setVisibility(View.VISIBLE);
                break;
            case "2":
                tvOrderDetailApplyToCancel.setVisibility(View.VISIBLE);
                break;
            case "3":
                tvOrderDetailApplyToCancel.setVisibility(View.VISIBLE);
                break;
            // Code "4": logistics for all roles, and confirm receipt for every role except
            // "electric".
            case "4":
                tvOrderDetailLogistics.setVisibility(View.VISIBLE);
                if (!GlobalFieldShareCenter.getRole().equals("electric")) {
                    tvOrderDetailConfirmReceipt.setVisibility(View.VISIBLE);
                }
                break;
            // Code "5": after-sale is first shown, then shown or hidden again by refundType.
            // Example: refundType "0" ends with the button gone, and any other value leaves it
            // visible. Only electricians get the install-grant button.
            case "5":
                tvOrderDetailLogistics.setVisibility(View.VISIBLE);
                tvOrderDetailAfterSale.setVisibility(View.VISIBLE);
                if (GlobalFieldShareCenter.getRole().equals("electric"))
                    tvOrderDetailInstallGrant.setVisibility(View.VISIBLE);
                if (Regexp.checkStr(refundType).equals("0"))//refundType 为 0 时隐藏申请售后
                {
                    tvOrderDetailAfterSale.setVisibility(View.GONE);
                } else {
                    tvOrderDetailAfterSale.setVisibility(View.VISIBLE);
                }
                break;
            // Code "6": the cancel-pending button, which only closes the screen when tapped, plus
            // confirm-cancel for every role except "electric".
            case "6":
                tvAlmostApplyCancel.setVisibility(View.VISIBLE);
                if (!GlobalFieldShareCenter.getRole().equals("electric")) tvOrderDetailConfirmCancel.setVisibility(View.VISIBLE);
                break;
            case "7":
                tvOrderDetailDelete.setVisibility(View.VISIBLE);
                break;
            case "8":
                tvOrderDetailApplyToCancel.setVisibility(View.VISIBLE);
                tvOrderDetailToPay.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Presenter callback with the loaded detail. It builds the step bar and keeps the recipient's
     * name, phone and address for a later audit submit. It then shows the shipping state and
     * address and fills the remaining views.
     */
    @Override
    public void getOrderInfoDetailSuccess(ResponseBean<OrderInfoDetailBean> responseBean) {

        stepView(responseBean);
        address = responseBean.getResult().getOrderDetail().getAddress();
        addressee = responseBean.getResult().getOrderDetail().getAddressee();
        addresseephone = responseBean.getResult().getOrderDetail().getAddresseePhone();

        tvShippingState.setText(Regexp.checkStr(responseBean.getResult().getShippingState()));
        tvShippingAddress.setText(Regexp.checkStr(responseBean.getResult().getShippingAddress()));
        // "未有地址信息" ("no address info") is the shipping address text that hides the view-logistics
        // row. The other logistics button, shown by status code, is not affected.
        if (Regexp.checkStr(responseBean.getResult().getShippingAddress()).equals("未有地址信息"))
            llViewLogistics.setVisibility(View.GONE);
        settleDataToView(responseBean);
    }

    /**
     * Fills the detail views from the response. It sets visibility, maps the user type to the
     * prices shown, adds the franchise suffix to names and hides empty info rows. Hiding here
     * never gets undone, so a row hidden once stays hidden for this activity.
     */
    @SuppressLint("SetTextI18n")
    private void settleDataToView(ResponseBean<OrderInfoDetailBean> responseBean) {
        //代理商是否显示应付金额
        if (Regexp.checkStr(GlobalFieldShareCenter.getRole()).equals("agent") && Regexp.checkStr(responseBean.getResult().getShowTraderPrice()).equals("1")) {
            llOrderShouldPrice.setVisibility(View.VISIBLE);
            tvOrderDetailConfirmReceipt.setVisibility(View.GONE);
        } else
            llOrderShouldPrice.setVisibility(View.GONE);

        OrderInfoDetailBean.OrderDetailBean orderDetail = responseBean.getResult().getOrderDetail();
        // Order type "1" hides the electrician block and the electrician name line. Further down,
        // the same type also shows tvChangeFlag.
        if (Regexp.checkStr(orderDetail.getOrderTypeCode()).equals("1")) {
            llElectricianThing.setVisibility(View.GONE);
            tvLinkName.setVisibility(View.GONE);
        }
        tvElectricNameAndElectricPhone.setText(orderDetail.getElectricName() + "  " + orderDetail.getElectricPhone());
        tvElectricAddress.setText(orderDetail.getElectricAddress());

        tvOrderGoodsCount.setText("数量x" + orderDetail.getCount());
        tvOrderTotalPrice.setText("￥" + orderDetail.getTotalPrice());

        tvShouldPrice.setText("￥" + orderDetail.getTraderPrice());

        // userType picks which price both total fields show: 1 uses the agent price, 2 the trader
        // price and 3 the total price. Any other value leaves both fields as they were.
        int userType = responseBean.getResult().getUserType();
        //判断userType
        if (userType == 1) {
            tvOrderAllPrice.setText("￥" + orderDetail.getAgentPrice());
            tvOrderPaymentPrice.setText("￥" + orderDetail.getAgentPrice());
        } else if (userType == 2) {
            tvOrderAllPrice.setText("￥" + orderDetail.getTraderPrice());
            tvOrderPaymentPrice.setText("￥" + orderDetail.getTraderPrice());
        } else if (userType == 3) {
            tvOrderAllPrice.setText("￥" + orderDetail.getTotalPrice());
            tvOrderPaymentPrice.setText("￥" + orderDetail.getTotalPrice());
        }

        tvOrderDetailUserName.setText(orderDetail.getUserName());

        // Franchise fund status "-1", "1" or "2" appends "(加盟)" (franchised) to the link name;
        // anything else appends "(未加盟)" (not franchised). The user name also gets the suffix only
        // when it equals the link name.
        switch (Regexp.checkStr(orderDetail.getFranchiseFundStatus())) {
            case "-1":
            case "1":
            case "2":
                tvLinkName.setText("电工：" + Regexp.checkNone(orderDetail.getLinkName()) + "(加盟)");
                tvOrderDetailLinkName.setText(orderDetail.getLinkName() + "(加盟)");
                if (Regexp.checkNone(orderDetail.getLinkName()).equals(Regexp.checkNone(orderDetail.getUserName()))) {
                    tvOrderDetailUserName.setText(Regexp.checkNone(orderDetail.getUserName()) + "(加盟)");
                }

                break;

            default:
                tvLinkName.setText("电工：" + Regexp.checkNone(orderDetail.getLinkName()) + "(未加盟)");
                tvOrderDetailLinkName.setText(Regexp.checkNone(orderDetail.getLinkName()) + "(未加盟)");
                if (Regexp.checkNone(orderDetail.getLinkName()).equals(Regexp.checkNone(orderDetail.getUserName()))) {
                    tvOrderDetailUserName.setText(Regexp.checkNone(orderDetail.getUserName()) + "(未加盟)");
                }
                break;
        }
        if (Regexp.checkStr(orderDetail.getOrderTypeCode()).equals("1")) {
            tvChangeFlag.setVisibility(View.VISIBLE);
        } else {
            tvChangeFlag.setVisibility(View.GONE);
        }

        tvOrderInstallGrant.setText("￥" + orderDetail.getGrants());

        tvUserNameAndUserPhone.setText(orderDetail.getAddressee() + " " + orderDetail.getAddresseePhone());
        tvUserAddress.setText(orderDetail.getAddress());

        tvOrderDetailOrderNum.setText(orderDetail.getOrderNum());
        tvOrderDetailPlaceTime.setText(orderDetail.getPlaceTime());
        tvOrderDetailCancelTime.setText(orderDetail.getCancelTime());
        tvOrderDetailPayTime.setText(orderDetail.getPayTime());
        tvOrderDetailSendTime.setText(orderDetail.getSendTime());
        tvOrderDetailFinishTime.setText(orderDetail.getFinishTime());
        tvOrderDetailRepriceAmount.setText("￥" + orderDetail.getReplacementAmount());
        tvOrderDetailRemark.setText(Regexp.checkNone(orderDetail.getComment()));

        if (TextUtils.isEmpty(orderDetail.getOrderNum())) {
            llOrderDetail1.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(orderDetail.getPlaceTime())) {
            llOrderDetail2.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(orderDetail.getPayTime())) {
            llOrderDetail3.setVisibility(View.GONE);
        }
        // Row 4 is hidden for an empty pay type here, and also below for pay type "0" even though
        // its text is set.
        if (TextUtils.isEmpty(orderDetail.getPayType())) {
            llOrderDetail4.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(orderDetail.getCancelTime())) {
            llOrderDetail5.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(orderDetail.getSendTime())) {
            llOrderDetail6.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(orderDetail.getFinishTime())) {
            llOrderDetail7.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(orderDetail.getUserName())) {
            llOrderDetail8.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(orderDetail.getLinkName())) {
            llOrderDetail9.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(orderDetail.getReplacementAmount())) {
            llOrderDetail10.setVisibility(View.GONE);
        }


        // Maps the pay type code to a display name: "0" offline, "1" WeChat Pay, "2" Alipay, "3"
        // franchise fund. Other codes leave the text as the layout has it.
        switch (Regexp.checkStr(orderDetail.getPayType())) {
            case "0":
                llOrderDetail4.setVisibility(View.GONE);
                tvOrderDetailPayType.setText("线下支付");
                break;
            case "1":
                tvOrderDetailPayType.setText("微信");
                break;
            case "2":
                tvOrderDetailPayType.setText("支付宝");
                break;
            case "3":
                tvOrderDetailPayType.setText("加盟金");
                break;
            default:
                break;
        }

        List<OrderInfoDetailBean.CategorysBean> categoryList = responseBean.getResult().getCategorys();
        // The list is used only if it is non-empty and its first element is non-null. Otherwise
        // the adapter gets the empty layout and null data, so a list of only null entries also
        // shows as empty.
        if (categoryList != null && categoryList.size() > 0 && categoryList.get(0) != null)
            adapter.setNewData(categoryList);
        else {
            adapter.setEmptyView(R.layout.empty_layout, rvGoods);
            adapter.setNewData(null);
        }
    }

    /**
     * 订单操作成功
     */
    @Override
    public void orderCommonOperateSuccess() {
        // Called after any successful delete, cancel, confirm-cancel, receipt, refuse or submit
        // operation. The screen closes rather than reloading the detail.
        finish();
    }

    /**
     * Turns each process entry into a StepBean and sets up the step bar's colors and icons. The
     * status string maps to the bean's int: "0" to 2, "1" to 0, "2" to 1, and "3", "4" or "5" to
     * -1. Entries with any other status are left out of the bar.
     */
    private void stepView(ResponseBean<OrderInfoDetailBean> responseBean) {

        List<OrderInfoDetailBean.ProcessBean> process = responseBean.getResult().getProcess();
        for (int i = 0; i < process.size(); i++) {
            switch (process.get(i).getStatus()) {
                case "0":
                    myStepInfoBeans.add(new StepBean(process.get(i).getName(),
                            process.get(i).getTitle(), 2));
                    break;
                case "1":
                    myStepInfoBeans.add(new StepBean(process.get(i).getName(),
                            process.get(i).getTitle(), 0));
                    break;
                case "2":
                    myStepInfoBeans.add(new StepBean(process.get(i).getName(),
                            process.get(i).getTitle(), 1));
                    break;
                case "3":
                    myStepInfoBeans.add(new StepBean(process.get(i).getName(),
                            process.get(i).getTitle(), -1));
                    break;
                case "4":
                    myStepInfoBeans.add(new StepBean(process.get(i).getName(),
                            process.get(i).getTitle(), -1));
                    break;
                case "5":
                    myStepInfoBeans.add(new StepBean(process.get(i).getName(),
                            process.get(i).getTitle(), -1));
                    break;

                default:
                    break;
            }
        }

        // The bar gets the whole accumulated list. Both line colors and both text colors use the
        // same resources, so only the icons tell the step states apart.
        hsvStep.setStepViewTexts(myStepInfoBeans)  //总步骤
                .setTextSize(12)//set textSize
                .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(context, R.color.gray1))
                .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(context, R.color.gray1))
                .setStepViewComplectedTextColor(ContextCompat.getColor(context, R.color.black1))
                .setStepViewUnComplectedTextColor(ContextCompat.getColor(context, R.color.black1))
                .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(context, R.drawable.step_view_gray1))
                .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(context, R.drawable.step_view_blank))
                .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(context, R.drawable.step_view_green1))
                .setStepsViewIndicatorAbnormalIcon(ContextCompat.getDrawable(context, R.drawable.step_view_red1));

    }

    @Override
    public void loginAgain() {
        // Opens the login screen when the presenter reports the session must log in again; this
        // activity is left open.
        openAct(LoginActivity.class);
    }

    @OnClick({R.id.tv_orderDetail_applyToCancel, R.id.tv_orderDetail_refuseOrder, R.id.tv_orderDetail_confirmExamine,
            R.id.tv_orderDetail_confirmCancel, R.id.tv_orderDetail_afterSale, R.id.tv_orderDetail_confirm_receipt,
            R.id.tv_orderDetail_logistics, R.id.tv_orderDetail_installGrant, R.id.tv_orderDetail_delete, R.id.ll_viewLogistics,
            R.id.tv_almost_applyCancel, R.id.tv_orderDetail_toPay, R.id.tv_changeAdds})
    public void onViewClicked(View view) {
        // Both the logistics row and the logistics button open the same screen with orderId.
        // Actions that change the order go through operateOrder's confirmation dialog, while
        // navigation opens directly.
        switch (view.getId()) {
            case R.id.ll_viewLogistics://查看物流
                openActStr(ViewLogisticsActivity.class, "orderId", orderId);
                break;
            case R.id.tv_orderDetail_applyToCancel://申请取消
                operateOrder(1, "确定申请取消该订单？");
                break;
            case R.id.tv_orderDetail_delete://删除订单
                operateOrder(0, "确定删除该订单？");
                break;
            case R.id.tv_orderDetail_logistics://查看物流
                openActStr(ViewLogisticsActivity.class, "orderId", orderId);
                break;
            case R.id.tv_orderDetail_afterSale://申请售后
                // Forwards refundType along with the order id and number, so the after-sale screen
                // gets the same value that decided this button's visibility.
                openActStr(AfterSaleApplyActivity.class, "orderId", orderId, "orderNum", orderNum, "refundType", refundType);
                break;
            case R.id.tv_orderDetail_refuseOrder://拒绝订单
                operateOrder(4, "确定拒绝该订单？");
                break;
            case R.id.tv_orderDetail_confirmExamine://通过审核
                operateOrder(5, "确定通过该订单审核？");
                break;
            case R.id.tv_orderDetail_confirmCancel://确认取消
                operateOrder(2, "确定同意该订单的取消申请？");
                break;
            case R.id.tv_orderDetail_confirm_receipt://确认收货
                operateOrder(3, "确认收货？");
                break;
            case R.id.tv_almost_applyCancel:
                finish();
                break;
            case R.id.tv_orderDetail_installGrant:
                //进入我的钱包页面
                openAct(MyWalletActivity.class);
                break;
            case R.id.tv_orderDetail_toPay://去支付
                // The order number is sent under the key "ordernum" (lower case), unlike
                // "orderNum" used for after-sale, so the receiving screen must read that exact
                // key.
                openActStr(ChoosePayStyleActivity.class, "orderId", orderId, "price", price, "ordernum", orderNum);
                break;
            case R.id.tv_changeAdds:
                // Opens address management in choose mode for this order. A later
                // "updateOrderAddress" event is handled by Event below.
                openActStr(AddressManageActivity.class, "chooseAddress", "chooseAddress", "orderId", orderId);
                break;
            default:
                break;
        }
    }

    /**
     * Asks for confirmation before one order operation. Flag 0 deletes, 1 applies to cancel, 2
     * confirms a cancel, 3 confirms receipt, 4 refuses and 5 submits for audit; other flags do
     * nothing after OK. Only the OK button calls the presenter.
     */
    private void operateOrder(int flag, String title) {
        ForAllCustomDialog.Builder builder = new ForAllCustomDialog.Builder(this);
        builder.setMessage(title);
        builder.setPositiveButton(R.string.info_ok,
                (dialog, which) -> {
                    dialog.dismiss();
                    switch (flag) {
                        case 0://订单删除
                            mPresenter.orderDelete(orderId);
                            break;
                        case 1://申请取消
                            mPresenter.orderCancel(orderId);
                            break;
                        case 2://确定取消
                            mPresenter.orderConfirmCancel(orderId);
                            break;
                        case 3://确认收货
                            mPresenter.orderConfirmReceived(orderId);
                            break;
                        case 4://拒绝订单
                            mPresenter.orderRefuse(orderId);
                            break;
                        case 5://提交审核
                            // Sends the recipient captured from the detail response. These stay
                            // null if the detail has not loaded yet.
                            mPresenter.orderSubmit(orderId, addressee, addresseephone, address);
                            break;
                        default:
                            break;
                    }

                });
        builder.setNegativeButton(R.string.info_cancel,
                (dialog, which) -> dialog.dismiss());
        Dialog dialog = builder.create();
        // The dialog cannot be dismissed by back or an outside tap, so only its OK or Cancel
        // button closes it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * EventBus subscriber that reacts only to the "updateOrderAddress" tag; other tags are
     * ignored. It sets the two recipient views in the same "name phone" format as
     * settleDataToView. The addressee, phone and address fields used by orderSubmit keep their
     * values from the detail response.
     */
    @Subscribe
    public void Event(MessageEvent messageEvent) {
        if (messageEvent.getEventTag().equals("updateOrderAddress")) {
            // The event carries phone in the first message, name in the second and address in the
            // third. Swapping them would show the name and phone in the wrong order.
            String phone = messageEvent.getEventMsg();
            String name = messageEvent.getEventMsg2();
            String address = messageEvent.getEventMsg3();
            tvUserNameAndUserPhone.setText(name + " " + phone);
            tvUserAddress.setText(address);
        }
    }

    @Override
    protected int getLayoutRes() {
        // This layout must contain every view id bound above.
        return R.layout.activity_order_detail;
    }
}
