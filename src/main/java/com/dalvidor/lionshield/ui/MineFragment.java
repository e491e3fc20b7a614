/*
 * Drives the account tab. It shows the user's avatar, name, phone and role label, switches menu
 * rows on or off by role, opens one screen per menu row and lets the user dial the
 * customer-service number after a CALL_PHONE check. refreshFragment asks UserInfoPre for user info
 * and phone, and for agents also for the service number; the answers return through
 * getUserInfoSuccess and getMyCallSuccess. A refresh runs when the tab becomes visible while a
 * role is set, and when EventBus delivers "loginSuccess" or "updateHeaderSuccess". "hasMessage"
 * shows the unread dot, and readMessage hides it again. Dialing goes through
 * MineFragmentPermissionsDispatcher, which calls back into needPer, showPer, denyPer or askPer.
 */
package com.dalvidor.lionshield.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.activity.CaptureActivity;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.base.BaseFragment;
import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.mvp.Api;
import com.dalvidor.lionshield.mvp.MySubscriber;
import com.dalvidor.lionshield.mvp.SubscriberListener;
import com.dalvidor.lionshield.mvp.model.CallBean;
import com.dalvidor.lionshield.mvp.model.UploadBean;
import com.dalvidor.lionshield.mvp.model.UserInfoBean;
import com.dalvidor.lionshield.mvp.presenter.UserInfoPre;
import com.dalvidor.lionshield.mvp.view.UserInfoView;
import com.dalvidor.lionshield.ui.aftersale.AfterSaleActivity;
import com.dalvidor.lionshield.ui.common.LoginActivity;
import com.dalvidor.lionshield.ui.mine.AddressManageActivity;
import com.dalvidor.lionshield.ui.mine.ChangePhoneActivity;
import com.dalvidor.lionshield.ui.mine.ChangePswActivity;
import com.dalvidor.lionshield.ui.mine.FeedbackActivity;
import com.dalvidor.lionshield.ui.mine.JoinMoneyAgentActivity;
import com.dalvidor.lionshield.ui.mine.MessagePreActivity;
import com.dalvidor.lionshield.ui.mine.MyDistributorActivity;
import com.dalvidor.lionshield.ui.mine.MyElectricianActivity;
import com.dalvidor.lionshield.ui.mine.MyQrCodeActivity;
import com.dalvidor.lionshield.ui.mine.SettingActivity;
import com.dalvidor.lionshield.ui.mine.UserInfoActivity;
import com.dalvidor.lionshield.ui.order.OrderActivity;
import com.dalvidor.lionshield.utils.GlideImageLoader;
import com.dalvidor.lionshield.utils.GlobalFieldShareCenter;
import com.dalvidor.lionshield.utils.LogUtil;
import com.dalvidor.lionshield.utils.PermissionDialog;
import com.dalvidor.lionshield.utils.Regexp;
import com.dalvidor.lionshield.widget.ForAllCustomDialog;
import com.dalvidor.lionshield.widget.RactCornerImg;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * @Description ：我的
 */
