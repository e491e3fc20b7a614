/*
 * Shows a list of second-level series items for the parent id passed in the arguments, with
 * swipe-to-refresh and load-more paging. initView reads the arguments, attaches an empty adapter,
 * registers this fragment as the refresh and load-more listener and then starts the first refresh.
 * SeriesPre does the fetching and reports back through the SeriesView callbacks, which replace,
 * append to or end the adapter's data. Tapping an item opens SeriesDetailActivity with the parent
 * position, item position and category id, all passed as strings.
 */
package com.dalvidor.lionshield.ui.series;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.base.BaseFragment;
import com.dalvidor.lionshield.mvp.model.SeriesParentBean;
import com.dalvidor.lionshield.mvp.model.SeriesSecondBean;
import com.dalvidor.lionshield.mvp.presenter.SeriesPre;
import com.dalvidor.lionshield.mvp.view.SeriesView;
import com.dalvidor.lionshield.ui.adapter.SeriesAdapter;

import java.util.List;

/**
 * 系列 二级
 */
public class SeriesItemFragment extends BaseFragment<SeriesView, SeriesPre> implements SeriesView, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_series)
    RecyclerView rvSeries;
    @BindView(R.id.srl_series)
    SwipeRefreshLayout srlSeries;

    private String mTitleId;
    private SeriesAdapter adapter;
    private int parentPosition;

    public SeriesItemFragment() {

    }

    /**
     * The values go into the arguments Bundle so they survive the system recreating the fragment
     * through its no-argument constructor; initView reads them back under the same keys.
     */
    public static SeriesItemFragment newInstance(String parentId, int parentPosition) {
        SeriesItemFragment seriesSecondFragment = new SeriesItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mTitleId", parentId);
        bundle.putInt("parentPosition", parentPosition);
        seriesSecondFragment.setArguments(bundle);
        return seriesSecondFragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_series_item;
    }

    @Override
    protected SeriesPre createPresenter() {
        return new SeriesPre();
    }

    /**
     * Left empty because loading already starts in initView through onRefresh.
     */
    @Override
    protected void lazyLoadData() {
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        if (getArguments() != null) {
            mTitleId = getArguments().getString("mTitleId");
            parentPosition = getArguments().getInt("parentPosition");
        }

        rvSeries.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter starts with null data, and the first list arrives in getRefreshDataSuccess.
        adapter = new SeriesAdapter(null, getActivity());
        rvSeries.setAdapter(adapter);

        srlSeries.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this, rvSeries);

        // Called only after the adapter and both listeners are attached, so the first load takes
        // the same path as a manual swipe.
        onRefresh();

        // The lambda's adapter parameter shadows the field, so this.adapter is used.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            openFragWithStr(SeriesDetailActivity.class, "parentPosition", String.valueOf(parentPosition),
                    "childPosition", String.valueOf(position), "categoryId",
                    this.adapter.getData().get(position).getCategoryId());
        });
    }

    @Override
    public void getCategoryParentSuccess(List<SeriesParentBean.DataBean> dataBeanList) {

    }

    @Override
    public void getRefreshDataSuccess(List<SeriesSecondBean.DataBean> dataBeanList) {
        adapter.setNewData(dataBeanList);
        // If the first page doesn't fill the screen, load-more is turned off so it is not
        // requested right away.
        adapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void getMoreDataSuccess(List<SeriesSecondBean.DataBean> dataBeanList) {
        // An empty page means no more data, so the adapter shows its end state instead of
        // completing the load.
        if (dataBeanList.size() != 0) {
            adapter.addData(dataBeanList);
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

    }


    @Override
    public void onRefresh() {
        // The empty layout is set again on every refresh, so an empty result shows it instead of a
        // blank list.
        adapter.setEmptyView(R.layout.empty_layout, rvSeries);
        mPresenter.getRefreshData(mTitleId);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getMoreData(mTitleId);
    }

    @Override
    public void showRefreshView(Boolean isRefreshing) {
        // Posting defers setRefreshing to the view's message queue, so it runs on the UI thread
        // after any pending layout.
        srlSeries.post(() -> srlSeries.setRefreshing(isRefreshing));
    }
}
