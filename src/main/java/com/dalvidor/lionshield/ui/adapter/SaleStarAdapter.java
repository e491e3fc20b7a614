/*
 * Fills each sale-star row with the nickname and shop name, the joined address, the payment price
 * and an avatar loaded through GlideImageLoader. One grade name, set through setGradeName, is
 * shown in every row. It is read at bind time, so a change reaches only rows bound afterwards, for
 * example after notifyDataSetChanged.
 */
package com.dalvidor.lionshield.ui.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.mvp.model.SaleStarBean;
import com.dalvidor.lionshield.utils.GlideImageLoader;
import com.dalvidor.lionshield.utils.Regexp;

import java.util.List;

public class SaleStarAdapter extends BaseQuickAdapter<SaleStarBean.ResultBean, BaseViewHolder> {

    private Activity activity;
    /**
     * Shared by all rows and null until setGradeName is called.
     */
    private String gradeName;

    public SaleStarAdapter(List<SaleStarBean.ResultBean> data, Activity activity) {
        super(R.layout.layout_sale_star_item, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, SaleStarBean.ResultBean item) {
        if (item != null) {
            helper.setText(R.id.tv_grade_name, gradeName);
            // The nickname and the result of Regexp.checkStr on the shop name are joined by two
            // spaces. Province, city and country are joined with no separator, so "A", "B" and "C"
            // show as "ABC".
            helper.setText(R.id.tv_nickname_shopName, item.getNick_name() + "  " + Regexp.checkStr(item.getShopName()))
                    .setText(R.id.tv_address, item.getProvince() + item.getCity() + item.getCountry())
                    .setText(R.id.tv_paymentPrice, item.getPaymentPrice());
            ImageView rc_saleStar = helper.getView(R.id.rc_saleStar);
            GlideImageLoader.loadImage(activity, item.getAvatarUrl(), rc_saleStar);
        }
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }
}
