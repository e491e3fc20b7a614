/*
 * Lets the user choose the kind of after-sales request for an order. The order id and number come
 * from the launching intent and are passed on unchanged to ExchangeOrReturnGoodsActivity, with
 * "goods" set to "return" or "exchange". The instructions row opens AgreementActivity with its
 * title. Choosing return or exchange finishes this screen, while viewing the instructions leaves
 * it in place to return to.
 */
package com.dalvidor.lionshield.ui.aftersale;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.base.BaseActivity;
import com.dalvidor.lionshield.base.BasePresenter;
import com.dalvidor.lionshield.ui.mine.AgreementActivity;
import com.dalvidor.lionshield.widget.TitleLayout;

public class AfterSaleApplyActivity extends BaseActivity {


    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.ll_return_goods)
    LinearLayout llReturnGoods;
    @BindView(R.id.ll_exchange_goods)
    LinearLayout llExchangeGoods;
    @BindView(R.id.ll_after_sale_instructions)
    LinearLayout llAfterSaleInstructions;
    /**
     * Either may be null when the intent lacks the extra; they are forwarded as they are.
     */
    private String orderId;
    private String orderNum;

    @Override
    public void initView() {
        super.initView();
        titleLayout.setTitle("售后申请");
        orderId = getIntent().getStringExtra("orderId");
        orderNum = getIntent().getStringExtra("orderNum");
        // A refundType of "2" shows the return option and "1" hides it. Null or any other value
        // leaves the visibility set in the layout.
        String refundType = getIntent().getStringExtra("refundType");
        if (null != refundType) {
            if (refundType.equals("2")) {
                llReturnGoods.setVisibility(View.VISIBLE);
            } else if (refundType.equals("1")) {
                llReturnGoods.setVisibility(View.GONE);
            }
        }
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_after_sale_apply;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    @OnClick({R.id.ll_return_goods, R.id.ll_exchange_goods, R.id.ll_after_sale_instructions})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_return_goods://我要退货
                // Finishing after the launch means going back from the return form skips this
                // chooser.
                openActStr(ExchangeOrReturnGoodsActivity.class, "goods", "return", "orderId", orderId, "orderNum", orderNum);
                finish();
                break;
            case R.id.ll_exchange_goods://我要换货
                openActStr(ExchangeOrReturnGoodsActivity.class, "goods", "exchange", "orderId", orderId, "orderNum", orderNum);
                finish();
                break;
            case R.id.ll_after_sale_instructions://售后说明
                // Only the title extra is passed, and this screen stays open underneath.
                openActStr(AgreementActivity.class, "title", "售后说明");
                break;
        }
    }
}
