/*
 * Shows a scanned user's avatar, name, phone and area, all taken from intent extras, and shows
 * invite buttons chosen by the "status" extra. Pressing a button sends the scanned user id and a
 * role code, "1" or "2", to ScanQrCodePre.sweepCodeAfter. On success the activity forwards
 * everything it read, plus the chosen type, to InviteResultActivity and then finishes. The other
 * two presenter callbacks do nothing.
 */
package com.dalvidor.lionshield.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.base.BaseActivity;
import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.mvp.model.ScanQrCodeBean;
import com.dalvidor.lionshield.mvp.presenter.ScanQrCodePre;
import com.dalvidor.lionshield.mvp.view.ScanQrCodeView;
import com.dalvidor.lionshield.ui.common.LoginActivity;
import com.dalvidor.lionshield.utils.GlideImageLoader;
import com.dalvidor.lionshield.widget.RactCornerImg;
import com.dalvidor.lionshield.widget.TitleLayout;

public class ScanResultActivity extends BaseActivity<ScanQrCodeView, ScanQrCodePre> implements ScanQrCodeView {

    /**
     * These fields hold the extras read in initView and are forwarded to InviteResultActivity as
     * they were read. type is not read from the intent; only two of the buttons set it.
     */
    String codeUserId;
    String codeUserArea;
    String codeUserName;
    String codeUserPhone;
    String headUrl;
    String status;
    String type;

    String redId;
    String redPrice;

    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.rc_scan_result_user)
    RactCornerImg rcScanResultUser;
    @BindView(R.id.tv_scan_result_name)
    TextView tvScanResultName;
    @BindView(R.id.tv_scan_result_phone)
    TextView tvScanResultPhone;
    @BindView(R.id.tv_scan_result_address)
    TextView tvScanResultAddress;
    @BindView(R.id.ll_scan_result_distributor_and_electrician)
    LinearLayout llScanResultDistributorAndElectrician;
    @BindView(R.id.tv_scan_result_invite_electrician)
    TextView tvScanResultInviteElectrician;
    @BindView(R.id.tv_scan_result_invite_distributor)
    TextView tvScanResultInviteDistributor;
    @BindView(R.id.tv_scan_result_become_electrician)
    TextView tvScanResultBecomeElectrician;
    @BindView(R.id.tv_scan_result_distributor)
    TextView tvScanResultDistributor;

    @Override
    protected ScanQrCodePre createPresenter() {
        return new ScanQrCodePre();
    }

    @Override
    public void sweepCodeFail() {

    }

    @Override
    public void sweepCodeSuccess(ResponseBean<ScanQrCodeBean> data) {

    }

    @Override
    public void sweepCodeAfterSuccess() {
        // The scanned user's id goes back out under the same "result" key it arrived with, next to
        // the other extras read in initView.
        showToast("邀请成功！");
        Intent intent = new Intent();
        intent.setClass(this, InviteResultActivity.class);
        intent.putExtra("result", codeUserId);
        intent.putExtra("codeUserArea", codeUserArea);
        intent.putExtra("codeUserName", codeUserName);
        intent.putExtra("headUrl", headUrl);
        intent.putExtra("status", status);
        intent.putExtra("codeUserPhone", codeUserPhone);
        intent.putExtra("type", type);
        intent.putExtra("redId",redId);
        intent.putExtra("redPrice",redPrice);
        startActivity(intent);
        // Finishing takes this screen off the back stack, so pressing back on the result screen
        // skips it.
        this.finish();
    }

    @Override
    public void loginAgain() {
        openAct(LoginActivity.class);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_scan_result;
    }

    @Override
    public void initView() {
        super.initView();
        titleLayout.setTitle("扫描结果");
        // Each extra is read with getStringExtra, so a missing extra is null and the matching
        // TextView shows nothing.
        codeUserId = getIntent().getStringExtra("result");
        codeUserArea = getIntent().getStringExtra("codeUserArea");
        codeUserName = getIntent().getStringExtra("codeUserName");
        headUrl = getIntent().getStringExtra("headUrl");
        status = getIntent().getStringExtra("status");
        codeUserPhone = getIntent().getStringExtra("codeUserPhone");
        redId = getIntent().getStringExtra("redId");
        redPrice = getIntent().getStringExtra("redPrice");

        GlideImageLoader.loadImage(this, headUrl, rcScanResultUser);
        tvScanResultName.setText(codeUserName);
        tvScanResultPhone.setText(codeUserPhone);
        tvScanResultAddress.setText(codeUserArea);

        // "1" shows the invite-electrician button, "2" the
        // ll_scan_result_distributor_and_electrician container, and "3" the invite-distributor
        // button. "0" and any other value leave all of them as the layout set them.
        switch (status) {
            case "0":
                break;
            case "1":
                tvScanResultInviteElectrician.setVisibility(View.VISIBLE);
                break;
            case "2":
                llScanResultDistributorAndElectrician.setVisibility(View.VISIBLE);
                break;
            case "3":
                tvScanResultInviteDistributor.setVisibility(View.VISIBLE);
                break;
        }
    }

    @OnClick({R.id.tv_scan_result_invite_electrician, R.id.tv_scan_result_invite_distributor, R.id.tv_scan_result_become_electrician, R.id.tv_scan_result_distributor})
    public void onViewClicked(View view) {
        // The become-electrician and distributor buttons store their code in type before the
        // request. The two invite buttons send the same codes but leave type unchanged, which is
        // null unless one of the other buttons was pressed earlier. For example, pressing only the
        // invite-distributor button sends "2" and forwards a null type.
        switch (view.getId()) {
            case R.id.tv_scan_result_become_electrician:
                type = "1";
                mPresenter.sweepCodeAfter(codeUserId, "1");
                break;
            case R.id.tv_scan_result_distributor:
                type = "2";
                mPresenter.sweepCodeAfter(codeUserId, "2");
                break;
            case R.id.tv_scan_result_invite_distributor:
                mPresenter.sweepCodeAfter(codeUserId, "2");
                break;
            case R.id.tv_scan_result_invite_electrician:
                mPresenter.sweepCodeAfter(codeUserId, "1");
                break;
        }

    }
}
