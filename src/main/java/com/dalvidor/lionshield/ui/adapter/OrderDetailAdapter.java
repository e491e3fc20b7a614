/*
 * Shows each product category of an order detail as a header with name, number and minimum money
 * above a nested vertical list of its goods built by OrderDetailGoodsAdapter. Tapping the category
 * name collapses or expands that nested list and swaps the icon drawn at the right of the name.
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
import com.dalvidor.lionshield.mvp.model.OrderInfoDetailBean;
import com.dalvidor.lionshield.widget.DividerItemDecoration;

import java.util.List;

public class OrderDetailAdapter extends BaseQuickAdapter<OrderInfoDetailBean.CategorysBean, BaseViewHolder> {

    /**
     * Supplies the context for the layout manager, the divider colour, goods image loading and the
     * toggle icons.
     */
    private Activity activity;

    public OrderDetailAdapter(List<OrderInfoDetailBean.CategorysBean> data,Activity activity) {
        super(R.layout.layout_confirm_order_item, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderInfoDetailBean.CategorysBean item) {
        helper.setText(R.id.tv_nCategoryName,item.getNCategoryName())
                .setText(R.id.tv_Number,item.getNumber());
        helper.setText(R.id.tv_minMoney,item.getMinMoney());

        // A new layout manager and goods adapter are installed on every bind, so a recycled row's
        // inner list reflects the current category.
        RecyclerView recyclerview_goodsList = helper.getView(R.id.rv_goodsList);
        recyclerview_goodsList.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false));
        // Uses the activity both for the layout manager and to resolve the divider colour.
        // A recycled row keeps its divider, so it is added only once.
        if (recyclerview_goodsList.getItemDecorationCount() == 0) {
            recyclerview_goodsList.addItemDecoration(new DividerItemDecoration(activity, ContextCompat.getColor(activity,R.color.gray1)));
        }
        OrderDetailGoodsAdapter goodsAdapter = new OrderDetailGoodsAdapter(item.getGoods(), activity);
        // bindToRecyclerView attaches the goods adapter to this list and sets it as the list's
        // adapter.
        goodsAdapter.bindToRecyclerView(recyclerview_goodsList);

        TextView textView = helper.getView(R.id.tv_nCategoryName);
        // The toggle reads the list's current visibility: visible becomes gone with icon3,
        // anything else becomes visible with icon108; the listener is replaced on each bind and
        // captures this row's views.
        textView.setOnClickListener(view -> {
                if (recyclerview_goodsList.getVisibility() == View.VISIBLE) {
                    recyclerview_goodsList.setVisibility(View.GONE);//隐藏
                    //这是为了改变状态时，设置不同的图顶，从而改变状态
                    Drawable drawable = activity.getResources().getDrawable(R.drawable.icon3);
                    // setCompoundDrawables draws nothing useful without bounds, so each drawable
                    // is sized to its minimum width and height before being placed on the right.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    textView.setCompoundDrawables(null, null, drawable, null);
                }else {
                    recyclerview_goodsList.setVisibility(View.VISIBLE);
                    Drawable drawable2 = activity.getResources().getDrawable(R.drawable.icon108);
                    drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                    textView.setCompoundDrawables(null, null, drawable2, null);
                }
        });
    }
}
