/*
 * Runs the order confirmation screen for the trader, agent and electric roles, in a normal or
 * replacement form chosen by the "orderType" extra (1 means replacement). initView fits the layout
 * to the role from GlobalFieldShareCenter, then asks the presenter for the default address and the
 * settlement. Those results come back through getDefaultAddsSuccess and settlementSuccess;
 * settleDataToView fills the price labels and builds orderJsonMap and shoppingcartIds. The
 * electrician and address pickers are opened for a result and report back through
 * onActivityResult. The confirm click checks the inputs, completes the map and passes four JSON
 * strings to submitOrder, whose reply picks the next screen.
 */
package com.dalvidor.lionshield.ui.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.base.BaseActivity;
import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.mvp.model.DefaultAddressBean;
import com.dalvidor.lionshield.mvp.model.OrderSuccessBean;
import com.dalvidor.lionshield.mvp.model.SettlementBean;
import com.dalvidor.lionshield.mvp.presenter.ConfirmOrderPre;
import com.dalvidor.lionshield.mvp.view.ConfirmOrderView;
import com.dalvidor.lionshield.ui.adapter.ConfirmOrderAdapter;
import com.dalvidor.lionshield.ui.common.LoginActivity;
import com.dalvidor.lionshield.ui.mine.AddressManageActivity;
import com.dalvidor.lionshield.ui.mine.JoinMoneyElectricianActivity;
import com.dalvidor.lionshield.ui.mine.MyElectricianActivity;
import com.dalvidor.lionshield.utils.GlobalFieldShareCenter;
import com.dalvidor.lionshield.utils.LogUtil;
import com.dalvidor.lionshield.utils.Regexp;
import com.dalvidor.lionshield.widget.DividerItemDecoration;
import com.dalvidor.lionshield.widget.TitleLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 确认订单页面
 */
