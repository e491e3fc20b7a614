/*
 * Binds each electrician entry to the row layout shared with DistributorAdapter: the address from
 * province, city and area, the avatar via GlideImageLoader, and a name line whose tag comes from
 * the franchise fund status.
 */
package com.dalvidor.lionshield.ui.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.mvp.model.ElectriciansListBean;
import com.dalvidor.lionshield.utils.GlideImageLoader;
import com.dalvidor.lionshield.utils.Regexp;

import java.util.List;

public class ElectricianAdapter extends BaseQuickAdapter<ElectriciansListBean.DataBean, BaseViewHolder> {

    private Activity activity;

    public ElectricianAdapter(List<ElectriciansListBean.DataBean> data, Activity activity) {
        super(R.layout.layout_electrician_and_distributor_item, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ElectriciansListBean.DataBean item) {
        helper.setText(R.id.tv_grade_address, item.getProvince() + item.getCity() + item.getArea());
        ImageView iv_portrait = helper.getView(R.id.rc_grade_portrait);
        GlideImageLoader.loadImage(activity, item.getAvatarUrl(), iv_portrait);
        // Status values "-1", "1" and "2" all give the "(加盟)" tag, and any other value falls to
        // the "(未加盟)" default. For example, "0" yields nick_name + "(未加盟) " + phone, with the
        // phone appended as returned.
        switch (Regexp.checkStr(item.getFranchiseFundStatus())) {
            case "-1":
            case "1":
            case "2":
                helper.setText(R.id.tv_grade_name, item.getNick_name() + "(加盟) " + item.getPhone());
                break;
            default:
                helper.setText(R.id.tv_grade_name, item.getNick_name() + "(未加盟) " + item.getPhone());

        }
    }
}
