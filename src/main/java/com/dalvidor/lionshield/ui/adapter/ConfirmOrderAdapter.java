/*
 * Builds the order confirmation screen as expandable category rows. Each row shows the category
 * name, count and minimum amount, above a nested goods list drawn by ConfirmOrderGoodsAdapter.
 * Tapping the name collapses or expands that list and swaps the arrow icon. It follows the same
 * structure as AfterSaleDetailAdapter, but takes settlement data instead of refund data.
 */
package com.dalvidor.lionshield.ui.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.mvp.model.SettlementBean;
import com.dalvidor.lionshield.widget.DividerItemDecoration;

import java.util.List;

public class ConfirmOrderAdapter extends BaseQuickAdapter<SettlementBean.CategorysBean, BaseViewHolder> {
    private Activity activity;

    public ConfirmOrderAdapter(List<SettlementBean.CategorysBean> data, Activity activity) {
        super(R.layout.layout_confirm_order_item, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, SettlementBean.CategorysBean item) {
        helper.setText(R.id.tv_nCategoryName,item.getNCategoryName())
                .setText(R.id.tv_Number,item.getNumber());
        helper.setText(R.id.tv_minMoney, item.getMinMoney());

        RecyclerView rvGoodsList = helper.getView(R.id.rv_goodsList);
        // A new LayoutManager and a new goods adapter are set on every bind, so a reused row never
        // shows the previous category's goods.
        rvGoodsList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // A recycled row keeps its divider, so it is added only once.
        if (rvGoodsList.getItemDecorationCount() == 0) {
            rvGoodsList.addItemDecoration(new DividerItemDecoration(activity, ContextCompat.getColor(activity, R.color.gray1)));
        }
        // Each category row gets its own ConfirmOrderGoodsAdapter, built from that category's
        // goods.
        new ConfirmOrderGoodsAdapter(item.getGoods(),activity).bindToRecyclerView(rvGoodsList);

        TextView tvDirector = helper.getView(R.id.tv_nCategoryName);
        // The toggle reads its state from the list's visibility. Visible collapses the list and
        // shows icon3; hidden expands it and shows icon108. Nothing resets this state when the row
        // is bound again.
        tvDirector.setOnClickListener(v -> {
            if (rvGoodsList.getVisibility() == View.VISIBLE){
                rvGoodsList.setVisibility(View.GONE);

                Drawable drawable = activity.getResources().getDrawable(R.drawable.icon3);
                /// 这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvDirector.setCompoundDrawables(null, null, drawable, null);

            }else {
                rvGoodsList.setVisibility(View.VISIBLE);

                Drawable drawable = activity.getResources().getDrawable(R.drawable.icon108);
                /// 这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvDirector.setCompoundDrawables(null, null, drawable, null);
            }


        });

    }
}
