/*
 * Shows one paged wallet list whose kind is picked from a tag string passed to newInstance. It
 * loads pages through MyWalletPre and draws them with InstallGrantAdapter. initView turns the tag
 * into an int type, wires the list, swipe refresh and load-more, then asks for the first page;
 * every later presenter call carries that same type. The presenter answers through the
 * MyWalletView callbacks, which replace, append to or end the adapter's data, while row taps open
 * an order or start a cash-out and EventBus strings trigger a reload.
 */
package com.dalvidor.lionshield.ui.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.base.BaseFragment;
import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.mvp.model.InstallGrantBean;
import com.dalvidor.lionshield.mvp.model.InstallGrantListBean;
import com.dalvidor.lionshield.mvp.presenter.MyWalletPre;
import com.dalvidor.lionshield.mvp.view.MyWalletView;
import com.dalvidor.lionshield.ui.adapter.InstallGrantAdapter;
import com.dalvidor.lionshield.ui.common.LoginActivity;
import com.dalvidor.lionshield.ui.order.OrderDetailActivity;
import com.dalvidor.lionshield.utils.GlobalFieldShareCenter;
import com.dalvidor.lionshield.utils.Regexp;
import com.dalvidor.lionshield.widget.BottomPopupOption;
import com.dalvidor.lionshield.widget.DividerItemDecoration;
import com.dalvidor.lionshield.widget.ForAllCustomDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 钱包列表的每一个界面
 */
