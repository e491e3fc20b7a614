/*
 * Shows the series categories as radio buttons where only the row at the selected position is
 * checked, starting with position 0.
 */
package com.dalvidor.lionshield.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.mvp.model.PlaceOrderSeriesBean;

import java.util.List;

public class PlaceOrderSeriesAdapter extends BaseQuickAdapter<PlaceOrderSeriesBean, BaseViewHolder> {
    private int selected = 0;
    public PlaceOrderSeriesAdapter(List<PlaceOrderSeriesBean> data) {
        super(R.layout.layout_place_order_series_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlaceOrderSeriesBean item) {
        // Every row is explicitly checked or unchecked by comparing its layout position with
        // selected, so recycled rows never keep a stale check.
        int layoutPosition = helper.getLayoutPosition();
        helper.setText(R.id.rb_placeOrder_series,item.getCategoryName());
        if(selected == layoutPosition){
            helper.setChecked(R.id.rb_placeOrder_series,true);
        }else {
            helper.setChecked(R.id.rb_placeOrder_series,false);
        }
    }

    /**
     * Rebinds the whole list so both the old and new rows update; setSelection(2) unchecks row 0
     * and checks row 2.
     */
    public void setSelection(int selected){
        this.selected = selected;
        notifyDataSetChanged();
    }
}
