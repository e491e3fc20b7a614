/*
 * Shows a parcel's tracking trace list, each row with an acceptance time and a station text. The
 * row's position decides its styling: position 0 gets theme-orange text and the icon48 state
 * image, and every other row gets black1 text and the gray dot.
 */
package com.dalvidor.lionshield.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.mvp.model.LogisticsBean;

import java.util.List;

public class ViewLogisticsAdapter extends BaseQuickAdapter<LogisticsBean.ResultBean.TracesBean,BaseViewHolder> {
    /**
     * Used on each bind to look up the color resources.
     */
    private Context context;

    public ViewLogisticsAdapter(List<LogisticsBean.ResultBean.TracesBean> data, Context context) {
        super(R.layout.layout_view_logistics_item,data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LogisticsBean.ResultBean.TracesBean item) {
        // Both texts are set for every row; only the colors and the state icon depend on the
        // position.
        helper.setText(R.id.tv_date, item.getAcceptTime())
                .setText(R.id.tv_content, item.getAcceptStation());
        if (helper.getLayoutPosition() == 0) { //第一条高亮显示
            helper.setTextColor(R.id.tv_date, context.getResources().getColor(R.color.themeOrange))
                    .setTextColor(R.id.tv_title, context.getResources().getColor(R.color.themeOrange))
                    .setTextColor(R.id.tv_content, context.getResources().getColor(R.color.themeOrange));
            helper.setImageResource(R.id.iv_state, R.drawable.icon48);
        } else { // 复用的行恢复布局里的默认样式
            helper.setTextColor(R.id.tv_date, context.getResources().getColor(R.color.black1))
                    .setTextColor(R.id.tv_title, context.getResources().getColor(R.color.black1))
                    .setTextColor(R.id.tv_content, context.getResources().getColor(R.color.black1));
            helper.setImageResource(R.id.iv_state, R.drawable.dot_gray);
        }
    }
}
