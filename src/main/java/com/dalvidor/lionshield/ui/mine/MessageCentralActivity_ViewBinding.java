/*
 * Looks up the title, list and swipe-refresh views of MessageCentralActivity by id and stores them
 * in its fields. unbind nulls them once and throws if called again. With no click bindings,
 * nothing else is held.
 */
package com.dalvidor.lionshield.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.widget.TitleLayout;

public class MessageCentralActivity_ViewBinding implements Unbinder {
    private MessageCentralActivity target;

    @UiThread
    public MessageCentralActivity_ViewBinding(MessageCentralActivity target) {
        // Uses the decor view as the lookup root; a missing or mistyped view makes ButterKnife
        // throw at bind time.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageCentralActivity_ViewBinding(MessageCentralActivity target, View source) {
        this.target = target;

        
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
        target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rvMessage'", RecyclerView.class);
        target.srlMessage = Utils.findRequiredViewAsType(source, R.id.srl_message, "field 'srlMessage'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageCentralActivity target = this.target;
        // A repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        
        target.titleLayout = null;
        target.rvMessage = null;
        target.srlMessage = null;
    }
}
