/*
 * Shows one tab of red packets, chosen by an int status passed to newInstance, with
 * pull-to-refresh and load-more paging through RedPacketListPre. The list is loaded in onResume
 * rather than in initView, so it is fetched when the fragment first shows and again on each
 * resume. Presenter callbacks replace, append to or end the adapter's data. Tapping a row's child
 * view opens GetRedPacketActivity for that packet.
 */
package com.dalvidor.lionshield.ui.mine;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.base.BaseFragment;
import com.dalvidor.lionshield.mvp.model.RedPacketListBean;
import com.dalvidor.lionshield.mvp.presenter.RedPacketListPre;
import com.dalvidor.lionshield.mvp.view.RedPacketListView;
import com.dalvidor.lionshield.ui.adapter.RedPacketContentAdapter;
import com.dalvidor.lionshield.ui.common.LoginActivity;

import java.util.List;

public class RedPacketContentFragment extends BaseFragment<RedPacketListView, RedPacketListPre>
        implements RedPacketListView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.srl_redPacketContent)
    SwipeRefreshLayout srlRedPacketContent;
    @BindView(R.id.rv_redPacketContent)
    RecyclerView rvRedPacketContent;

    private RedPacketContentAdapter adapter;

    /**
     * Status sent with every page request. RedPacketListActivity passes 0 or 1 by tab position,
     * and it stays 0 when there are no arguments.
     */
    private int status;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_red_packet_content;
    }

    @Override
    protected void lazyLoadData() {

    }

    @Override
    protected RedPacketListPre createPresenter() {
        return new RedPacketListPre();
    }

    public static RedPacketContentFragment newInstance(int status) {

        RedPacketContentFragment fragment = new RedPacketContentFragment();
        Bundle args = new Bundle();
        args.putInt("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        if (getArguments() != null) {
            status = getArguments().getInt("status");
        }
        rvRedPacketContent.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        adapter = new RedPacketContentAdapter(null);
        rvRedPacketContent.setAdapter(adapter);
        srlRedPacketContent.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this, rvRedPacketContent);

        // The tapped packet's id and its amount, read through getMoeny, are passed as the "id" and
        // "money" extras.
        adapter.setOnItemChildClickListener((adapter1, view1, position) -> {
            openFragWithStr(GetRedPacketActivity.class,"id",
                    adapter.getData().get(position).getId(),"money",
                    adapter.getData().get(position).getMoeny());
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume, not only the first, picks up changes made while another
        // screen was in front.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The empty layout is attached before the request, so an empty first page shows it.
        adapter.setEmptyView(R.layout.empty_layout, rvRedPacketContent);
        mPresenter.getRefreshData(status);
    }


    @Override
    public void onLoadMoreRequested() {
        mPresenter.getMoreData(status);
    }


    @Override
    public void showRefreshView(Boolean isRefresh) {
        srlRedPacketContent.post(() -> srlRedPacketContent.setRefreshing(isRefresh));
    }

    @Override
    public void getRefreshDataSuccess(List<RedPacketListBean.DataBean> data) {
        adapter.setNewData(data);
        // If the first page is too short to fill the screen, load-more is turned off.
        adapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void getMoreDataSuccess(List<RedPacketListBean.DataBean> data) {
        // An empty page ends paging; otherwise the rows are appended and the loader waits for the
        // next page.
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
    public void loginAgain() {
        openFrag(LoginActivity.class);
    }
}