@RuntimePermissions
public class MineFragment extends BaseFragment<UserInfoView, UserInfoPre> implements UserInfoView {
    @BindView(R.id.rc_mine_user)
    RactCornerImg rcMineUser;
    @BindView(R.id.tv_mine_phone)
    TextView tvMinePhone;
    @BindView(R.id.tv_mine_name)
    TextView tvMineName;
    @BindView(R.id.ll_mine_myElectrician)
    LinearLayout llMineMyElectrician;
    @BindView(R.id.ll_mine_after_sale)
    LinearLayout llMineAfterSale;
    @BindView(R.id.ll_mine_changePhone)
    LinearLayout llMineChangePhone;
    @BindView(R.id.ll_mine_setting)
    LinearLayout llMineSetting;
    @BindView(R.id.ll_mine_scan_electrician)
    LinearLayout llMineScanElectrician;
    @BindView(R.id.ll_mine_scan_user)
    LinearLayout llMineScanUser;
    @BindView(R.id.ll_mine_integral)
    LinearLayout llMineIntegral;
    @BindView(R.id.tv_mine_grade)
    TextView tvMineGrade;
    @BindView(R.id.ll_mine_myDistributor)
    LinearLayout llMineMyDistributor;
    @BindView(R.id.ll_mine_scan_distributor_and_electrician)
    LinearLayout llMineScanDistributorAndElectrician;
    @BindView(R.id.ll_mine_contact_customer_service)
    LinearLayout llMineContactCustomerService;
    @BindView(R.id.iv_mine_dot)
    ImageView ivMineDot;
    @BindView(R.id.fl_mine_message)
    FrameLayout flMineMessage;
    @BindView(R.id.tv_mine_customer_service_phone)
    TextView tvMineCustomerServicePhone;
    @BindView(R.id.ll_mine_feedback)
    LinearLayout llMineFeedback;
    @BindView(R.id.ll_mine_address_manage)
    LinearLayout llMineAddressManage;
    @BindView(R.id.ll_mine_agent_join_money)
    LinearLayout llMineAgentJoinMoney;
    @BindView(R.id.ll_mine_changePsw)
    LinearLayout llMineChangePsw;
    @BindView(R.id.ll_mine_myOrder)
    LinearLayout llMineMyOrder;
    @BindView(R.id.ll_mine_qrCode)
    LinearLayout llMineQrCode;
    /**
     * Set only in getMyCallSuccess. refreshFragment requests that call only for the agent role;
     * toastDialog shows the value and needPer dials it.
     */
    private String servicePhone;

