/*
 * Shows the user's past withdrawals in a paged RecyclerView with pull-to-refresh and load-more.
 * initView sets up the list and adapter and triggers the first refresh. Refresh and load-more
 * requests go to WithdrawListPre, which reports back through the WithdrawListView callbacks that
 * replace, append to or end the adapter's data. showRefreshView is how the presenter turns the
 * spinner on and off.
 */
package com.dalvidor.lionshield.ui.mine;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.base.BaseActivity;
import com.dalvidor.lionshield.mvp.model.WithdrawListBean;
import com.dalvidor.lionshield.mvp.presenter.WithdrawListPre;
import com.dalvidor.lionshield.mvp.view.WithdrawListView;
import com.dalvidor.lionshield.ui.adapter.WithdrawHistoryAdapter;
import com.dalvidor.lionshield.ui.common.LoginActivity;
import com.dalvidor.lionshield.widget.DividerItemDecoration;
import com.dalvidor.lionshield.widget.TitleLayout;

import java.util.List;

/**
 * 提现历史页面
 */
public class WithdrawHistoryActivity extends BaseActivity<WithdrawListView, WithdrawListPre> implements
        WithdrawListView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.rv_withdrawHistory)
    RecyclerView rvWithdrawHistory;
    @BindView(R.id.srl_withdrawHistory)
    SwipeRefreshLayout srlWithdrawHistory;

    /**
     * Created in initView. Every callback below uses it, so initView must run first.
     */
    private WithdrawHistoryAdapter adapter;

    @Override
    protected WithdrawListPre createPresenter() {
        return new WithdrawListPre();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_withdraw_history;
    }

    @Override
    public void initView() {
        super.initView();
        titleLayout.setTitle("提现记录");
        rvWithdrawHistory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvWithdrawHistory.addItemDecoration(new DividerItemDecoration(
                this, ContextCompat.getColor(this, R.color.gray1)));
        // Starts with no data, since BaseQuickAdapter treats a null list as empty.
        adapter = new WithdrawHistoryAdapter(null);
        rvWithdrawHistory.setAdapter(adapter);
        srlWithdrawHistory.setOnRefreshListener(this);
        // Load-more is triggered by scrolling rvWithdrawHistory near its end.
        adapter.setOnLoadMoreListener(this, rvWithdrawHistory);
        // Calls onRefresh directly for the first page, because setting the listener does not fire
        // it.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The empty view is set on each refresh so it appears if the new page has no rows.
        adapter.setEmptyView(R.layout.empty_layout, rvWithdrawHistory);
        mPresenter.getRefreshData();
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getMoreData();
    }

    @Override
    public void showRefreshView(Boolean isRefresh) {
        // Posting defers setRefreshing to the view's message queue, so the call also works before
        // layout or from another thread.
        srlWithdrawHistory.post(() -> srlWithdrawHistory.setRefreshing(isRefresh));
    }

    @Override
    public void getRefreshDataSuccess(List<WithdrawListBean.DataBean> data) {
        adapter.setNewData(data);
        // Turns load-more off when the first page does not fill the screen, so a short list does
        // not ask for a second page at once.
        adapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void getMoreDataSuccess(List<WithdrawListBean.DataBean> data) {
        // An empty page means there are no more records, so loadMoreEnd shows the end footer and
        // stops further requests. Otherwise rows are appended and the footer is reset for the next
        // page.
        if (data.size() != 0) {
            adapter.addData(data);
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void getMoreDataFail() {
        // Puts the footer into its failed state, from which the user can tap to retry.
        adapter.loadMoreFail();
    }

    @Override
    public void loginAgain() {
        openAct(LoginActivity.class);
    }

}
