/*
 * Shows one page of orders for one status tab, with pull-to-refresh, paging and per-row actions.
 * initView turns the tab label passed to newInstance into a type code. That code and the user id
 * go with every presenter request, and the presenter answers through the OrderListView callbacks,
 * which replace rows, append rows or finish loading. Row buttons either open another screen with
 * the row's fields as extras, or, after a confirmation dialog, ask the presenter to delete,
 * cancel, approve a cancel or confirm receipt. A successful operation reloads the list, and so
 * does a "refundCreate" string posted on EventBus.
 */
package com.dalvidor.lionshield.ui.order;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.base.BaseFragment;
import com.dalvidor.lionshield.mvp.model.OrderListBean;
import com.dalvidor.lionshield.mvp.presenter.OrderListPre;
import com.dalvidor.lionshield.mvp.view.OrderListView;
import com.dalvidor.lionshield.ui.adapter.OrderContentAdapter;
import com.dalvidor.lionshield.ui.aftersale.AfterSaleApplyActivity;
import com.dalvidor.lionshield.ui.common.LoginActivity;
import com.dalvidor.lionshield.ui.mine.MyWalletActivity;
import com.dalvidor.lionshield.widget.ForAllCustomDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 订单的内容界面- -
 */

public class OrderContentFragment extends BaseFragment<OrderListView, OrderListPre> implements OrderListView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.srl_orderContent)
    SwipeRefreshLayout srlOrderContent;
    @BindView(R.id.rv_orderContent)
    RecyclerView rvOrderContent;
    /**
     * Holds the rows shown; the click handlers look rows up in its data by position.
     */
    private OrderContentAdapter adapter;
    /**
     * Null when no arguments were set; the empty string when the activity had no user id.
     */
    private String userId;

    /**
     * Type code sent to the presenter; stays null if the tag matches none of the six labels.
     */
    private String type;

    @Override
    protected OrderListPre createPresenter() {
        return new OrderListPre();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_order_content;
    }

    /**
     * The arguments go into a Bundle so they survive the system recreating the fragment; initView
     * reads both keys back.
     */
    public static OrderContentFragment newInstance(String tag, String userId) {
        OrderContentFragment mFragment = new OrderContentFragment();
        Bundle data = new Bundle();
        data.putString("tag", tag);
        data.putString("userId", userId);
        mFragment.setArguments(data);
        return mFragment;
    }

    /**
     * Empty: the first load is started from initView through onRefresh instead.
     */
    @Override
    protected void lazyLoadData() {
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        if (getArguments() != null) {
            String tag = getArguments().getString("tag");
            userId = getArguments().getString("userId");
            // Each label maps to a string code from "0" to "5" in the trader tab order; for
            // example, the fourth label gives "3". An empty or unknown tag leaves type unset.
            if (!TextUtils.isEmpty(tag)) {
                switch (tag) {
                    case "新订单":
                        type = "0";
                        break;
                    case "未接单":
                        type = "1";
                        break;
                    case "审核中":
                        type = "2";
                        break;
                    case "待发货":
                        type = "3";
                        break;
                    case "待收货":
                        type = "4";
                        break;
                    case "已完成":
                        type = "5";
                        break;
                }
            }
        }
        rvOrderContent.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter starts with no rows; they arrive through getRefreshDataSuccess.
        adapter = new OrderContentAdapter(null);
        rvOrderContent.setAdapter(adapter);
        srlOrderContent.setOnRefreshListener(this);
        // Load-more is tied to the RecyclerView, so scrolling to the end calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, rvOrderContent);
        // Starts the first load at once, before the click listeners are set.
        onRefresh();
        adapterOnClicked();
        // Registration comes last, since Event calls onRefresh and needs the adapter and presenter
        // ready. A view made again for the same page finds it registered already.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    public void onRefresh() {
        // The empty view is set again on each refresh, so a reply with no orders shows the empty
        // layout.
        adapter.setEmptyView(R.layout.empty_layout, rvOrderContent);
        mPresenter.getRefreshData(type, userId);
    }

    @Override
    public void showRefreshView(Boolean b) {
        // Posting defers the change to the view's message queue. The null checks skip it once the
        // view is unbound or when no flag is given.
        if (srlOrderContent != null && b != null) {
            srlOrderContent.post(() -> srlOrderContent.setRefreshing(b));
        }
    }

    @Override
    public void getRefreshDataSuccess(List<OrderListBean.DataBean> dataBeans) {
        // setNewData replaces all rows, so a refresh drops pages loaded before it. Load-more is
        // then turned off if the first page does not fill the list.
        adapter.setNewData(dataBeans);
        adapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses the same type and user id as the refresh, so paging stays on this tab's orders.
        mPresenter.getMoreData(type, userId);
    }

    @Override
    public void getMoreDataSuccess(List<OrderListBean.DataBean> dataBeans) {
        // An empty page ends paging; a non-empty page is appended and paging stays open for the
        // next request.
        if (dataBeans.size() != 0) {
            adapter.addData(dataBeans);
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void getMoreDataFail() {
        // Marks this load as failed rather than ended, so paging is not closed for good.
        adapter.loadMoreFail();
    }

    @Override
    public void orderCommonOperateSuccess() {
        // Reloads after a delete, cancel, cancel approval or receipt, so the list shows the
        // orders' new state.
        onRefresh();
    }

    @Override
    public void loginAgain() {
        // Called by the presenter when a new login is needed; it opens the login screen.
        openFrag(LoginActivity.class);
    }

    /**
     * 适配器的点击事件
     */
    private void adapterOnClicked() {
        //订单信息的整体的点击事件
        adapter.setOnItemClickListener((adapter, view, position) -> openFragWithStr(OrderDetailActivity.class,
                "orderId", this.adapter.getData().get(position).getOrderId(),
                "code", this.adapter.getData().get(position).getCode(),
                "whoCancel", this.adapter.getData().get(position).getMsg(),
                "orderNum", this.adapter.getData().get(position).getOrderNum(),
                "price", this.adapter.getData().get(position).getSettleMoney(),
                "refundType", this.adapter.getData().get(position).getRefundType(),
                "statusCode", this.adapter.getData().get(position).getStatusCode()
        ));
        //订单信息操作的点击事件
        adapter.setOnItemChildClickListener((adapter, view, position) ->
        {
            // The row at the clicked position is read before the switch, so every branch uses that
            // one row's values.
            String orderId = this.adapter.getData().get(position).getOrderId();
            String orderNum = this.adapter.getData().get(position).getOrderNum();
            String code = this.adapter.getData().get(position).getCode();
            String whoCancel = this.adapter.getData().get(position).getMsg();
            String price = this.adapter.getData().get(position).getSettleMoney();
            String refundType = this.adapter.getData().get(position).getRefundType();
            String statusCode = this.adapter.getData().get(position).getStatusCode();
            // Buttons are grouped by action, and the ids from the agent, distributor and
            // electrician row layouts share a branch. Ids not listed do nothing.
            switch (view.getId()) {
                case R.id.tv_agent_examine://查看详情
                case R.id.tv_distributor_examine://查看详情
                case R.id.tv_electrician_checkDetail://查看详情
                    // Passes the same extras as a click on the whole row.
                    openFragWithStr(OrderDetailActivity.class,
                            "orderId", orderId,
                            "code", code,
                            "whoCancel", whoCancel,
                            "orderNum", orderNum,
                            "price", price,
                            "refundType", refundType,
                            "statusCode", statusCode
                    );
                    break;
                case R.id.tv_agent_delete://删除订单
                case R.id.tv_distributor_delete://删除订单
                case R.id.tv_electrician_delete://删除订单
                    operateOrder(orderId, 0, "确定删除该订单？");
                    break;
                case R.id.tv_distributor_applyToCancel://申请取消订单(经销商)
                case R.id.tv_electrician_applyToCancel://申请取消订单(电工)
                case R.id.tv_agent_applyToCancel://申请取消订单(代理商)
                    operateOrder(orderId, 1, "确定申请取消该订单？");
                    break;
                case R.id.tv_distributor_afterSale://申请售后
                case R.id.tv_electrician_afterSale://申请售后
                case R.id.tv_agent_afterSale://申请售后(代理商)
                    // An after-sale request needs only these three fields of the row.
                    openFragWithStr(AfterSaleApplyActivity.class,
                            "orderId", orderId,
                            "orderNum", orderNum,
                            "refundType", refundType
                    );
                    break;
                case R.id.tv_distributor_confirmCancel://确定同意该订单的取消申请
                case R.id.tv_agent_confirmCancel://确定同意该订单的取消申请(代理商)
                    operateOrder(orderId, 2, "确定同意该订单的取消申请？");
                    break;
                case R.id.tv_distributor_confirm_receipt://确定收货 (经销商)
                case R.id.tv_agent_confirm_receipt://确定收货 (代理商)
                    operateOrder(orderId, 3, "确认收货？");
                    break;
                case R.id.tv_electrician_installGrant://安装牛返 (电工)
                    openFrag(MyWalletActivity.class);
                    break;
                case R.id.tv_distributor_logistics://查看物流 (经销商)
                case R.id.tv_agent_logistics://查看物流 (代理商)
                case R.id.tv_electrician_logistics://查看物流 (电工)
                    openFragWithStr(ViewLogisticsActivity.class, "orderId", orderId);
                    break;
                case R.id.tv_agent_toPay://去支付 (代理商)
                    openFragWithStr(ChoosePayStyleActivity.class,
                            "orderId", orderId,
                            "price", price,
                            "ordernum", orderNum
                    );
                    break;
            }
        });
    }

    /**
     * 删除和取消订单操作
     * 0:删除订单;1:取消订单;2:确定同意取消订单;3:确认收货
     */
    private void operateOrder(String orderId, int operation, String message) {
        // The operation code picks which presenter call runs on confirm; a code outside 0 to 3
        // only closes the dialog.
        ForAllCustomDialog.Builder builder = new ForAllCustomDialog.Builder(getActivity());
        builder.setMessage(message);
        // Nothing is sent unless the user confirms.
        builder.setPositiveButton(R.string.info_ok, (dialog, which) -> {
            dialog.dismiss();
            switch (operation) {
                case 0://删除
                    mPresenter.orderDelete(orderId);
                    break;
                case 1://申请取消订单
                    mPresenter.orderCancel(orderId);
                    break;
                case 2://确定同意取消订单
                    mPresenter.orderConfirmCancel(orderId);
                    break;
                case 3://确定收货
                    mPresenter.orderConfirmReceived(orderId);
                    break;
            }
        });

        builder.setNegativeButton(R.string.info_cancel, (dialog, which) -> dialog.dismiss());
        Dialog dialog = builder.create();
        // Back presses and outside touches are ignored, so only one of the two buttons can close
        // the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 通知订单列表刷新
     */
    @Subscribe
    public void Event(String string) {
        // Any other string posted on the bus is ignored; the literal goes first, so the comparison
        // works for any argument.
        if ("refundCreate".equals(string)) {
            onRefresh();
        }
    }
}
