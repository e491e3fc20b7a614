package com.dalvidor.lionshield.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvidor.lionshield.R;

import java.math.BigDecimal;

/**
 * Cart bar of the ordering page: badge, total amount and the car_commit button. A tap opens the
 * cart list given to hideCartContainer, or closes it when open.
 */
public class ShopCarView extends LinearLayout {

    private TextView tvBadge;

    private TextView tvAmount;

    private LinearLayout cartContainer;

    private View blackView;

    public ShopCarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.widget_shop_car, this);
        tvBadge = findViewById(R.id.widget_car_badge);
        tvAmount = findViewById(R.id.widget_car_amount);
    }

    /**
     * Keeps the cart list and the dim view, hides both; a tap on the dim view hides them again.
     */
    public void hideCartContainer(LinearLayout container, View blackView) {
        this.cartContainer = container;
        this.blackView = blackView;
        setCartVisible(false);
        blackView.setOnClickListener(v -> setCartVisible(false));
    }

    private void setCartVisible(boolean visible) {
        if (cartContainer != null) {
            cartContainer.setVisibility(visible ? VISIBLE : GONE);
            blackView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    @Override
    public boolean performClick() {
        // 展开购物车，已展开则收起
        if (cartContainer != null) {
            setCartVisible(cartContainer.getVisibility() != VISIBLE);
        }
        return super.performClick();
    }

    public void showBadge(int count) {
        tvBadge.setText(String.valueOf(count));
        tvBadge.setVisibility(count > 0 ? VISIBLE : GONE);
    }

    public void updateAmount(int count, BigDecimal amount) {
        tvAmount.setText("¥" + amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
    }
}
