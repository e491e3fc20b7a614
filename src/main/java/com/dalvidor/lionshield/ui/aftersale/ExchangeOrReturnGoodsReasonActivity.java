/*
 * Shows a bottom-anchored dialog listing return or exchange reasons fetched through
 * RefundReasonPre, and hands the picked reason back to the caller. initView sizes the window,
 * reads the "whichType" extra to pick the title and the type code, attaches an empty adapter and
 * then asks the presenter for reasons. getReasonSuccess fills the adapter or shows an empty
 * layout. Tapping a row returns the reason name and id with result code 1 and closes the dialog.
 */
package com.dalvidor.lionshield.ui.aftersale;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.base.BaseDialogActivity;
import com.dalvidor.lionshield.mvp.model.RefundReasonBean;
import com.dalvidor.lionshield.mvp.presenter.RefundReasonPre;
import com.dalvidor.lionshield.mvp.view.RefundReasonView;
import com.dalvidor.lionshield.ui.adapter.ExchangeOrReturnGoodsReasonAdapter;
import com.dalvidor.lionshield.widget.DividerItemDecoration;

import java.util.List;

/**
 * desc:   退换货原因Activity
 */

public class ExchangeOrReturnGoodsReasonActivity extends BaseDialogActivity<RefundReasonView, RefundReasonPre> implements RefundReasonView {
    @BindView(R.id.tv_reason_title)
    TextView tvReasonTitle;
    @BindView(R.id.rv_reason)
    RecyclerView rvReason;
    @BindView(R.id.tv_close)
    TextView tvClose;

    private ExchangeOrReturnGoodsReasonAdapter adapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_exchange_or_return_goods_reason;
    }

    @Override
    protected RefundReasonPre createPresenter() {
        return new RefundReasonPre();
    }

    @Override
    public void initView() {
        super.initView();

        //弹框样式调整
        Window dialogWindow = getWindow();
        // Full width and only as tall as its content, so together with bottom gravity the dialog
        // reads as a bottom sheet.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.BOTTOM);

        // Any value other than 0 or 1 (including the -1 default when the extra is absent) keeps
        // the layout's own title and sends an empty type string.
        int whichType = getIntent().getIntExtra("whichType", -1);
        String type = "";
        if (whichType == 0) {
            tvReasonTitle.setText("退货原因");
            //0：退货，1：换货
            type = "0";
        }
        if (whichType == 1) {
            tvReasonTitle.setText("换货原因");
            //0：退货，1：换货
            type = "1";
        }

        rvReason.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvReason.addItemDecoration(new DividerItemDecoration(this, ContextCompat.getColor(this, R.color.gray1)));
        // The adapter must exist before refundReason is called, since getReasonSuccess writes
        // straight into it.
        adapter = new ExchangeOrReturnGoodsReasonAdapter(null);
        rvReason.setAdapter(adapter);

        mPresenter.refundReason(type);

        // The lambda's first parameter shadows the field, so the body reaches the list through
        // this.adapter. For example, tapping row 2 returns the name and id of the third reason.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("reason", this.adapter.getData().get(position).getReasonName());
            intent.putExtra("reasonId", this.adapter.getData().get(position).getReasonId());
            // Result code 1 is what the caller receives along with the reason extras; closing with
            // the close button sets no result.
            setResult(1, intent);
            finish();
        });
    }

    @OnClick(R.id.tv_close)
    public void onViewClicked() {
        finish();
        // Runs after finish() so the exit uses the bottom slide animations instead of the default
        // one.
        overridePendingTransition(R.anim.anim_exit_bottom, R.anim.anim_enter_bottom);
    }

    @Override
    public void loginAgain() {

    }

    @Override
    public void getReasonSuccess(List<RefundReasonBean> list) {
        // A list whose first element is null is treated as empty, just like a null or zero-length
        // list.
        if (null != list && list.size() > 0 && list.get(0) != null) {
            adapter.setNewData(list);
        } else {
            // The empty view is set before the data is cleared, so the cleared adapter shows it in
            // place of rows.
            adapter.setEmptyView(R.layout.empty_layout, rvReason);
            adapter.setNewData(null);
        }
    }
}
