/*
 * Shows the user's install subsidy totals and a paged list of subsidy records. InstallGrantPre
 * handles loading and reports back through the InstallGrantView callbacks: totals go to
 * getInstallGrantSuccess, the first page to getRefreshDataSuccess, and later pages to
 * getMoreDataSuccess or getMoreDataFail. Pull-to-refresh and the adapter's load-more hook start
 * the presenter requests. An EventBus "withdrawSuccess" message reloads both the totals and the
 * list, and withdraw taps pass the last received withdrawable amount on to WithdrawActivity.
 */
package com.dalvidor.lionshield.ui.mine;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.base.BaseActivity;
import com.dalvidor.lionshield.mvp.model.InstallGrantBean;
import com.dalvidor.lionshield.mvp.model.InstallGrantListBean;
import com.dalvidor.lionshield.mvp.presenter.InstallGrantPre;
import com.dalvidor.lionshield.mvp.view.InstallGrantView;
import com.dalvidor.lionshield.ui.adapter.InstallGrantAdapter;
import com.dalvidor.lionshield.ui.common.LoginActivity;
import com.dalvidor.lionshield.widget.DividerItemDecoration;
import com.dalvidor.lionshield.widget.TitleLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InstallGrantActivity extends BaseActivity<InstallGrantView, InstallGrantPre>
        implements InstallGrantView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.tv_can_withdraw)
    TextView tvCanWithdraw;
    @BindView(R.id.tv_future_withdraw)
    TextView tvFutureWithdraw;
    @BindView(R.id.tv_history_withdraw)
    TextView tvHistoryWithdraw;
    @BindView(R.id.tv_withdraw_weChat)
    TextView tvWithdrawWeChat;
    @BindView(R.id.tv_withdraw_aliPay)
    TextView tvWithdrawAliPay;
    @BindView(R.id.rv_installGrant)
    RecyclerView rvInstallGrant;
    @BindView(R.id.srl_installGrant)
    SwipeRefreshLayout srlInstallGrant;
    private InstallGrantAdapter adapter;
    /**
     * Never assigned here, so the adapter is built with the int default 0.
     */
    private int type;
    /**
     * Filled by getInstallGrantSuccess; it stays null until the first totals response arrives.
     */
    String outmoney;

    @Override
    protected InstallGrantPre createPresenter() {
        return new InstallGrantPre();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_install_grant;
    }

    @Override
    public void initView() {
        super.initView();
        titleLayout.setTitle("我的安装补助金");
        titleLayout.setVisibleAction(true);
        titleLayout.setAction("提现记录");
        //打开提现记录
        titleLayout.setOnActionListener(view -> openAct(WithdrawHistoryActivity.class));

        mPresenter.myInstallSubsidy();

        rvInstallGrant.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvInstallGrant.addItemDecoration(new DividerItemDecoration(
                this, ContextCompat.getColor(this, R.color.gray1)));
        // The adapter starts with no data; rows arrive through getRefreshDataSuccess.
        adapter = new InstallGrantAdapter(null, type);
        rvInstallGrant.setAdapter(adapter);
        srlInstallGrant.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this, rvInstallGrant);
        // Loads the first page right away, after the adapter and listeners are in place, because
        // onRefresh uses the adapter.
        onRefresh();
        // Registered last so that a "withdrawSuccess" event always finds the adapter and presenter
        // ready.
        EventBus.getDefault().register(this);
    }


    @OnClick({R.id.tv_withdraw_weChat, R.id.tv_withdraw_aliPay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_withdraw_weChat:
                // The withdraw extra selects the channel: 0 for WeChat and 1 for Alipay. outMoney
                // carries the current withdrawable amount, which is null if the totals have not
                // loaded yet.
                openActStr(WithdrawActivity.class, "withdraw", 0, "outMoney", outmoney);
                break;
            case R.id.tv_withdraw_aliPay:
                openActStr(WithdrawActivity.class, "withdraw", 1, "outMoney", outmoney);
                break;
            default:
                break;
        }
    }

    @Override
    public void getInstallGrantSuccess(InstallGrantBean response) {
        // The three server strings are shown as received: waiting, withdrawable and historical
        // amounts.
        String waitmoney = response.getWaitmoney();
        outmoney = response.getOutmoney();
        String historymoney = response.getHistorymoney();
        tvFutureWithdraw.setText(waitmoney);
        tvCanWithdraw.setText(outmoney);
        tvHistoryWithdraw.setText(historymoney);
    }

    @Override
    public void onRefresh() {
        // The empty placeholder is set before each reload so that an empty first page shows it
        // instead of a blank list.
        adapter.setEmptyView(R.layout.empty_layout, rvInstallGrant);
        mPresenter.getRefreshData();
    }

    @Override
    public void showRefreshView(Boolean isRefresh) {

        // Posting queues the change on the view's message queue, so it takes effect even when
        // called before the layout has finished.
        srlInstallGrant.post(() -> srlInstallGrant.setRefreshing(isRefresh));
    }

    @Override
    public void getRefreshDataSuccess(List<InstallGrantListBean.DataBean> list) {
        adapter.setNewData(list);
        // Turns load-more off when the first page does not fill the screen, so no page-two request
        // fires on its own.
        adapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void getMoreDataSuccess(List<InstallGrantListBean.DataBean> list) {
        // A non-empty page is appended and paging resumes, for example 10 rows added after 20
        // gives 30. An empty page calls loadMoreEnd, which stops further load-more requests.
        if (list.size() != 0) {
            adapter.addData(list);
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void getMoreDataFail() {
        // Puts the footer into its failed state so the user can retry the same page.
        adapter.loadMoreFail();
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getMoreData();
    }

    @Override
    public void loginAgain() {
        openAct(LoginActivity.class);
    }

    @Subscribe
    public void Event(String msg) {
        if (msg.equals("withdrawSuccess")) {
            onRefresh();
            mPresenter.myInstallSubsidy();
        }
    }
}
