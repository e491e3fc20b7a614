/*
 * Shows the screen that follows a placed order. initView sets the title, and when the intent
 * carries a non-empty "redId" extra it opens GetRedPacketActivity straight away with that id and
 * the "redPrice" amount. Both buttons close this screen, and one of them also opens OrderActivity.
 */
package com.dalvidor.lionshield.ui.order;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.base.BaseActivity;
import com.dalvidor.lionshield.base.BasePresenter;
import com.dalvidor.lionshield.ui.mine.GetRedPacketActivity;
import com.dalvidor.lionshield.widget.TitleLayout;

public class PlaceOrderSuccessActivity extends BaseActivity {
    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_place_order_success;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        titleLayout.setTitle("下单成功");
        String id = getIntent().getStringExtra("redId");
        String money = getIntent().getStringExtra("redPrice");
        // Only the id is checked; money is passed along even when it is null or empty.
        if (!TextUtils.isEmpty(id)) {
            openActStr(GetRedPacketActivity.class,"id",id,"money",money);
        }
    }

    @OnClick({R.id.tv_checkOrder, R.id.tv_backOrder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_checkOrder:
                // Because this screen is finished, pressing back from OrderActivity does not
                // return to the success page.
                finish();
                openAct(OrderActivity.class);
                break;
            case R.id.tv_backOrder:
                finish();
                break;
        }
    }
}
