/*
 * Shows a dialog where the user types why a refund is refused, then sends that refusal through
 * RefundInfoDetailPre. initView stores the "refundId" extra, which is null if the caller did not
 * put it. The confirm click checks the text and calls refundAuditing. The presenter then calls
 * refundAuditSuccess to toast and close, or loginAgain to open the login screen.
 */
package com.dalvidor.lionshield.ui.aftersale;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.base.BaseDialogActivity;
import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.mvp.model.RefundInfoDetailBean;
import com.dalvidor.lionshield.mvp.presenter.RefundInfoDetailPre;
import com.dalvidor.lionshield.mvp.view.RefundInfoDetailView;
import com.dalvidor.lionshield.ui.common.LoginActivity;

/**
 * desc:   拒绝理由Activity
 */

public class RefuseReasonActivity extends BaseDialogActivity<RefundInfoDetailView, RefundInfoDetailPre> implements RefundInfoDetailView {
    @BindView(R.id.et_reason)
    EditText etReason;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private String refundId;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_refuse_reason;
    }

    @Override
    protected RefundInfoDetailPre createPresenter() {
        return new RefundInfoDetailPre();
    }

    @Override
    public void initView() {
        super.initView();

        refundId = getIntent().getStringExtra("refundId");
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        String reason = etReason.getText().toString();
        // Only an empty field is blocked. Text made of spaces passes and is sent as is.
        if (TextUtils.isEmpty(reason)) {
            showToast("请填写拒绝的原因");
            return;
        }

        // The id read in initView is sent with a fixed "0" code and the typed reason. The dialog
        // stays open until refundAuditSuccess is called.
        mPresenter.refundAuditing(refundId, "0", reason);
    }

    @Override
    public void loginAgain() {
        openAct(LoginActivity.class);
    }

    @Override
    public void getRefundInfoDetailSuccess(ResponseBean<RefundInfoDetailBean> data) {

    }

    @Override
    public void refundAuditSuccess() {
        showToast("操作成功");
        finish();
    }
}
