/*
 * Binds one message's content text into a row; MessageCentralAdapter creates one of these per
 * outer row and feeds it that row's nested data list.
 */
package com.dalvidor.lionshield.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.mvp.model.MessageCentralBean;

import java.util.List;

public class MessageContentAdapter extends BaseQuickAdapter<MessageCentralBean.DataBeanX.DataBean, BaseViewHolder> {

    public MessageContentAdapter(List<MessageCentralBean.DataBeanX.DataBean> data) {
        super(R.layout.layout_message_content_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageCentralBean.DataBeanX.DataBean item) {
        // Only the content text is shown; no other field of the item is read here.
        helper.setText(R.id.tv_msgContent,item.getContent());
    }
}
