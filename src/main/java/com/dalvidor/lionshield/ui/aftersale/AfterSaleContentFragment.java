package com.dalvidor.lionshield.ui.aftersale;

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
import com.dalvidor.lionshield.mvp.model.RefundListBean;
import com.dalvidor.lionshield.mvp.presenter.RefundListPre;
import com.dalvidor.lionshield.mvp.view.RefundListView;
import com.dalvidor.lionshield.ui.adapter.AfterSaleContentAdapter;
import com.dalvidor.lionshield.ui.common.LoginActivity;
import com.dalvidor.lionshield.widget.ForAllCustomDialog;

import java.util.List;

/**
 * One after-sale list tab. Its tag chooses the type code sent to the presenter, and the list has
 * pull-to-refresh and paged load-more.
 */
public class AfterSaleContentFragment extends BaseFragment<RefundListView, RefundListPre> implements
        RefundListView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.srl_afterSaleContent)
    SwipeRefreshLayout srlAfterSaleContent;
    @BindView(R.id.rv_afterSaleContent)
    RecyclerView rvAfterSaleContent;

    private String type;
    private AfterSaleContentAdapter adapter;

    @Override
    protected RefundListPre createPresenter() {
        return new RefundListPre();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_after_sale_content;
    }

    @Override
    protected void lazyLoadData() {

    }

    /**
     * The tag should be one of the titles mapped in initView. Any other tag leaves type null, and
     * null is what the presenter and the detail screen receive.
     */
    public static AfterSaleContentFragment newInstance(String tag) {
        AfterSaleContentFragment fragment = new AfterSaleContentFragment();
        Bundle args = new Bundle();
        args.putString("tag", tag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(final View view) {
        super.initView(view);
        // Stays "" when there are no arguments. getString returns null when the key is missing,
        // and the adapter gets that value as it is.
        String tag = "";
        if (null != getArguments()) {
            tag = getArguments().getString("tag");
            if (!TextUtils.isEmpty(tag)) {
                // These type codes go to the presenter and on to the detail screen. There, "2"
                // (the "已完成" tab) shows the refuse-reason row.
                switch (tag) {
                    case "我的售后审核":
                        type = "0";
                        break;
                    case "我的售后申请":
                        type = "1";
                        break;
                    case "已完成":
                        type = "2";
                        break;
                    default:
                        break;
                }
            }
        }
        rvAfterSaleContent.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new AfterSaleContentAdapter(null, tag);
        rvAfterSaleContent.setAdapter(adapter);
        srlAfterSaleContent.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this, rvAfterSaleContent);
        // onRefresh uses adapter, so it must run after the adapter is created. The first page
        // loads here.
        onRefresh();
        // A row click, the audit button and the detail button all open the same detail screen with
        // refundId and type.
        adapter.setOnItemClickListener((adapter, view1, position) -> openFragWithStr(AfterSaleDetailActivity.class, "refundId", AfterSaleContentFragment.this.adapter.getData().get(position).getRefundId(), "type", type));
        adapter.setOnItemChildClickListener((adapter, view1, position) -> {
            switch (view1.getId()) {
                case R.id.tv_refundAudit:
                    openFragWithStr(AfterSaleDetailActivity.class, "refundId", AfterSaleContentFragment.this.adapter.getData().get(position).getRefundId(), "type", type);
                    break;
                case R.id.tv_refundDetail:
                    openFragWithStr(AfterSaleDetailActivity.class, "refundId", AfterSaleContentFragment.this.adapter.getData().get(position).getRefundId(), "type", type);
                    break;
                case R.id.tv_refundDelete:
                    deleteRefund(AfterSaleContentFragment.this.adapter.getData().get(position).getRefundId());
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void onRefresh() {
        // The empty view is set again before each reload so that an empty first page shows the
        // placeholder.
        adapter.setEmptyView(R.layout.empty_layout, rvAfterSaleContent);
        mPresenter.getRefreshData(type);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getMoreData(type);
    }

    @Override
    public void showRefreshView(final Boolean b) {
        // Posted to the view's queue so setRefreshing runs on the UI thread whichever thread calls
        // this.
        srlAfterSaleContent.post(() -> srlAfterSaleContent.setRefreshing(b));
    }

    @Override
    public void getRefreshDataSuccess(List<RefundListBean.DataBean> list) {
        adapter.setNewData(list);
        // Turns off load-more when the first page doesn't fill the screen, so a short list never
        // asks for a second page.
        adapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void getMoreDataSuccess(List<RefundListBean.DataBean> list) {
        // An empty page ends paging for good. A non-empty page re-arms load-more. The list must
        // not be null.
        if (list.size() != 0) {
            adapter.addData(list);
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
    public void refundDeleteSuccess() {
        showToast("删除成功");
        // Reloads from the first page so the deleted entry disappears and paging restarts.
        onRefresh();
    }

    private void deleteRefund(String refundId) {
        ForAllCustomDialog.Builder builder = new ForAllCustomDialog.Builder(getActivity());
        builder.setMessage("确定删除该订单？");
        // The delete request goes out only after confirmation. Back and outside touches can't
        // dismiss the dialog.
        builder.setPositiveButton(R.string.info_ok, (dialog, which) -> {
            dialog.dismiss();
            mPresenter.refundDel(refundId);
        });
        builder.setNegativeButton(R.string.info_cancel,
                (dialog, which) -> dialog.dismiss());
        Dialog mDialog = builder.create();
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    @Override
    public void loginAgain() {
        openFrag(LoginActivity.class);
    }
}