    //初始化Presenter
    @Override
    protected UserInfoPre createPresenter() {
        return new UserInfoPre();
    }
    public static MineFragment newInstance() {
        return new MineFragment();
    }
    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Registering here lets Event receive strings posted on the default EventBus, including
        // those sent from other screens.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void lazyLoadData() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {//可见且已有角色时刷新
            // TextUtils.isEmpty also rejects null. That matters because refreshFragment switches
            // on this same string, and a string switch cannot take null.
            if (!TextUtils.isEmpty(GlobalFieldShareCenter.getRole())) {
                refreshFragment();
            }
        }
    }

    /**
     * One handler serves every listed id. Most ids open an activity; the exceptions are the
     * message icon (readMessage), the integral row (a toast only) and the customer-service row
     * (toastDialog).
     */
    @OnClick({R.id.fl_mine_message, R.id.ll_profile, R.id.ll_mine_changePhone, R.id.ll_mine_setting, R.id.ll_mine_scan_electrician, R.id.ll_mine_scan_user, R.id.ll_mine_after_sale, R.id.ll_mine_myElectrician, R.id.ll_mine_myDistributor, R.id.ll_mine_scan_distributor_and_electrician, R.id.ll_mine_integral, R.id.ll_mine_contact_customer_service, R.id.ll_mine_feedback, R.id.ll_mine_address_manage, R.id.ll_mine_agent_join_money, R.id.ll_mine_changePsw, R.id.ll_mine_myOrder, R.id.ll_mine_qrCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_mine_message://消息
                readMessage();
                break;
            case R.id.ll_profile://账户信息
                openFrag(UserInfoActivity.class);
                break;
            case R.id.ll_mine_changePhone://修改手机号
                openFrag(ChangePhoneActivity.class);
                break;
            case R.id.ll_mine_after_sale://售后中心
                openFrag(AfterSaleActivity.class);
                break;
            case R.id.ll_mine_myElectrician://我的电工
                openFrag(MyElectricianActivity.class);
                break;
            case R.id.ll_mine_myDistributor://我的经销商
                openFrag(MyDistributorActivity.class);
                break;
            case R.id.ll_mine_feedback: //意见反馈
                openFrag(FeedbackActivity.class);
                break;
            case R.id.ll_mine_setting://设置
                openFrag(SettingActivity.class);
                break;

            // All three scan rows open the same CaptureActivity. Which of them is visible depends
            // on the role set in refreshFragment.
            case R.id.ll_mine_scan_electrician://扫一扫
            case R.id.ll_mine_scan_user:
            case R.id.ll_mine_scan_distributor_and_electrician:
                openFrag(CaptureActivity.class);
                break;
            case R.id.ll_mine_integral:
                showToast("功能升级中...");
                break;
            case R.id.ll_mine_contact_customer_service://联系我的客服
                toastDialog();
                break;
            case R.id.ll_mine_address_manage://地址管理
                openFrag(AddressManageActivity.class);
                break;
            case R.id.ll_mine_agent_join_money://加盟商加盟
                openFrag(JoinMoneyAgentActivity.class);
                break;
            case R.id.ll_mine_changePsw://修改登录密码
                openFrag(ChangePswActivity.class);
                break;
            case R.id.ll_mine_myOrder://我的订单
                openFrag(OrderActivity.class);
                break;
            case R.id.ll_mine_qrCode://我的二维码
                openFrag(MyQrCodeActivity.class);
                break;
        }
    }

    //读取消息
    private void readMessage() {
        // Marks messages as read on the server before opening the message screen, so the screen
        // opens only when that call succeeds.
        Api.readMessage().subscribeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber(new SubscriberListener<ResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBean t) {
                if (t.isSuccess()) {
                    // On success the dot is hidden, "hasRead" is posted for other subscribers, and
                    // only then does MessagePreActivity open.
                    ivMineDot.setVisibility(View.INVISIBLE);
                    // This fragment's own Event ignores "hasRead", because it matches only three
                    // other strings.
                    EventBus.getDefault().post("hasRead");
                    openFrag(MessagePreActivity.class);
                } else if (t.is401()) {
                    openFrag(LoginActivity.class);
                } else {
                    if (!TextUtils.isEmpty(t.getMessage())) {
                        showToast(t.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onDialog(Dialog d) {

            }
        }, true));
    }

    //联系客服
    private void toastDialog() {
        // Asks for confirmation before dialing. OK dismisses the dialog and hands off to the
        // dispatcher, which calls needPer at once if CALL_PHONE is already granted and otherwise
        // asks for it first.
        ForAllCustomDialog.Builder builder = new ForAllCustomDialog.Builder(getActivity());
        builder.setMessage("拨打电话  " + servicePhone + " ？");
        builder.setPositiveButton(R.string.info_ok, (dialog, which) -> {
            dialog.dismiss();
            MineFragmentPermissionsDispatcher.needPerWithPermissionCheck(this);
        });
        builder.setNegativeButton(R.string.info_cancel, (dialog, which) -> dialog.dismiss());
        Dialog dialog = builder.create();
        // Neither the back key nor a tap outside closes the dialog, so the user must choose OK or
        // cancel.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * NeedsPermission 需要授权
     */
    @NeedsPermission({Manifest.permission.CALL_PHONE})
    void needPer() {
        // ACTION_CALL places the call directly rather than opening the dialer, which is why
        // CALL_PHONE must be held first. The number is whatever getMyCallSuccess last stored.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + servicePhone));
        startActivity(intent);
    }

    /**
     * 权限申请结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so that the dispatcher can route it to needPer, askPer or denyPer;
        // the super call alone does not reach those methods.
        MineFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * @param request 再次请求
     */
    @OnShowRationale({Manifest.permission.CALL_PHONE})
    void showPer(final PermissionRequest request) {
        // PermissionDialog receives the request object. Calling proceed on it asks for the
        // permission again, and calling cancel ends in denyPer.
        PermissionDialog.showDialog(request, getActivity());
    }

    /**
     * 权限被拒绝
     */
    @OnPermissionDenied({Manifest.permission.CALL_PHONE})
    void denyPer() {
        showToast("权限被拒绝");
    }

    /**
     * Runs when the permission is refused and the system reports that no rationale should be
     * shown, which is the case after the user chose not to be asked again.
     */
    @OnNeverAskAgain({Manifest.permission.CALL_PHONE})
    void askPer() {
        showToast("权限被拒绝，如需使用请手动开启");
    }

    @Subscribe
    public void Event(String msg) {
        if ("loginSuccess".equals(msg)) {
            refreshFragment();
        }
        if ("updateHeaderSuccess".equals(msg)) {
            refreshFragment();
        }
        if ("hasMessage".equals(msg)) {
            ivMineDot.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Each call re-requests user info and phone. It then changes row visibility only for
     * "electric", "trader" and "agent"; "user" and unknown roles leave every row as it is.
     */
    private void refreshFragment() {
        mPresenter.getUserInfo();
        mPresenter.getUserPhone();
        LogUtil.i("MineFragment", GlobalFieldShareCenter.getRole() + "=======================");
        switch (GlobalFieldShareCenter.getRole()) {
            case "electric":
                llMineAfterSale.setVisibility(View.VISIBLE);
                llMineIntegral.setVisibility(View.VISIBLE);
                break;
            case "trader":
                llMineAfterSale.setVisibility(View.VISIBLE);
                llMineMyElectrician.setVisibility(View.VISIBLE);
                llMineScanElectrician.setVisibility(View.VISIBLE);
                llMineScanUser.setVisibility(View.GONE);
                break;
            case "agent":
                // Only agents request the customer-service number. The reply reaches
                // getMyCallSuccess, which fills servicePhone and its label.
                mPresenter.myCall();
                llMineAfterSale.setVisibility(View.VISIBLE);
                llMineMyElectrician.setVisibility(View.VISIBLE);
                llMineMyDistributor.setVisibility(View.VISIBLE);
                llMineScanDistributorAndElectrician.setVisibility(View.VISIBLE);
                llMineContactCustomerService.setVisibility(View.VISIBLE);
                llMineAgentJoinMoney.setVisibility(View.VISIBLE);
                llMineScanUser.setVisibility(View.GONE);
                break;
            case "user":
                break;
        }
    }

    @Override
    public void getUserInfoSuccess(UserInfoBean userInfoBean) {
        String phone = userInfoBean.getPhone();
        String nickName = userInfoBean.getNick_name();
        String franchiseFundStatus = userInfoBean.getFranchiseFundStatus();
        String headImage = userInfoBean.getAvatarUrl();
        String role = userInfoBean.getRole();
        // The name suffix depends on the role cached in GlobalFieldShareCenter, not on the role
        // carried in this response.
        if (GlobalFieldShareCenter.getRole().equals("electric")) {
            // The status passes through Regexp.checkStr before the switch. "-1", "1" or "2"
            // appends "(加盟)", and any other result appends "(未加盟)".
            switch (Regexp.checkStr(franchiseFundStatus)) {
                case "-1":
                case "1":
                case "2":
                    tvMineName.setText(nickName + "(加盟)");
                    break;
                default:
                    tvMineName.setText(nickName + "(未加盟)");
                    break;
            }
        } else {
            tvMineName.setText(nickName);
        }
        GlideImageLoader.loadImage(getActivity(), headImage, rcMineUser);
        tvMinePhone.setText(phone);
        // The grade label is set only for the four known roles; an empty or unknown role leaves
        // the previous text in place.
        if (!TextUtils.isEmpty(role)) {
            switch (role) {
                case "trader":
                    tvMineGrade.setText("经销商");
                    break;
                case "electric":
                    tvMineGrade.setText("电工");
                    break;
                case "user":
                    tvMineGrade.setText("普通用户");
                    break;
                case "agent":
                    tvMineGrade.setText("代理商");
                    break;
            }
        }
    }

    @Override
    public void getMyCallSuccess(CallBean callBean) {
        // Kept in the field for toastDialog and needPer, as well as being shown on screen.
        servicePhone = callBean.getServicephone();
        tvMineCustomerServicePhone.setText(servicePhone);
    }

    @Override
    public void loginAgain() {
        openFrag(LoginActivity.class);
    }

    @Override
    public void updateHeaderSuccess(ResponseBean responseBean) {

    }

    @Override
    public void uploadSuccess(ResponseBean<UploadBean> uploadBean) {

    }

    @Override
    public void getUserPhoneSuccess(CallBean callBean) {

    }

    @Override
    public void shopNameSuccess(ResponseBean responseBean) {

    }
}
