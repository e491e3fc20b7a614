/*
 * Shows after-sale goods grouped by category: each category row shows its name, number and minimum
 * money, and hosts a nested list driven by a fresh ExchangeOrReturnGoodsAdapter built from that
 * category's goods. A checkbox change in a nested list is passed up through this adapter's
 * CheckedChanged with the category's position added. At the same moment that row's tv_minMoney is
 * remembered, so a later setMinMoney call writes to it. Tapping the category name shows or hides
 * the nested list and swaps its arrow drawable. tvMinMoney starts null, so setMinMoney needs a
 * checkbox change first.
 */
package com.dalvidor.lionshield.ui.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.mvp.model.AfterSalePageBean;
import com.dalvidor.lionshield.widget.AddWidget;
import com.dalvidor.lionshield.widget.DividerItemDecoration;

import java.util.List;

public class ExchangeOrReturnAdapter extends BaseQuickAdapter<AfterSalePageBean.CategorysBean, BaseViewHolder> {

    private Activity activity;
    /**
     * Handed unchanged to every nested goods adapter this class creates.
     */
    private AddWidget.OnAddClick onAddClick;
    /**
     * Set through setCheckedChanged. While it is null, nested checkbox changes still update
     * tvMinMoney but are not forwarded.
     */
    private CheckedChanged checkedChanged;
    /**
     * Set when a goods box of a category row changes, so it holds that row's tv_minMoney.
     */
    private TextView tvMinMoney;

    /**
     * Row-level callback that carries the nested adapter's arguments plus the position of the
     * category row holding the changed goods.
     */
    public interface CheckedChanged {
        void onCheckedChanged(CompoundButton view, boolean ischecked, int goodsPosition, AfterSalePageBean.CategorysBean.GoodsBean goodsBean, int categorysPosition);
    }

    public ExchangeOrReturnAdapter(List<AfterSalePageBean.CategorysBean> data, Activity activity, AddWidget.OnAddClick onAddClick) {
        super(R.layout.layout_confirm_order_item, data);
        this.activity = activity;
        this.onAddClick = onAddClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, AfterSalePageBean.CategorysBean item) {
        helper.setText(R.id.tv_nCategoryName, item.getNCategoryName())
                .setText(R.id.tv_Number, item.getNumber());
        helper.setText(R.id.tv_minMoney, item.getMinMoney());
        final RecyclerView rv_goodsList = helper.getView(R.id.rv_goodsList);
        // A new layout manager and a new goods adapter are created on every bind, so a recycled
        // row shows the current category's goods.
        rv_goodsList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // A recycled row keeps its divider, so it is added only once.
        if (rv_goodsList.getItemDecorationCount() == 0) {
            rv_goodsList.addItemDecoration(new DividerItemDecoration(activity,
                    ContextCompat.getColor(activity, R.color.gray1)));
        }
        ExchangeOrReturnGoodsAdapter goodsAdapter = new ExchangeOrReturnGoodsAdapter(item.getGoods(), activity, onAddClick);
        goodsAdapter.bindToRecyclerView(rv_goodsList);
        // Read at bind time and captured by the lambda, so forwarded changes report the position
        // from this bind.
        final int categorysPosition = helper.getLayoutPosition();
        // Keeps this row's tv_minMoney for setMinMoney, then forwards each nested checkbox change
        // upward with categorysPosition added.
        goodsAdapter.setCheckedChanged((buttonView, isChecked, goodsPosition, goodsBean) -> {
            tvMinMoney = helper.getView(R.id.tv_minMoney);
            if (checkedChanged != null) {
                checkedChanged.onCheckedChanged(buttonView, isChecked, goodsPosition, goodsBean, categorysPosition);
            }
        });
        //设置商品列表显示或隐藏
        final TextView tv_nCategoryName = helper.getView(R.id.tv_nCategoryName);
        // Each tap reads the list's current visibility and flips it: a visible list becomes GONE
        // with icon3, otherwise it becomes VISIBLE with icon108. Bounds are set to the drawable's
        // minimum size because setCompoundDrawables draws only drawables whose bounds are already
        // set.
        tv_nCategoryName.setOnClickListener((v) -> {
            if (rv_goodsList.getVisibility() == View.VISIBLE) {
                rv_goodsList.setVisibility(View.GONE);
                Drawable drawable = activity.getResources().getDrawable(R.drawable.icon3);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_nCategoryName.setCompoundDrawables(null, null, drawable, null);
            } else {
                rv_goodsList.setVisibility(View.VISIBLE);
                Drawable drawable = activity.getResources().getDrawable(R.drawable.icon108);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_nCategoryName.setCompoundDrawables(null, null, drawable, null);
            }
        });
    }

    public void setCheckedChanged(CheckedChanged listener) {
        checkedChanged = listener;
    }

    /**
     * Writes to the view held in tvMinMoney, which belongs to the category row whose goods were
     * last checked or unchecked.
     */
    public void setMinMoney(String minMoney) {
        tvMinMoney.setText(minMoney);
    }
}