public class ConfirmOrderActivity extends BaseActivity<ConfirmOrderView, ConfirmOrderPre>implements ConfirmOrderView {

    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.tv_default_name)
    TextView tvDefaultName;
    @BindView(R.id.tv_default_Phone)
    TextView tvDefaultPhone;
    @BindView(R.id.tv_default_address)
    TextView tvDefaultAddress;
    @BindView(R.id.tv_changeAdds)
    TextView tvChangeAdds;
    @BindView(R.id.tv_electrician_name)
    TextView tvElectricianName;
    @BindView(R.id.ll_choose_electrician)
    LinearLayout llChooseElectrician;
    @BindView(R.id.rv_confirmOrder)
    RecyclerView rvConfirmOrder;
    @BindView(R.id.ll_pay_style)
    LinearLayout llPayStyle;
    @BindView(R.id.tv_product_count)
    TextView tvProductCount;
    @BindView(R.id.tv_product_price)
    TextView tvProductPrice;
    @BindView(R.id.tv_confirm_order)
    TextView tvConfirmOrder;
    @BindView(R.id.tv_order_totalPrice)
    TextView tvOrderTotalPrice;
    @BindView(R.id.tv_order_installGrant)
    TextView tvOrderInstallGrant;
    @BindView(R.id.ll_order_installGrant)
    LinearLayout llOrderInstallGrant;
    @BindView(R.id.tv_order_paymentPrice)
    TextView tvOrderPaymentPrice;
    @BindView(R.id.ll_order_paymentPrice)
    LinearLayout llOrderPaymentPrice;
    @BindView(R.id.tv_order_goodsCount)
    TextView tvOrderGoodsCount;
    @BindView(R.id.tv_order_which_text)
    TextView tvOrderWhichText;
    @BindView(R.id.tv_order_allPrice)
    TextView tvOrderAllPrice;
    @BindView(R.id.ll_order_should_price)
    LinearLayout llOrderShouldPrice;
    @BindView(R.id.ll_old_goods_amount)
    LinearLayout llOldGoodsAmount;
    @BindView(R.id.tv_shouldPrice)
    TextView tvShouldPrice;

    @BindView(R.id.et_old_goods_amount)
    EditText etOldGoodsAmount;
    @BindView(R.id.et_remark)
    EditText etRemark;

    /**
     * Built with no data in initView; rows arrive only when settlementSuccess calls setNewData.
     */
    private ConfirmOrderAdapter adapter;
    /**
     * Order fields sent on submit; stays null until the first settlement result, and each
     * settlement replaces it with a new map.
     */
    private Map<String, Object> orderJsonMap;
    /**
     * JSON array of every cart id in the settlement, in category then goods order, e.g. ids a and
     * b give ["a","b"], or "[]" when there are no categories.
     */
    private String shoppingcartIds;
    /**
     * JSON of the receiver name, phone and address, rebuilt from the address text views on each
     * confirm tap.
     */
    private String shoppingJson;
    /**
     * Copied from the default address reply; picking another address updates only the text views,
     * not these fields.
     */
    String name;
    String phone;
    String address;
    String addressId;
    int defaultAddress;
    /**
     * Set only by the electrician picker; it stays null until a pick, and agent and trader normal
     * orders cannot be submitted without it.
     */
    private String electricianId;
    String city;
    String area;
    private String orderJson;
    /**
     * originalPrice is the role's normal price; payPrice starts equal to it and becomes the
     * replacement price on a trader or agent replacement order, and it is what an agent carries to
     * the payment screen.
     */
    private String originalPrice;
    private String payPrice;
    String province;

    @Override
    protected ConfirmOrderPre createPresenter() {
        return new ConfirmOrderPre();
    }

    @SuppressLint("InflateParams")
    @Override
    public void initView() {
        super.initView();
        titleLayout.setTitle("确认订单");
        tvOrderWhichText.setText("需付款：");

        // A missing extra gives -1, which is handled like any value other than 1, as a normal
        // order.
        orderType = getIntent().getIntExtra("orderType", -1);
        LogUtil.i("ConfirmOrderActivity",orderType+"======="+GlobalFieldShareCenter.getRole());
        // checkRole runs before the replacement branch below, so on a replacement order that
        // branch hides the electrician row even for agent and trader.
        checkRole();

        // Both requests run independently; nothing here assumes which reply arrives first.
        mPresenter.addressGetDefault();
        mPresenter.settlement(orderType);
        if (orderType == 1) {
            llOldGoodsAmount.setVisibility(View.VISIBLE);
            llChooseElectrician.setVisibility(View.GONE);
            // For roles other than trader and agent, the label set above stays in place.
            if (GlobalFieldShareCenter.getRole().equals("trader")) {
                tvOrderWhichText.setText("经销商置换需付款：");
            } else if (GlobalFieldShareCenter.getRole().equals("agent")) {
                tvOrderWhichText.setText("代理商置换需付款：");
            }
        } else {
            llOldGoodsAmount.setVisibility(View.GONE);
        }
        rvConfirmOrder.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvConfirmOrder.addItemDecoration(new DividerItemDecoration(context, ContextCompat.getColor(context, R.color.gray1)));

        adapter = new ConfirmOrderAdapter(null, this);
        rvConfirmOrder.setAdapter(adapter);

    }

    /**
     * Any role not listed matches no case and keeps the layout's own visibilities. All three
     * listed roles hide the grant, payment and should-price rows; they differ only in the pay
     * style and electrician rows.
     */
    private void checkRole() {
        switch (GlobalFieldShareCenter.getRole()) {
            case "electric":
                //电工
                llOrderInstallGrant.setVisibility(View.GONE);
                llOrderPaymentPrice.setVisibility(View.GONE);
                llPayStyle.setVisibility(View.VISIBLE);
                llChooseElectrician.setVisibility(View.GONE);
                llOrderShouldPrice.setVisibility(View.GONE);
                break;
            case "agent":
                //代理商
                llOrderInstallGrant.setVisibility(View.GONE);
                llOrderPaymentPrice.setVisibility(View.GONE);
                llPayStyle.setVisibility(View.GONE);
                llChooseElectrician.setVisibility(View.VISIBLE);
                llOrderShouldPrice.setVisibility(View.GONE);
                break;
            case "trader":
                //经销商
                llOrderInstallGrant.setVisibility(View.GONE);
                llOrderPaymentPrice.setVisibility(View.GONE);
                llPayStyle.setVisibility(View.VISIBLE);
                llChooseElectrician.setVisibility(View.VISIBLE);
                llOrderShouldPrice.setVisibility(View.GONE);
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    private void settleDataToView(SettlementBean result) {
        // The same total price fills three labels, and the count fills two.
        tvProductCount.setText("共" + result.getTotalCount() + "件产品，合计：");
        tvOrderTotalPrice.setText("￥" + result.getTotalPrice());
        tvOrderAllPrice.setText("￥" + result.getTotalPrice());
        tvProductPrice.setText("￥" + result.getTotalPrice());

        tvOrderInstallGrant.setText("￥" + result.getSubsidy());
        tvOrderGoodsCount.setText("数量x" + result.getTotalCount());

        orderJsonMap = new HashMap<>();
        //需支付的钱数
        if (GlobalFieldShareCenter.getRole().equals("trader")) {
            // For a trader replacement order, "paymentprice" and originalPrice keep the normal
            // trader price while payPrice becomes the trader replacement price.
            originalPrice = result.getTraderPrice();
            payPrice = result.getTraderPrice();
            tvOrderPaymentPrice.setText("￥" + result.getTraderPrice());
            orderJsonMap.put("paymentprice", result.getTraderPrice());
            if (orderType == 1) {
                payPrice = result.getTraderReplacementPrice();
            }
        } else if (GlobalFieldShareCenter.getRole().equals("agent")) {
            originalPrice = result.getAgentPrice();
            payPrice = result.getAgentPrice();
            tvOrderPaymentPrice.setText("￥" + result.getAgentPrice());
            tvShouldPrice.setText("￥" + result.getTraderPrice());
            orderJsonMap.put("paymentprice", result.getAgentPrice());
            if (orderType == 1) {
                payPrice = result.getAgentReplacementPrice();
            }
        } else if (GlobalFieldShareCenter.getRole().equals("electric")) {
            originalPrice = result.getTotalPrice();
            payPrice = result.getTotalPrice();
            tvOrderPaymentPrice.setText("￥" + result.getTotalPrice());
            orderJsonMap.put("paymentprice", result.getTotalPrice());
        }
        //是否是置换订单，需要传置换订单需要传的参数
        if (orderType == 1) {
            orderJsonMap.put("agentPrice", result.getAgentReplacementPrice());
            orderJsonMap.put("traderPrice", result.getTraderReplacementPrice());
        } else {
            orderJsonMap.put("agentPrice", result.getAgentPrice());
            orderJsonMap.put("traderPrice", result.getTraderPrice());
        }
        orderJsonMap.put("totalPrice", result.getTotalPrice());
        orderJsonMap.put("count", result.getTotalCount());
        orderJsonMap.put("grants", result.getSubsidy());
        orderJsonMap.put("originalPrice", originalPrice);
        // Sent as text, e.g. 1 becomes "1".
        orderJsonMap.put("orderType", String.valueOf(orderType));
        Gson gson = new Gson();
        List<SettlementBean.CategorysBean> categorys = result.getCategorys();

        // Collects the cart id of every goods item across all categories into one flat list.
        List<String> list = new ArrayList<String>();
        if (categorys != null) {
            for (int j = 0; j < categorys.size(); j++) {
                List<SettlementBean.CategorysBean.GoodsBean> goods = result.getCategorys().get(j).getGoods();
                for (int i = 0; i < goods.size(); i++) {
                    list.add(goods.get(i).getShoppingcartId());
                }
            }
        }
        //购物车的json
        shoppingcartIds = gson.toJson(list);
    }

    /**
     * Set once in initView and read by settlement, confirm and label logic.
     */
    private int orderType;
    /**
     * Read from the old-goods field on every click handled below, not only on confirm.
     */
    private String replacementAmount;

    @OnClick({R.id.ll_choose_electrician, R.id.tv_changeAdds, R.id.tv_confirm_order})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        replacementAmount = etOldGoodsAmount.getText().toString().trim();
        String remark = etRemark.getText().toString().trim();
        switch (view.getId()) {
            case R.id.ll_choose_electrician:
                intent.setClass(ConfirmOrderActivity.this, MyElectricianActivity.class);
                intent.putExtra("chooseElectrician", "chooseElectrician");
                // Request codes 0 and 1 are sent, but onActivityResult matches on the result code,
                // so the picker must return result code 0 for an electrician and 1 for an address.
                startActivityForResult(intent, 0);
                break;
            case R.id.tv_changeAdds:
                intent.setClass(ConfirmOrderActivity.this, AddressManageActivity.class);
                intent.putExtra("chooseAddress", "chooseAddress");
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_confirm_order:
                String addsName = tvDefaultName.getText().toString();
                String addsPhone = tvDefaultPhone.getText().toString();
                String addsAdds = tvDefaultAddress.getText().toString();

                // Read from the text views, so this holds whichever address is on screen, default
                // or picked.
                Map<String, String> map = new HashMap<>();
                map.put("addressee", addsName);
                map.put("addresseephone", addsPhone);
                map.put("address", addsAdds);
                Gson gson = new Gson();
                shoppingJson = gson.toJson(map);

                // An empty address text stops the submit, e.g. before the default address reply
                // has arrived.
                if (TextUtils.isEmpty(addsAdds)) {
                    showToast("请选择地址");
                    return;
                }
                // A replacement order needs only the old-goods amount; a normal order needs an
                // electrician for agent and trader, and the electric role needs neither.
                if (orderType != 1) {
                    if (GlobalFieldShareCenter.getRole().equals("agent") || GlobalFieldShareCenter.getRole().equals("trader")) {
                        if (TextUtils.isEmpty(electricianId)) {
                            showToast("请选择电工");
                            return;
                        }
                    }
                } else {
                    if (TextUtils.isEmpty(replacementAmount)) {
                        showToast("请填写收旧货金额");
                        return;
                    }
                }
                // Nothing to submit until settlementSuccess has built the order.
                if (orderJsonMap == null) {
                    return;
                }
                // Put on each tap, so a later tap overwrites the earlier amount and remark instead
                // of adding to them.
                orderJsonMap.put("replacementAmount", replacementAmount);
                orderJsonMap.put("comment", remark);
                orderJson = gson.toJson(orderJsonMap);
                mPresenter.submitOrder(orderJson, shoppingcartIds, electricianId, shoppingJson);
                break;
        }
    }

    @Override
    public void getDefaultAddsSuccess(DefaultAddressBean response) {
        name = response.getName();
        phone = response.getPhone();
        address = response.getAddress();
        addressId = response.getId();
        city = response.getCity();
        area = response.getArea();
        defaultAddress = response.getDefaultaddress();
        province = response.getProvince();
        // Joined with no separators, e.g. "A省"+"B市"+"C区"+"D路1号" gives "A省B市C区D路1号". A null part
        // is left out.
        String finalAddress = Regexp.checkStr(response.getProvince()) + Regexp.checkStr(response.getCity()) + Regexp.checkStr(response.getArea()) + Regexp.checkStr(response.getAddress());

        tvDefaultName.setText(name);
        tvDefaultPhone.setText(phone);
        tvDefaultAddress.setText(finalAddress);
    }

    @Override
    public void settlementSuccess(SettlementBean result) {
        // Builds the order map and cart ids before the list is filled, so a confirm tap after this
        // point has data to send.
        settleDataToView(result);

        List<SettlementBean.CategorysBean> categorys = result.getCategorys();
        // An empty layout is shown when the list is null, has no entries, or its first category is
        // null.
        if (categorys != null&&categorys.size()>0&&categorys.get(0)!= null) {
            adapter.setNewData(categorys);
        } else {
            adapter.setEmptyView(R.layout.empty_layout, rvConfirmOrder);
            adapter.setNewData(null);
        }
    }

    @Override
    public void submitOrderSuccess(ResponseBean<OrderSuccessBean> response) {
        // isPay of 1 shows the server message and opens JoinMoneyElectricianActivity, leaving this
        // screen open and the cart uncleared. Any other value posts "cleanCart", sends an agent to
        // the payment screen with payPrice, sends other roles to the success screen with the red
        // packet values, then closes this screen.
        if (response.getResult().getIsPay() == 1) {
            showToast(response.getMessage());
            openAct(JoinMoneyElectricianActivity.class);
        } else {
            EventBus.getDefault().post("cleanCart");
            if (GlobalFieldShareCenter.getRole().equals("agent")) {
                Intent intent = new Intent();
                intent.setClass(ConfirmOrderActivity.this, ChoosePayStyleActivity.class);
                intent.putExtra("orderId", response.getResult().getOrderId());
                intent.putExtra("price", payPrice);
                intent.putExtra("ordernum", response.getResult().getOrdernum());
                startActivity(intent);
            } else {
                openActStr(PlaceOrderSuccessActivity.class,
                        "redPrice", Regexp.checkStr(response.getResult().getRedPrice()),
                        "redId", Regexp.checkStr(response.getResult().getRedId()));
            }
            finish();
        }
    }

    @Override
    public void loginAgain() {
        openAct(LoginActivity.class);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return with no data intent changes nothing.
        if (data == null) {
            return;
        }
        switch (resultCode) {
            case 0:
                String phone = data.getStringExtra("phone");
                String name = data.getStringExtra("name");
                // Joined with one space, e.g. name "N" and phone "P" give "N P"; a missing extra
                // is concatenated as "null".
                String electricianName = name + " " + phone;
                electricianId = data.getStringExtra("electricianId");

                tvElectricianName.setText(electricianName);
                break;
            case 1:
                // The picked address goes only to the text views, which the confirm tap reads.
                String addsName = data.getStringExtra("defaultName");
                String addsPhone = data.getStringExtra("defaultPhone");
                String addsAdds = data.getStringExtra("defaultAddress");

                tvDefaultName.setText(addsName);
                tvDefaultPhone.setText(addsPhone);
                tvDefaultAddress.setText(addsAdds);
                break;

        }
    }
}
