/*
 * A plus/minus quantity stepper view that edits the selected count of an order item, a
 * shopping-cart entry or an after-sale item. A caller binds an item through one of the setData
 * overloads, which sets the shared count and the shown number. The two buttons then move count by
 * one, write it back into whichever beans are bound, and notify the OnAddClick listener if one was
 * given. For order items, an optional add-to-cart TextView is enabled only while the count is
 * above zero.
 */
package com.dalvidor.lionshield.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.mvp.model.AfterSalePageBean;
import com.dalvidor.lionshield.mvp.model.PlaceOrderGoodsBean;
import com.dalvidor.lionshield.mvp.model.ShoppingCartListBean;
import com.dalvidor.lionshield.utils.LogUtil;
import com.dalvidor.lionshield.utils.ToastUtil;

/**
 * 加减wodget
 */
public class AddWidget extends LinearLayout {

    private EditText tvCount;

    private OnAddClick onAddClick;

    /**
     * Each setData overload fills one of these three beans. The listeners act on every bean that
     * is non-null.
     */
    private PlaceOrderGoodsBean.GoodsListBean.DataBean goodsBean;

    private ShoppingCartListBean.DataBean shopDataBean;

    private AfterSalePageBean.CategorysBean.GoodsBean afterSalePageBean;

    RadioButton rbSub;

    RadioButton rbAdd;

    /**
     * Supplied only by the order-item setData. It stays null for the other kinds, so every use of
     * it is null-checked.
     */
    private TextView tvAddCart;

    /**
     * Working quantity shared by both buttons. Cart and after-sale clicks reload it from their
     * bean first; for an order item it keeps the value from setData, earlier clicks and typed
     * input.
     */
    private long count;

    public AddWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as the parent lets the findViewById calls below find the
        // stepper's children.
        LayoutInflater.from(context).inflate(R.layout.view_addwidget, this);


        tvCount = findViewById(R.id.tv_count);
        rbSub = findViewById(R.id.rb_sub);
        rbAdd = findViewById(R.id.rb_add);

        tvCount.clearFocus();

