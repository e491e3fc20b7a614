/*
 * Shows the user's distributors as a searchable, paged list with pull-to-refresh. Loading is
 * delegated to DistributorsPre, which reports back through the DistributorsView methods. A refresh
 * replaces the list, while load-more appends a page or marks the end. Refresh and load-more share
 * keyWord, so every page follows the last submitted search. Tapping an entry opens
 * SubordinateDetailActivity for that user.
 */
package com.dalvidor.lionshield.ui.mine;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.base.BaseActivity;
import com.dalvidor.lionshield.mvp.model.DistributorsListBean;
import com.dalvidor.lionshield.mvp.presenter.DistributorsPre;
import com.dalvidor.lionshield.mvp.view.DistributorsView;
import com.dalvidor.lionshield.ui.adapter.DistributorAdapter;
import com.dalvidor.lionshield.ui.common.LoginActivity;
import com.dalvidor.lionshield.widget.DividerItemDecoration;
import com.dalvidor.lionshield.widget.TitleLayout;

import java.util.List;

public class MyDistributorActivity extends BaseActivity<DistributorsView, DistributorsPre>
        implements DistributorsView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.et_distributor)
    EditText etDistributor;
    @BindView(R.id.tv_distributor_search)
    TextView tvDistributorSearch;
    @BindView(R.id.rv_distributor)
    RecyclerView rvDistributor;
    @BindView(R.id.srl_distributor)
    SwipeRefreshLayout srlDistributor;
    private DistributorAdapter adapter;
    /**
     * Null until the first search tap, then the trimmed box text, which may be empty.
     * Pull-to-refresh reuses it, not whatever is currently typed.
     */
    private String keyWord;

    @Override
    protected DistributorsPre createPresenter() {
        return new DistributorsPre();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_my_distributor;
    }

    @Override
    public void initView() {
        super.initView();
        titleLayout.setTitle("我的经销商");
        rvDistributor.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvDistributor.addItemDecoration(new DividerItemDecoration(this, ContextCompat.getColor(this, R.color.gray1)));
        // The adapter starts with no data; getRefreshDataSuccess supplies the first page.
        adapter = new DistributorAdapter(null, this);
        rvDistributor.setAdapter(adapter);
        srlDistributor.setOnRefreshListener(this);
        // Both listeners are attached before the initial onRefresh, so the first result can
        // already enable paging.
        adapter.setOnLoadMoreListener(this, rvDistributor);
        //init data
        onRefresh();
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // this.adapter is used because the lambda parameter named adapter shadows the field.
            // position indexes the adapter's current data list.
            openActStr(SubordinateDetailActivity.class, "userId", this.adapter.getData().get(position).getUserId(), "Subordinate", "经销商");
        });
    }

    @OnClick(R.id.tv_distributor_search)
    public void onViewClicked() {
        // An empty box is not rejected; it sets keyWord to an empty string and reloads.
        keyWord = etDistributor.getText().toString().trim();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The empty view is set before each request, so a refresh returning no items shows the
        // placeholder.
        adapter.setEmptyView(R.layout.empty_layout, rvDistributor);
        mPresenter.getRefreshData(keyWord);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getMoreData(keyWord);
    }

    @Override
    public void showRefreshView(Boolean show) {
        // Posting defers the spinner change to the view's message queue, so it runs on the UI
        // thread after pending layout.
        srlDistributor.post(() -> srlDistributor.setRefreshing(show));
    }

    @Override
    public void getRefreshDataSuccess(List<DistributorsListBean.DataBean> data) {
        adapter.setNewData(data);
        // If the first page does not fill the screen, paging is switched off, so a short list
        // never triggers a load-more request.
        adapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void getMoreDataSuccess(List<DistributorsListBean.DataBean> data) {
        // The page must be non-null. For example, a 10-item page is appended and paging stays
        // open, while a 0-item page ends paging for this keyword.
        if (data.size() != 0) {
            adapter.addData(data);
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void getMoreDataFail() {
        // Marks the load as failed, so the adapter's footer can offer another attempt.
        adapter.loadMoreFail();
    }

    @Override
    public void loginAgain() {
        openAct(LoginActivity.class);
    }
}
