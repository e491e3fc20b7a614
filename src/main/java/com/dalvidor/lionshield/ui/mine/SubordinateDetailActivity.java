/*
 * Shows one subordinate's profile, fetched by the "userId" intent extra. It has no presenter, so
 * initView calls Api.getInfoById directly. A successful response fills the avatar, phone, shop,
 * district, address, grade and a nickname with a join-status suffix. A 401 response opens the
 * login screen, and any other failure toasts the server message if there is one. Tapping the order
 * row opens OrderActivity for the same userId.
 */
package com.dalvidor.lionshield.ui.mine;

import android.app.Dialog;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.base.BaseActivity;
import com.dalvidor.lionshield.base.BasePresenter;
import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.mvp.Api;
import com.dalvidor.lionshield.mvp.MySubscriber;
import com.dalvidor.lionshield.mvp.SubscriberListener;
import com.dalvidor.lionshield.mvp.model.SubordinateDetailBean;
import com.dalvidor.lionshield.ui.common.LoginActivity;
import com.dalvidor.lionshield.ui.order.OrderActivity;
import com.dalvidor.lionshield.utils.GlideImageLoader;
import com.dalvidor.lionshield.utils.Regexp;
import com.dalvidor.lionshield.widget.RactCornerImg;
import com.dalvidor.lionshield.widget.TitleLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 下属详情
 */
public class SubordinateDetailActivity extends BaseActivity {

    /**
     * These fields are set by SubordinateDetailActivity_ViewBinding, which looks each one up by
     * its id; they are not private so the binder can assign them.
     */
    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;

    @BindView(R.id.rc_subordinate_headImage)
    RactCornerImg rcSubordinateHeadImage;
    @BindView(R.id.tv_subordinate_name)
    TextView tvSubordinateName;
    @BindView(R.id.tv_subordinate_phone)
    TextView tvSubordinatePhone;
    @BindView(R.id.tv_subordinate_grade)
    TextView tvSubordinateGrade;
    @BindView(R.id.et_subordinate_shopName)
    TextView etSubordinateShopName;
    @BindView(R.id.tv_subordinate_district)
    TextView tvSubordinateDistrict;
    @BindView(R.id.tv_subordinate_shopAdds)
    TextView tvSubordinateShopAdds;
    /**
     * Read from the intent in initView and read again by onViewClicked; it stays null when the
     * extra is missing.
     */
    String userId;


    @Override
    public void initView() {
        super.initView();
        titleLayout.setTitle("详情");
        userId = getIntent().getStringExtra("userId");
        // The grade view first shows the "Subordinate" extra, so there is text before the request
        // returns; a successful response overwrites it with userType.
        String Subordinate = getIntent().getStringExtra("Subordinate");
        tvSubordinateGrade.setText(Subordinate);
        getInfoById(userId);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returning null means this screen has no presenter; its request goes through Api
        // directly.
        return null;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_subordinate;
    }


    @OnClick(R.id.ll_subordinate_order)
    public void onViewClicked() {
        // Uses the same "userId" key, so OrderActivity receives the id this screen was opened
        // with.
        openActStr(OrderActivity.class, "userId", userId);
    }


    /**
     * invitedId is the userId taken from the intent in initView.
     */
    private void getInfoById(String invitedId) {
        Api.getInfoById(invitedId)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<>(new SubscriberListener<ResponseBean<SubordinateDetailBean>>() {
                    @Override
                    public void onNext(ResponseBean<SubordinateDetailBean> bean) {
                        // Three outcomes: success fills the views, a 401 sends the user to
                        // LoginActivity, and anything else shows the message only when it is
                        // non-empty.
                        if (bean.isSuccess()) {
                            String nick_name = bean.getResult().getNick_name();
                            String phone = bean.getResult().getPhone();
                            String shopName = bean.getResult().getShopName();
                            String avatarUrl = bean.getResult().getAvatarUrl();
                            String shopAddress = bean.getResult().getShopAddress();
                            String userType = bean.getResult().getUserType();
                            String franchiseFundStatus = bean.getResult().getFranchiseFundStatus();
                            // The three parts are joined with no separator, e.g. province "广东",
                            // city "深圳", area "南山" gives "广东深圳南山".
                            String district = bean.getResult().getProvince() + bean.getResult().getCity() + bean.getResult().getArea();
                            GlideImageLoader.loadImage(SubordinateDetailActivity.this, avatarUrl, rcSubordinateHeadImage);
                            tvSubordinatePhone.setText(phone);
                            etSubordinateShopName.setText(shopName);
                            tvSubordinateDistrict.setText(district);
                            // Only the address goes through Regexp.checkNone; the phone and shop
                            // name are set as received.
                            tvSubordinateShopAdds.setText(Regexp.checkNone(shopAddress));
                            tvSubordinateGrade.setText(userType);
                            // franchise status: "-1", "1" and "2" are shown as joined
                            if (TextUtils.isEmpty(franchiseFundStatus)) {
                                tvSubordinateName.setText(nick_name);
                            } else {
                                // The status goes through Regexp.checkStr before the switch; any
                                // value other than the three listed, e.g. "0", gives the nickname
                                // plus "(未加盟)".
                                switch (Regexp.checkStr(franchiseFundStatus)) {
                                    case "-1":
                                    case "1":
                                    case "2":
                                        tvSubordinateName.setText(nick_name + "(加盟)");
                                        break;
                                    default:
                                        tvSubordinateName.setText(nick_name+"(未加盟)");
                                        break;
                                }
                            }

                        } else if (bean.is401()) {
                            openAct(LoginActivity.class);
                        } else {
                            if (!TextUtils.isEmpty(bean.getMessage())) {
                                showToast(bean.getMessage());
                            }
                        }
                    }

                    // This listener changes no view on error, so after a failed request the grade
                    // from the intent is the only filled field.
                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onDialog(Dialog dialog) {
                    }
                }, true));
    }


}