        // Typed input is copied only into the order bean and count. Cart and after-sale beans
        // change only through the buttons.
        tvCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is read fresh from the field, so typed digits and values set by the
                // buttons both pass through this watcher.
                String str = tvCount.getText().toString().trim();
                if (!TextUtils.isEmpty(str)) {
                    if (goodsBean != null) {
                        goodsBean.setSelectCount(Long.parseLong(str));
                        count = Long.parseLong(str);
                        if ((tvAddCart != null) && (Long.parseLong(str)==0)){
                            tvAddCart.setEnabled(false);
                        }else if ((tvAddCart != null) &&(Long.parseLong(str)>0) ) {
                            tvAddCart.setEnabled(true);
                        }
                    }
                }
                // An emptied field is reset to "0". That setText runs this watcher again, which
                // for an order item then stores 0 and disables tvAddCart.
                if (TextUtils.isEmpty(str)) {
                    tvCount.setText("0");
                    if (tvAddCart != null)
                    tvAddCart.setEnabled(false);
                }
            }
        });

        tvCount.setOnFocusChangeListener((v, hasFocus) -> {
            LogUtil.i("AddWidget", hasFocus + "==========hasFocus");

            // Leaving an empty field also restores "0", so the field never stays blank after
            // editing.
            if (!hasFocus) {
                if (TextUtils.isEmpty(tvCount.getText().toString().trim())) {
                    tvCount.setText("0");
                }
            }
        });


        rbAdd.setOnClickListener((view) -> {

            // Cart entries reload count from getCount, the same value their setData displays, so
            // the step starts from the shown number.
            if (shopDataBean != null) {
                count = shopDataBean.getCount();
            }

            if (afterSalePageBean != null) {
                count = afterSalePageBean.getSelectCount();
                // The purchased quantity is stored as a string. For example, with 3 bought and 3
                // already selected, the toast shows and nothing changes.
                long stockNumber = Long.parseLong(afterSalePageBean.getGoodsCountX());
                if (count >= stockNumber) {
                    ToastUtil.showToast("退换货数量不能大于购买的数量");
                    return;
                }
            }

            LogUtil.i("AddWidget", count + "============");

            // For an order item at 0, this gives 1; its bean then stores 1 and tvAddCart becomes
            // enabled.
            count += 1;

            tvCount.setText(String.valueOf(count));
            if (goodsBean != null) {
                goodsBean.setSelectCount(count);
                if ((tvAddCart != null) && (count==0)){
                    tvAddCart.setEnabled(false);
                }else if ((tvAddCart != null) && (count>0)) {
                    tvAddCart.setEnabled(true);
                }
            }
            if (shopDataBean != null) {
                shopDataBean.setSelectCount(count);
            }
            if (afterSalePageBean != null) {
                afterSalePageBean.setSelectCount(count);
            }
            // All three overloads are called, so the listener gets null for each item kind that is
            // not bound and has to tolerate it.
            if (onAddClick != null) {
                onAddClick.onAddClick(goodsBean);
                onAddClick.onAddClick(shopDataBean);
                onAddClick.onAddClick(afterSalePageBean);
            }
        });

        rbSub.setOnClickListener((view) -> {

            if (shopDataBean != null) {
                count = shopDataBean.getCount();
            }

            if (afterSalePageBean != null) {
                count = afterSalePageBean.getSelectCount();
                // After-sale items cannot drop below 1 and get a toast. Every other kind simply
                // stops at 0 below.
                if (count == 1) {
                    ToastUtil.showToast("退换货数量不能小于1件");
                    return;
                }
            }

            if (count == 0) {
                return;
            }
            count -= 1;
            tvCount.setText(String.valueOf(count));
            if (goodsBean != null) {
                goodsBean.setSelectCount(count);
                if ((tvAddCart != null) && (count==0)){
                    tvAddCart.setEnabled(false);
                }else if ((tvAddCart != null) && (count>0)) {
                    tvAddCart.setEnabled(true);
                }
            }
            if (shopDataBean != null) {
                shopDataBean.setSelectCount(count);
            }
            if (afterSalePageBean != null) {
                afterSalePageBean.setSelectCount(count);
            }
            if (onAddClick != null) {
                onAddClick.onSubClick(goodsBean);
                onAddClick.onSubClick(shopDataBean);
                onAddClick.onSubClick(afterSalePageBean);
            }
        });
    }

    /**
     * 清空数据回到初始值
     */
    public void clearCart() {
        // This check covers the one-argument constructor, which inflates no layout and leaves
        // tvCount null.
        if (tvCount != null) {
            tvCount.setText("0");
            count = 0;
        }
    }

    /**
     * Only the layout constructor inflates view_addwidget and wires the listeners; this one sets
     * up neither.
     */
    public AddWidget(Context context) {
        super(context);
    }

    public void setData(OnAddClick onAddClick, PlaceOrderGoodsBean.GoodsListBean.DataBean goodsBean, TextView tvAddCart) {
        this.goodsBean = goodsBean;
        this.onAddClick = onAddClick;
        this.tvAddCart = tvAddCart;
        // Order items start from their stored selection, so a rebound view keeps the earlier
        // choice.
        count = this.goodsBean.getSelectCount();
        tvCount.setText(String.valueOf(count));
    }

    /**
     * Binds an after-sale item. The field shows the chosen count, getSelectCount, which the
     * first bind sets to getGoodsCountX.
     */
    public void setData(OnAddClick onAddClick, AfterSalePageBean.CategorysBean.GoodsBean goodsBean) {

        this.afterSalePageBean = goodsBean;
        this.onAddClick = onAddClick;
        count = this.afterSalePageBean.getSelectCount();
        tvCount.setText(String.valueOf(count));
    }

    public void setData(OnAddClick onAddClick, ShoppingCartListBean.DataBean goodsBean) {
        this.shopDataBean = goodsBean;
        this.onAddClick = onAddClick;
        // Here count takes getSelectCount, but the field shows getCount; the next click reloads
        // count from getCount anyway.
        count = this.shopDataBean.getSelectCount();
        tvCount.setText(String.valueOf(this.shopDataBean.getCount()));
    }


    /**
     * Each handler receives the bean that was just updated, or null when that kind of item is not
     * bound.
     */
    public interface OnAddClick {
        void onAddClick(PlaceOrderGoodsBean.GoodsListBean.DataBean goodsBean);

        void onSubClick(PlaceOrderGoodsBean.GoodsListBean.DataBean goodsBean);

        void onAddClick(ShoppingCartListBean.DataBean shopDataBean);

        void onSubClick(ShoppingCartListBean.DataBean shopDataBean);

        void onAddClick(AfterSalePageBean.CategorysBean.GoodsBean goodsBean);

        void onSubClick(AfterSalePageBean.CategorysBean.GoodsBean goodsBean);
    }

    /**
     * Turning off focus blocks typing into the field, so after this call only the buttons change
     * the count.
     */
    public void setEditTextFocus() {
        tvCount.setFocusable(false);
        tvCount.setFocusableInTouchMode(false);
    }
}
