/*
 * Assigns the four views of JoinMoneyAgentActivity's layout to its fields, looking each one up by
 * id under a root view, and clears them again in unbind. No click listeners are attached here, so
 * unbind only nulls fields.
 */
package com.dalvidor.lionshield.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.widget.TitleLayout;

public class JoinMoneyAgentActivity_ViewBinding implements Unbinder {
    private JoinMoneyAgentActivity target;

    @UiThread
    public JoinMoneyAgentActivity_ViewBinding(JoinMoneyAgentActivity target) {
        // Looks the views up under the window decor view; ButterKnife throws if any id is missing
        // or refers to a view of a different type.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JoinMoneyAgentActivity_ViewBinding(JoinMoneyAgentActivity target, View source) {
        this.target = target;

        
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
        target.rvJoinMoney = Utils.findRequiredViewAsType(source, R.id.rv_joinMoney, "field 'rvJoinMoney'", RecyclerView.class);
        target.srlJoinMoney = Utils.findRequiredViewAsType(source, R.id.srl_joinMoney, "field 'srlJoinMoney'", SwipeRefreshLayout.class);
        target.tvJoinMoney = Utils.findRequiredViewAsType(source, R.id.tv_joinMoney, "field 'tvJoinMoney'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JoinMoneyAgentActivity target = this.target;
        // Calling unbind twice throws here rather than nulling an already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        
        target.titleLayout = null;
        target.rvJoinMoney = null;
        target.srlJoinMoney = null;
        target.tvJoinMoney = null;
    }
}
