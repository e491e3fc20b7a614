/*
 * Shows a centred dialog-style screen offering two ways to place an order. A tap on either choice
 * calls openActStr for ConfirmOrderActivity with key "orderType" and value 0 or 1, then closes
 * this screen.
 */
package com.dalvidor.lionshield.ui.order;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.base.BaseDialogActivity;
import com.dalvidor.lionshield.base.BasePresenter;

public class PlaceOrderStyleActivity extends BaseDialogActivity {
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_place_order_style;
    }

    @Override
    public void initView() {
        super.initView();
        // Full width with height fitted to the content, then centred in the window.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
    }

    @OnClick({R.id.tv_normalPlaceOrder, R.id.tv_substitutionPlaceOrder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_normalPlaceOrder:
                openActStr(ConfirmOrderActivity.class, "orderType", 0);
                // finish() removes this chooser, so going back from the next screen skips it.
                finish();
                break;
            case R.id.tv_substitutionPlaceOrder:
                openActStr(ConfirmOrderActivity.class, "orderType", 1);
                finish();
                break;
            default:
                break;
        }
    }
}
