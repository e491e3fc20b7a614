/*
 * Binds each distributor entry to the row layout shared with ElectricianAdapter, writing name and
 * phone on one line and the address on another, then loading the avatar through GlideImageLoader.
 */
package com.dalvidor.lionshield.ui.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.mvp.model.DistributorsListBean;
import com.dalvidor.lionshield.utils.GlideImageLoader;
import com.dalvidor.lionshield.utils.Regexp;

import java.util.List;

public class DistributorAdapter extends BaseQuickAdapter<DistributorsListBean.DataBean, BaseViewHolder> {

    private Activity activity;

    public DistributorAdapter(List<DistributorsListBean.DataBean> data, Activity activity) {
        super(R.layout.layout_electrician_and_distributor_item, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, DistributorsListBean.DataBean item) {
        // Name and phone first pass through Regexp.checkNone and Regexp.checkStr and are joined by
        // one space. Province, city and area are joined with no separator exactly as returned, and
        // by Java string concatenation a null part appears as the text "null".
        helper.setText(R.id.tv_grade_name, Regexp.checkNone(item.getNick_name()) + " " + Regexp.checkStr(item.getPhone()))
                .setText(R.id.tv_grade_address, item.getProvince() + item.getCity() + item.getArea());
        ImageView iv_portrait = helper.getView(R.id.rc_grade_portrait);
        GlideImageLoader.loadImage(activity, item.getAvatarUrl(), iv_portrait);
    }
}
