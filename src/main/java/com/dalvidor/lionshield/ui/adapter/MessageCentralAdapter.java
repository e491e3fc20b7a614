/*
 * Renders the message list as rows labelled with each item's key in the time text view, each row
 * holding its own horizontal nested list of message texts built by MessageContentAdapter from that
 * row's data.
 */
package com.dalvidor.lionshield.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.mvp.model.MessageCentralBean;

import java.util.List;

public class MessageCentralAdapter extends BaseQuickAdapter<MessageCentralBean.DataBeanX, BaseViewHolder> {
    private Context context;
    /**
     * The context is kept only to build the nested lists' layout managers.
     */
    public MessageCentralAdapter(List<MessageCentralBean.DataBeanX> list,Context context) {
        super(R.layout.layout_message_central_item, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageCentralBean.DataBeanX item) {
        helper.setText(R.id.tv_msgTime,item.getKey());

        // convert runs on every bind, including recycled rows, so a fresh layout manager and a
        // fresh inner adapter replace whatever the reused inner list showed before.
        RecyclerView rv_msgContent = helper.getView(R.id.rv_msgContent);
        rv_msgContent.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        MessageContentAdapter messageContentAdapter = new MessageContentAdapter(item.getData());
        rv_msgContent.setAdapter(messageContentAdapter);
    }
}
