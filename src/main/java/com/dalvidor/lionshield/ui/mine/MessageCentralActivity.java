/*
 * Lists messages of one category, chosen by the "type" and "title" intent extras, with
 * pull-to-refresh and paged load-more. Both refresh and load-more pass the stored type to the
 * presenter. The MessageCentralView callbacks then replace or extend the adapter's data, and
 * loginAgain opens the login screen.
 */
package com.dalvidor.lionshield.ui.mine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.base.BaseActivity;
import com.dalvidor.lionshield.mvp.model.MessageCentralBean;
import com.dalvidor.lionshield.mvp.presenter.MessageCentralPre;
import com.dalvidor.lionshield.mvp.view.MessageCentralView;
import com.dalvidor.lionshield.ui.adapter.MessageCentralAdapter;
import com.dalvidor.lionshield.ui.common.LoginActivity;
import com.dalvidor.lionshield.widget.TitleLayout;

import java.util.List;

/**
 * 消息中心
 */

public class MessageCentralActivity extends BaseActivity<MessageCentralView, MessageCentralPre>
        implements MessageCentralView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.rv_message)
    RecyclerView rvMessage;
    @BindView(R.id.srl_message)
    SwipeRefreshLayout srlMessage;
    private MessageCentralAdapter adapter;
    /**
     * Message category read from the intent; it is -1 when the extra is absent and is sent
     * unchanged with every data request.
     */
    private int type;

    @Override
    protected MessageCentralPre createPresenter() {
        return new MessageCentralPre();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_message_central;
    }

    @Override
    public void initView() {
        super.initView();
        type = getIntent().getIntExtra("type", -1);
        // A missing title extra yields null.
        String title = getIntent().getStringExtra("title");
        titleLayout.setTitle(title);
        rvMessage.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new MessageCentralAdapter(null,this);
        rvMessage.setAdapter(adapter);
        srlMessage.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this, rvMessage);
        // Loads the first page through the same path as pull-to-refresh.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Set on every refresh so an empty result shows the empty layout.
        adapter.setEmptyView(R.layout.empty_layout, rvMessage);
        mPresenter.getRefreshData(type);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getMoreData(type);
    }

    @Override
    public void showRefreshView(Boolean show) {
        srlMessage.post(() -> {
            srlMessage.setRefreshing(show);
        });
    }

    @Override
    public void getRefreshDataSuccess(List<MessageCentralBean.DataBeanX> data) {
        adapter.setNewData(data);
        // Turns load-more off when the first page does not fill the screen, so a short list does
        // not request more pages.
        adapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void getMoreDataSuccess(List<MessageCentralBean.DataBeanX> data) {
        // A 0-item page ends paging with loadMoreEnd; any non-empty page is appended, and
        // loadMoreComplete allows the next request.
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
        openAct(LoginActivity.class);
    }
}