public class MyWalletContentFragment extends BaseFragment<MyWalletView,MyWalletPre>
        implements MyWalletView,SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener{


    @BindView(R.id.rv_installGrant)
    RecyclerView rvInstallGrant;
    @BindView(R.id.srl_installGrant)
    SwipeRefreshLayout srlInstallGrant;

    private InstallGrantAdapter adapter;

    /**
     * Category code sent with every page, load-more and cash-out request. It is set once in
     * initView from the tag and stays at 0 when the tag matches none of the cases.
     */
    private int type;



    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_my_wallet_content;
    }

    @Override
    protected void lazyLoadData() {

    }

    @Override
    protected MyWalletPre createPresenter() {
        return new MyWalletPre();
    }

    /**
     * The tag goes into the arguments bundle under "tag" so initView can read it back, including
     * after the fragment is recreated.
     */
    public static MyWalletContentFragment newInstance(String tag){

        MyWalletContentFragment fragment = new MyWalletContentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tag",tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        // Without arguments, an empty string is checked instead of the tag.
        String tag = Regexp.checkStr(getArguments() != null ? getArguments().getString("tag") : "");
        // The second tag gives 3 for the agent role and 1 for any other role, so the same tab asks
        // for a different category depending on who is logged in.
        switch (tag){
            case "安装补助金":
                type = 0;
                break;
            case "加盟金":
                if (GlobalFieldShareCenter.getRole().equals("agent")){
                    type = 3;
                } else {
                    type = 1;
                }
                break;
            case "红包":
                type = 2;
                break;
        }

        rvInstallGrant.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rvInstallGrant.addItemDecoration(new DividerItemDecoration(getActivity(), ContextCompat.getColor(getActivity(),R.color.gray1)));
        // The adapter starts with no rows and also gets type, so it can draw rows per category;
        // the first page arrives through getRefreshDataSuccess.
        adapter = new InstallGrantAdapter(null,type);
        rvInstallGrant.setAdapter(adapter);
        srlInstallGrant.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this,rvInstallGrant);
        // lazyLoadData is empty, so the first load happens here, as soon as the views and
        // listeners are set up.
        onRefresh();
        // Registered only after the adapter exists, because Event calls onRefresh, which uses the
        // adapter.
        EventBus.getDefault().register(this);

        // Rows whose order id is null or empty do nothing; any other row opens the order detail
        // screen with that id.
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            String orderId = adapter.getData().get(position).getOrderId();
            if (TextUtils.isEmpty(orderId)) {
                return;
            }
            openFragWithStr(OrderDetailActivity.class, "orderId", orderId);
        });

        adapter.setOnItemChildClickListener((adapter1, view1, position) -> {
            // Amount and id are captured when the row is tapped, so the dialog or popup acts on
            // that row even if the list is reloaded while it is open.
            final String amount = adapter.getData().get(position).getAmount();
            final String id = adapter.getData().get(position).getId();
            // This role check does not depend on type: an agent always gets the confirmation
            // dialog, whatever category this fragment shows.
            if (GlobalFieldShareCenter.getRole().equals("agent")){
                ForAllCustomDialog.Builder builder = new ForAllCustomDialog.Builder(getActivity());
                builder.setMessage("是否提现到钱包？");

                builder.setPositiveButton(R.string.info_ok, (dialog, which) -> {
                    dialog.dismiss();
                    mPresenter.cashFranchise(id,amount,type);
                });
                builder.setNegativeButton(R.string.info_cancel,
                        (dialog, which) -> dialog.dismiss());
                Dialog mDialog = builder.create();
                // The dialog closes only through its two buttons. Confirming calls cashFranchise,
                // and cashFranchiseSuccess then reloads the list.
                mDialog.setCancelable(false);
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            } else {
                BottomPopupOption bottomPopupOption = new BottomPopupOption(getContext());
                bottomPopupOption.setItemText("提现到微信","提现到支付宝");
                bottomPopupOption.showPopupWindow();
                // Index 0 and 1 follow the two item texts in order. The index is forwarded as the
                // "withdraw" extra, together with the amount, the type as "category" and the row
                // id as "amountId".
                bottomPopupOption.setItemClickListener(index -> {
                    bottomPopupOption.dismiss();
                    switch (index) {
                        case 0:
                            openFragWithStr(WithdrawActivity.class, "withdraw", 0,
                                    "outMoney", amount, "category", type,
                                    "amountId", id);
                            break;
                        case 1:
                            openFragWithStr(WithdrawActivity.class, "withdraw", 1,
                                    "outMoney", amount, "category", type,
                                    "amountId", id);
                            break;
                    }
                });
            }
        });
    }

    @Override
    public void onRefresh() {
        // The empty layout is attached on every refresh so that an empty result shows it; then the
        // first page for the current type is requested.
        adapter.setEmptyView(R.layout.empty_layout,rvInstallGrant);
        mPresenter.getRefreshData(type);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getMoreData(type);
    }

    @Override
    public void showRefreshView(Boolean isRefresh) {
        // The swipe view is null once unbind has run, so the call is skipped then. Posting runs
        // setRefreshing later on the view's message queue.
        if (srlInstallGrant != null) {
            srlInstallGrant.post(() -> srlInstallGrant.setRefreshing(isRefresh));
        }
    }

    @Override
    public void getRefreshDataSuccess(List<InstallGrantListBean.DataBean> data) {
        // The whole list is replaced by the first page. Load-more is then turned off if that page
        // does not fill the screen, so a short list never asks for a second page.
        adapter.setNewData(data);
        adapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void getMoreDataSuccess(List<InstallGrantListBean.DataBean> data) {
        // An empty page ends paging so no more load-more requests fire. A non-empty page is
        // appended and the loader is reset for the next one.
        if (data.size() != 0) {
            adapter.addData(data);
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void getMoreDataFail() {
        // Puts the adapter's load-more footer into its failed state for that page.
        adapter.loadMoreFail();
    }

    @Override
    public void cashFranchiseSuccess(ResponseBean data) {
        // Reloads this list after a cash-out and posts "AgentWithdrawSuccess" on the default bus;
        // this fragment's own Event method ignores that string.
        onRefresh();
        EventBus.getDefault().post("AgentWithdrawSuccess");
    }

    @Override
    public void getInstallGrantSuccess(InstallGrantBean installGrantBean) {

    }

    @Override
    public void loginAgain() {
        openFrag(LoginActivity.class);
    }

    /**
     * Every String posted on the default bus arrives here. Only "refundCreate" and
     * "withdrawSuccess" reload the list; any other string is ignored.
     */
    @Subscribe
    public void Event(String event){
        if ("refundCreate".equals(event)){
            onRefresh();
        }
        if ("withdrawSuccess".equals(event)){
            onRefresh();
        }
    }
}
