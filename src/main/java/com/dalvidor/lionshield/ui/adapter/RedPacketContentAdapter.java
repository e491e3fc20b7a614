/*
 * Binds each red-packet entry into a row of layout_red_packet_content_item. The type code picks
 * the picture, the status code enables or disables the status label, and the type, deadline and
 * status texts are filled in. The status label is registered as a child click target, so the
 * host's item-child-click listener gets taps on it together with the row position.
 */
package com.dalvidor.lionshield.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.mvp.model.RedPacketListBean;

import java.util.List;

public class RedPacketContentAdapter extends BaseQuickAdapter<RedPacketListBean.DataBean, BaseViewHolder> {

    public RedPacketContentAdapter(List<RedPacketListBean.DataBean> data) {
        super(R.layout.layout_red_packet_content_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPacketListBean.DataBean item) {
        ImageView iv_redPacketImage = helper.getView(R.id.iv_redPacketImage);
        TextView tv_redPacketStatus = helper.getView(R.id.tv_redPacketStatus);
        // Only type codes 1, 2 and 3 set a picture here, each choosing its own drawable.
        switch (item.getTypeCode()) {
            case 1:
                iv_redPacketImage.setImageResource(R.drawable.icon114);
                break;
            case 2:
                iv_redPacketImage.setImageResource(R.drawable.icon115);
                break;
            case 3:
                iv_redPacketImage.setImageResource(R.drawable.icon116);
                break;
        }
        // Only status code 0 leaves the label enabled; any other value, such as 1 or -1, disables
        // it. One of the two branches runs on every bind, so a reused row never keeps the previous
        // item's enabled state.
        if (item.getStatusCode() == 0) {
            tv_redPacketStatus.setEnabled(true);
        } else {
            tv_redPacketStatus.setEnabled(false);
        }
        // The deadline is prefixed with "到期时间：" ("expiry time:").
        helper.setText(R.id.tv_redPacketType, item.getType())
                .setText(R.id.tv_redPacketDeadLine, "到期时间：" + item.getDeadLine())
                .setText(R.id.tv_redPacketStatus, item.getStatus());
        // BaseQuickAdapter sends clicks on this registered child view to its
        // OnItemChildClickListener.
        helper.addOnClickListener(R.id.tv_redPacketStatus);
    }
}
