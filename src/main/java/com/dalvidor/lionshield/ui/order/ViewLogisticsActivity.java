/*
 * Shows shipment tracking for one order. initView asks LogisticsPre for the tracking of the
 * "orderId" extra, and the presenter answers through getLogisticsSuccess, which fills the status,
 * carrier, tracking number and the list of trace steps. The tracking number is kept in
 * logisticsCode so the copy button can put it on the clipboard; until a result arrives, that
 * button does nothing. loginAgain opens LoginActivity when the presenter calls it.
 */
package com.dalvidor.lionshield.ui.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.base.BaseActivity;
import com.dalvidor.lionshield.mvp.model.LogisticsBean;
import com.dalvidor.lionshield.mvp.presenter.LogisticsPre;
import com.dalvidor.lionshield.mvp.view.LogisticsView;
import com.dalvidor.lionshield.ui.adapter.ViewLogisticsAdapter;
import com.dalvidor.lionshield.ui.common.LoginActivity;
import com.dalvidor.lionshield.widget.TitleLayout;

import java.util.List;

public class ViewLogisticsActivity extends BaseActivity<LogisticsView, LogisticsPre> implements LogisticsView {
    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.rv_logistics)
    RecyclerView rvLogistics;
    @BindView(R.id.tv_clipBoard)
    TextView tv_clipBoard;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_shippingName)
    TextView tvShippingName;
    @BindView(R.id.tv_LogisticCode)
    TextView tvLogisticCode;
    @BindView(R.id.tv_LogisticPhone)
    TextView tvLogisticPhone;
    /**
     * Stays null until the first successful result; onViewClicked treats null or empty as nothing
     * to copy.
     */
    private String logisticsCode;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_view_logistics;
    }

    @Override
    protected LogisticsPre createPresenter() {
        return new LogisticsPre();
    }

    @Override
    public void initView() {
        super.initView();
        titleLayout.setTitle("查看物流");
        // The layout manager refuses vertical scrolling, so the trace list never scrolls by
        // itself.
        rvLogistics.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        String orderID = getIntent().getStringExtra("orderId");
        mPresenter.kuaidi(orderID);
    }

    @OnClick(R.id.tv_clipBoard)
    public void onViewClicked() {
        if (!TextUtils.isEmpty(logisticsCode)) {
            // Copies the stored tracking number to the clipboard as plain text and confirms with a
            // toast.
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", logisticsCode);
            cmb.setPrimaryClip(clipData);
            showToast("复制成功");
        }
    }

    @Override
    public void getLogisticsSuccess(LogisticsBean bean) {
        // State codes other than "2", "3" and "4" leave the status text as it was.
        switch (bean.getResult().getState()) {
            case "2":
                tvState.setText("在途中");
                break;
            case "3":
                tvState.setText("签收");
                break;
            case "4":
                tvState.setText("问题件");
                break;
        }
        logisticsCode = bean.getResult().getLogisticCode();
        // A full-width colon is appended, so a carrier name "X" shows as "X：".
        String shippingName = bean.getShippingName() + "：";
        tvLogisticCode.setText(logisticsCode);
        tvShippingName.setText(shippingName);
        tvLogisticPhone.setText("物流电话：");
        List<LogisticsBean.ResultBean.TracesBean> traces = bean.getResult().getTraces();
        // Each result builds a new adapter over the traces list instead of updating the previous
        // one.
        ViewLogisticsAdapter adapter = new ViewLogisticsAdapter(traces, this);
        rvLogistics.setAdapter(adapter);
    }

    @Override
    public void loginAgain() {
        openAct(LoginActivity.class);
    }
}
