/*
 * Binds the four views of JoinMoneyElectricianActivity to its fields and makes a tap on the pay
 * view call the activity's no-argument onViewClicked. The pay view is also kept here so that
 * unbind can detach its listener after nulling the activity fields. unbind may run only once.
 */
package com.dalvidor.lionshield.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.widget.TitleLayout;

public class JoinMoneyElectricianActivity_ViewBinding implements Unbinder {
    private JoinMoneyElectricianActivity target;

    /**
     * Kept only so unbind can remove the listener installed on it.
     */
    private View tvPayJoinMoneyView;

    @UiThread
    public JoinMoneyElectricianActivity_ViewBinding(JoinMoneyElectricianActivity target) {
        // Uses the decor view as the lookup root; a missing or mistyped view makes ButterKnife
        // throw during binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JoinMoneyElectricianActivity_ViewBinding(JoinMoneyElectricianActivity target, View source) {
        this.target = target;

        View view;
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
        target.tvJoinMoney = Utils.findRequiredViewAsType(source, R.id.tv_joinMoney, "field 'tvJoinMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_pay_join_money, "field 'tvPayJoinMoney' and method 'onViewClicked'");
        target.tvPayJoinMoney = Utils.castView(view, R.id.tv_pay_join_money, "field 'tvPayJoinMoney'", TextView.class);
        tvPayJoinMoneyView = view;
        // Debouncing ignores repeated clicks until the next frame, so a double tap opens the
        // payment screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvHadPayJoinMoney = Utils.findRequiredViewAsType(source, R.id.tv_had_pay_join_money, "field 'tvHadPayJoinMoney'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JoinMoneyElectricianActivity target = this.target;
        // A second unbind throws instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLayout = null;
        target.tvJoinMoney = null;
        target.tvPayJoinMoney = null;
        target.tvHadPayJoinMoney = null;

        // Clearing the listener releases the activity reference captured by the anonymous
        // listener.
        tvPayJoinMoneyView.setOnClickListener(null);
        tvPayJoinMoneyView = null;
    }
}
