/*
 * Shows the user's franchise-fee balance and a paged list of wallet detail entries, with
 * pull-to-refresh and load-more. initView wires the adapter to the RecyclerView and swipe layout,
 * then asks the presenter for the first page and for the balance. The JoinMoneyListView callbacks
 * then fill the screen: a refresh replaces the adapter data, each load-more appends a page or ends
 * paging, and a balance result updates the amount text view. loginAgain opens the login screen.
 */
package com.dalvidor.lionshield.ui.mine;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.base.BaseActivity;
import com.dalvidor.lionshield.mvp.model.WalletDetailListBean;
import com.dalvidor.lionshield.mvp.model.WalletMoneyBean;
import com.dalvidor.lionshield.mvp.presenter.JoinMoneyListPre;
import com.dalvidor.lionshield.mvp.view.JoinMoneyListView;
import com.dalvidor.lionshield.ui.adapter.JoinMoneyAdapter;
import com.dalvidor.lionshield.ui.common.LoginActivity;
import com.dalvidor.lionshield.widget.DividerItemDecoration;
import com.dalvidor.lionshield.widget.TitleLayout;

import java.util.List;

/**
 * 加盟金列表界面
 */
public class JoinMoneyAgentActivity extends BaseActivity<JoinMoneyListView,JoinMoneyListPre> implements JoinMoneyListView,SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.rv_joinMoney)
    RecyclerView rvJoinMoney;
    @BindView(R.id.srl_joinMoney)
    SwipeRefreshLayout srlJoinMoney;
    @BindView(R.id.tv_joinMoney)
    TextView tvJoinMoney;
    private JoinMoneyAdapter adapter;

    @Override
    protected JoinMoneyListPre createPresenter() {
        return new JoinMoneyListPre();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_join_money;
    }

    @Override
    public void initView() {
        super.initView();
        titleLayout.setTitle("我的加盟金");
        rvJoinMoney.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvJoinMoney.addItemDecoration(new DividerItemDecoration(this, ContextCompat.getColor(this, R.color.gray1)));
        // Starts with no data; bindToRecyclerView attaches the adapter and gives it the
        // RecyclerView it needs for the empty view and the load-more footer.
        adapter = new JoinMoneyAdapter(null);
        adapter.bindToRecyclerView(rvJoinMoney);
        srlJoinMoney.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this, rvJoinMoney);
        // Requests the first page through the same path a pull-to-refresh uses.
        onRefresh();

        mPresenter.getWalletMoney();
        // Inflated with no parent, so layout params declared on the header's root element are not
        // applied.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_header_text, null);
        adapter.addHeaderView(view);
    }

    @Override
    public void onRefresh() {
        // Set on every refresh so that an empty first page shows the empty layout rather than a
        // blank list.
        adapter.setEmptyView(R.layout.empty_layout, rvJoinMoney);
        mPresenter.getRefreshData();
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getMoreData();
    }

    @Override
    public void showRefreshView(Boolean show) {
        // Posting queues setRefreshing on the swipe layout's main-thread message queue, so the
        // spinner state still applies if the layout has not been measured yet.
        srlJoinMoney.post(() -> {
            srlJoinMoney.setRefreshing(show);
        });
    }

    @Override
    public void getRefreshDataSuccess(List<WalletDetailListBean.DataBean> data) {
        adapter.setNewData(data);
        // If the first page does not fill the screen, load-more is turned off so a short list does
        // not keep triggering onLoadMoreRequested.
        adapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void getMoreDataSuccess(List<WalletDetailListBean.DataBean> data) {
        // An empty page means there is no more data. For example, after a 10-item page a 0-item
        // response calls loadMoreEnd, which stops further requests, while a non-empty page is
        // appended and loadMoreComplete re-arms load-more for the next page.
        if (data.size() != 0) {
            adapter.addData(data);
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void getMoreDataFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void getWalletMoneySuccess(WalletMoneyBean bean) {
        String money = bean.getMoney();
        // A null or empty amount leaves whatever text the view already shows.
        if (!TextUtils.isEmpty(money)){
            tvJoinMoney.setText(money);
        }
    }

    @Override
    public void loginAgain() {
        openAct(LoginActivity.class);
    }
}
