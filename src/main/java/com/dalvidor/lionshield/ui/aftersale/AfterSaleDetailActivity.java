package com.dalvidor.lionshield.ui.aftersale;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.base.BaseActivity;
import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.mvp.model.RefundInfoDetailBean;
import com.dalvidor.lionshield.mvp.model.StepBean;
import com.dalvidor.lionshield.mvp.presenter.RefundInfoDetailPre;
import com.dalvidor.lionshield.mvp.view.RefundInfoDetailView;
import com.dalvidor.lionshield.ui.adapter.AfterSaleDetailAdapter;
import com.dalvidor.lionshield.ui.adapter.AfterSaleDetailImageAdapter;
import com.dalvidor.lionshield.ui.common.LoginActivity;
import com.dalvidor.lionshield.utils.Regexp;
import com.dalvidor.lionshield.widget.DividerItemDecoration;
import com.dalvidor.lionshield.widget.ForAllCustomDialog;
import com.dalvidor.lionshield.widget.HorizontalStepView;
import com.dalvidor.lionshield.widget.TitleLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one after-sale request loaded by refundId: its step progress, goods and pictures. An
 * auditor can agree to it here or go on to refuse it.
 */
public class AfterSaleDetailActivity extends BaseActivity<RefundInfoDetailView, RefundInfoDetailPre> implements RefundInfoDetailView {
    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.tv_changeFlag)
    TextView tvChangeFlag;
    @BindView(R.id.hsv_step)
    HorizontalStepView hsvStep;
    @BindView(R.id.tv_afterSale_ok)
    TextView tvAfterSaleOk;
    @BindView(R.id.tv_afterSale_reason)
    TextView tvAfterSaleReason;
    @BindView(R.id.tv_afterSale_orderNum)
    TextView tvAfterSaleOrderNum;
    @BindView(R.id.tv_afterSale_refundNum)
    TextView tvAfterSaleRefundNum;
    @BindView(R.id.tv_afterSale_linkName)
    TextView tvAfterSaleLinkName;
    @BindView(R.id.tv_afterSale_linkName2)
    TextView tvAfterSaleLinkName2;
    @BindView(R.id.tv_afterSale_userName)
    TextView tvAfterSaleUserName;
    @BindView(R.id.tv_afterSale_applyTime)
    TextView tvAfterSaleApplyTime;
    @BindView(R.id.ll_electrician_thing)
    LinearLayout ll_electrician_thing;
    @BindView(R.id.tv_afterSale_allGoodsCount)
    TextView tvAfterSaleAllGoodsCount;
    @BindView(R.id.tv_afterSale_totalPrice)
    TextView tvAfterSaleTotalPrice;
    @BindView(R.id.ll_return_goods)
    LinearLayout llReturnGoods;
    @BindView(R.id.ll_exchange_goods)
    LinearLayout llExchangeGoods;
    @BindView(R.id.ll_afterSale_audit)
    LinearLayout llAfterSaleAudit;
    @BindView(R.id.ll_refuse_reason)
    LinearLayout llRefuseReason;
    @BindView(R.id.rv_pics)
    RecyclerView rvPics;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.tv_afterSale_paymentPrice)
    TextView tvAfterSalePaymentPrice;
    @BindView(R.id.tv_afterSale_goodsCount)
    TextView tvAfterSaleGoodsCount;
    @BindView(R.id.tv_afterSale_which_text)
    TextView tvAfterSaleWhichText;

    private List<StepBean> myStepInfoBeans = new ArrayList<>();
    private String refundId;
    private AfterSaleDetailAdapter adapter;
    private AfterSaleDetailImageAdapter imageAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_after_sale_detail;
    }

    @Override
    protected RefundInfoDetailPre createPresenter() {
        return new RefundInfoDetailPre();
    }

    @Override
    public void initView() {
        super.initView();
        titleLayout.setTitle("售后详情");
        // The list fragment passes refundId and type. Type "2" also shows the refuse-reason row.
        refundId = getIntent().getStringExtra("refundId");
        String type = getIntent().getStringExtra("type");
        // The success callback uses adapter and imageAdapter, which are created below. The
        // response must therefore not arrive before initView returns.
        mPresenter.refundDetail(refundId);
        if (Regexp.checkStr(type).equals("2")) {
            llRefuseReason.setVisibility(View.VISIBLE);
        }

        rvGoods.setLayoutManager(new LinearLayoutManager(AfterSaleDetailActivity.this, LinearLayoutManager.VERTICAL, false));
        rvGoods.addItemDecoration(new DividerItemDecoration(context, ContextCompat.getColor(context, R.color.gray1)));
        adapter = new AfterSaleDetailAdapter(null, this);
        adapter.bindToRecyclerView(rvGoods);

        // Pictures are laid out in two staggered columns.
        rvPics.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        imageAdapter = new AfterSaleDetailImageAdapter(null, this);
        imageAdapter.bindToRecyclerView(rvPics);
    }

    @SuppressLint("SetTextI18n")
    private void settleDataToView(ResponseBean<RefundInfoDetailBean> bean) {
        // getResult() and getRefund() must be non-null here.
        RefundInfoDetailBean.RefundBean refundBean = bean.getResult().getRefund();
        int userType = bean.getResult().getUserType();
        // Only types 0 and 1 switch between the return and exchange sections. For a return,
        // userType picks the paid price: 1 gives the agent price, 2 the trader price, 3 the total
        // price. Any other userType leaves the paid price unset.
        if (refundBean.getType() == 0) {
            tvAfterSaleWhichText.setText("退货原因");
            //退货
            llExchangeGoods.setVisibility(View.GONE);
            llReturnGoods.setVisibility(View.VISIBLE);
            tvAfterSaleTotalPrice.setText("￥" + refundBean.getTotalPrice());
            tvAfterSaleAllGoodsCount.setText(refundBean.getCount());
            if (userType == 1) {
                tvAfterSalePaymentPrice.setText("￥" + refundBean.getAgentPrice());
            } else if (userType == 2) {
                tvAfterSalePaymentPrice.setText("￥" + refundBean.getTraderPrice());
            } else if (userType == 3) {
                tvAfterSalePaymentPrice.setText("￥" + refundBean.getTotalPrice());
            }
        } else if (refundBean.getType() == 1) {
            tvAfterSaleWhichText.setText("换货原因");

            //换货
            llExchangeGoods.setVisibility(View.VISIBLE);
            llReturnGoods.setVisibility(View.GONE);

            tvAfterSaleGoodsCount.setText(refundBean.getCount());
        }
        tvAfterSaleApplyTime.setText(refundBean.getApplyTime());
        tvAfterSaleReason.setText(refundBean.getReason());
        tvAfterSaleOrderNum.setText(refundBean.getOrderNum());
        tvAfterSaleRefundNum.setText(refundBean.getRefundNum());
        tvAfterSaleUserName.setText(Regexp.checkNone(refundBean.getUserName()));

        // Order type "0" shows the electrician row and link name and hides the change flag. "1"
        // does the reverse. Other codes keep the layout defaults.
        if (Regexp.checkStr(refundBean.getOrderTypeCode()).equals("0")) {
            tvChangeFlag.setVisibility(View.GONE);
            tvAfterSaleLinkName.setVisibility(View.VISIBLE);
            ll_electrician_thing.setVisibility(View.VISIBLE);
        } else if (Regexp.checkStr(refundBean.getOrderTypeCode()).equals("1")) {
            tvChangeFlag.setVisibility(View.VISIBLE);
            tvAfterSaleLinkName.setVisibility(View.GONE);
            ll_electrician_thing.setVisibility(View.GONE);
        }

        // Franchise status "1", "2" or "-1" tags the link name "(加盟)". Any other value tags it
        // "(未加盟)".
        switch (Regexp.checkStr(refundBean.getFranchiseFundStatus())) {
            case "1":
            case "2":
            case "-1":
                tvAfterSaleLinkName2.setText(Regexp.checkNone(refundBean.getLinkName()) + "(加盟)");
                tvAfterSaleLinkName.setText("电工：" + refundBean.getLinkName() + "(加盟)");
                // When the link person is also the user, the user name gets the same suffix.
                if (Regexp.checkNone(refundBean.getLinkName()).equals(Regexp.checkNone(refundBean.getUserName()))) {
                    tvAfterSaleUserName.setText(Regexp.checkNone(refundBean.getUserName()) + "(加盟)");
                }
                break;
            default:
                tvAfterSaleLinkName2.setText(refundBean.getLinkName() + "(未加盟)");
                tvAfterSaleLinkName.setText("电工：" + refundBean.getLinkName() + "(未加盟)");
                if (Regexp.checkNone(refundBean.getLinkName()).equals(Regexp.checkNone(refundBean.getUserName()))) {
                    tvAfterSaleUserName.setText(Regexp.checkNone(refundBean.getUserName()) + "(未加盟)");
                }
                break;
        }

        //1待审核0不是,是待审核就让同意和拒绝按钮出现,不然显示确定按钮
        if (bean.getResult().getIsAuditing() == 1) {
            llAfterSaleAudit.setVisibility(View.VISIBLE);
            tvAfterSaleOk.setVisibility(View.GONE);
        } else {
            llAfterSaleAudit.setVisibility(View.GONE);
            tvAfterSaleOk.setVisibility(View.VISIBLE);
        }
        List<RefundInfoDetailBean.CategorysBean> categoryList = bean.getResult().getCategorys();
        //商品
        if (categoryList != null && categoryList.size() > 0 && categoryList.get(0) != null) {
            adapter.setNewData(categoryList);
        } else {
            adapter.setEmptyView(R.layout.empty_layout, rvGoods);
            adapter.setNewData(null);
        }
        List<RefundInfoDetailBean.PicsBean> picList = bean.getResult().getPics();
        // Pictures are replaced only when present. Otherwise the adapter keeps its current data,
        // which is empty on the first load.
        if (picList != null && picList.size() > 0 && picList.get(0) != null) {
            imageAdapter.setNewData(picList);
        }
    }

    @Override
    public void getRefundInfoDetailSuccess(ResponseBean<RefundInfoDetailBean> bean) {
        // Both steps read the same response. The step view is filled first.
        stepView(bean);
        settleDataToView(bean);
    }

    @Override
    public void refundAuditSuccess() {
        // Closing returns to the previous screen. Nothing here reloads that screen's list.
        showToast("操作成功");
        finish();
    }

    /**
     * Turns each process entry's status into a StepBean state: "0" gives 2, "1" gives 0, "2" gives
     * 1, and "3" and "4" both give -1. Unknown statuses are skipped. Steps are appended to
     * myStepInfoBeans.
     */
    private void stepView(ResponseBean<RefundInfoDetailBean> bean) {
        // getProcess() must be non-null.
        List<RefundInfoDetailBean.ProcessBean> process = bean.getResult().getProcess();
        for (int i = 0; i < process.size(); i++) {
            switch (process.get(i).getStatus()) {
                case "0":
                    myStepInfoBeans.add(new StepBean(process.get(i).getName(), process.get(i).getTitle(), 2));
                    break;
                case "1":
                    myStepInfoBeans.add(new StepBean(process.get(i).getName(), process.get(i).getTitle(), 0));
                    break;
                case "2":
                    myStepInfoBeans.add(new StepBean(process.get(i).getName(), process.get(i).getTitle(), 1));
                    break;
                case "3":
                    myStepInfoBeans.add(new StepBean(process.get(i).getName(), process.get(i).getTitle(), -1));
                    break;
                case "4":
                    myStepInfoBeans.add(new StepBean(process.get(i).getName(), process.get(i).getTitle(), -1));
                    break;
                default:
                    break;
            }
        }
        // Completed and uncompleted lines and texts share one color, so only the icons set step
        // states apart.
        hsvStep.setStepViewTexts(myStepInfoBeans)
                .setTextSize(12)
                .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(context, R.color.gray1))
                .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(context, R.color.gray1))
                .setStepViewComplectedTextColor(ContextCompat.getColor(context, R.color.black1))
                .setStepViewUnComplectedTextColor(ContextCompat.getColor(context, R.color.black1))
                .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(context, R.drawable.step_view_gray1))
                .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(context, R.drawable.step_view_blank))
                .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(context, R.drawable.step_view_green1))
                .setStepsViewIndicatorAbnormalIcon(ContextCompat.getDrawable(context, R.drawable.step_view_red1));
    }

    @Override
    public void loginAgain() {
        openAct(LoginActivity.class);
    }

    @OnClick({R.id.tv_afterSale_ok, R.id.tv_afterSale_refuse, R.id.tv_afterSale_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_afterSale_ok:
                finish();
                break;
            case R.id.tv_afterSale_refuse:
                // Refusing happens on a separate screen, which gets the same refundId.
                openActStr(RefuseReasonActivity.class, "refundId", refundId);
                break;
            case R.id.tv_afterSale_agree:
                ForAllCustomDialog.Builder builder = new ForAllCustomDialog.Builder(AfterSaleDetailActivity.this);
                builder.setMessage("确定同意该售后申请？");
                // Agreeing sends status "1" with an empty reason, and only after confirmation. On
                // success refundAuditSuccess closes this screen.
                builder.setPositiveButton(R.string.info_ok, (dialog, which) -> {
                    dialog.dismiss();
                    mPresenter.refundAuditing(refundId, "1", "");
                });
                builder.setNegativeButton(R.string.info_cancel,
                        (dialog, which) -> dialog.dismiss());
                Dialog mDialog = builder.create();
                mDialog.setCancelable(false);
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
                break;
            default:
                break;
        }
    }

}
