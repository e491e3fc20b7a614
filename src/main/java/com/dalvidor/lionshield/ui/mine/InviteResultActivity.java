/*
 * Shows the outcome of an invitation from values passed in the intent: the other user's avatar,
 * name, phone and area, plus two lines of text chosen by a status code. If the intent carries a
 * red packet id, the red packet screen is opened on top at once. The OK button clears the stack
 * held by ActivityCollector and goes to MainActivity. The join-fee button opens the electrician
 * join payment screen and closes this one.
 */
package com.dalvidor.lionshield.ui.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvidor.lionshield.MainActivity;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.base.BaseActivity;
import com.dalvidor.lionshield.base.BasePresenter;
import com.dalvidor.lionshield.utils.ActivityCollector;
import com.dalvidor.lionshield.utils.GlideImageLoader;
import com.dalvidor.lionshield.utils.Regexp;
import com.dalvidor.lionshield.widget.RactCornerImg;
import com.dalvidor.lionshield.widget.TitleLayout;

public class InviteResultActivity extends BaseActivity {

    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.tv_invite_result_tips1)
    TextView tvInviteResultTips1;
    @BindView(R.id.rc_invite_result_user)
    RactCornerImg rcInviteResultUser;
    @BindView(R.id.tv_invite_result_name)
    TextView tvInviteResultName;
    @BindView(R.id.tv_invite_result_phone)
    TextView tvInviteResultPhone;
    @BindView(R.id.tv_invite_result_address)
    TextView tvInviteResultAddress;
    @BindView(R.id.tv_invite_result_tips2)
    TextView tvInviteResultTips2;
    @BindView(R.id.tv_invite_result_ok)
    TextView tvInviteResultOk;
    @BindView(R.id.tv_pay_join_money)
    TextView tvPayJoinMoney;
    /**
     * All of these come from intent string extras and are null when the caller leaves one out.
     */
    private String codeUserArea;
    private String codeUserName;
    private String headUrl;
    private String status;
    private String codeUserPhone;
    private String type;
    private String redId;
    private String redPrice;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_invite_result;
    }

    @Override
    public void initView() {
        super.initView();
        titleLayout.setTitle("邀请结果");
        codeUserArea = getIntent().getStringExtra("codeUserArea");
        codeUserName = getIntent().getStringExtra("codeUserName");
        headUrl = getIntent().getStringExtra("headUrl");
        status = getIntent().getStringExtra("status");
        codeUserPhone = getIntent().getStringExtra("codeUserPhone");
        type = getIntent().getStringExtra("type");
        redId = getIntent().getStringExtra("redId");
        redPrice = getIntent().getStringExtra("redPrice");
        // A red packet id opens GetRedPacketActivity, using the same "id" and "money" extra keys
        // that it reads.
        if(!TextUtils.isEmpty(redId)){
            openActStr(GetRedPacketActivity.class,"id",redId,"money",redPrice);
        }
        // Status "0" means the user joined under codeUserName, so the join-fee button replaces OK.
        // Status "1" and "3" name an electrician and a dealer. Status "2" uses type "1" or "2" to
        // choose, and any other type leaves the second line as laid out. An unmatched status
        // changes neither line.
        switch (Regexp.checkStr(status)) {
            case "0":
                tvInviteResultTips1.setText("恭喜！您已成为" + codeUserName + "的");
                tvInviteResultTips2.setText("所属电工");
                tvPayJoinMoney.setVisibility(View.VISIBLE);
                tvInviteResultOk.setVisibility(View.GONE);
                break;
            case "1":
                tvInviteResultTips1.setText("恭喜！您已成功邀请" + codeUserName + "成为");
                tvInviteResultTips2.setText("您的电工！");
                break;
            case "2":
                tvInviteResultTips1.setText("恭喜！您已成功邀请" + codeUserName + "成为");
                if (Regexp.checkStr(type).equals("1")) {
                    tvInviteResultTips2.setText("您的电工！");
                } else if (Regexp.checkStr(type).equals("2")) {
                    tvInviteResultTips2.setText("您的经销商！");
                }
                break;
            case "3":
                tvInviteResultTips1.setText("恭喜！您已成功邀请" + codeUserName + "成为");
                tvInviteResultTips2.setText("您的经销商！");
                break;
            default:
                break;
        }
        //加载头像
        GlideImageLoader.loadImage(InviteResultActivity.this, headUrl, rcInviteResultUser);
        //用户姓名
        tvInviteResultName.setText(codeUserName);
        //用户电话
        tvInviteResultPhone.setText(codeUserPhone);
        //用户地区
        tvInviteResultAddress.setText(codeUserArea);
    }


    @OnClick({R.id.tv_invite_result_ok, R.id.tv_pay_join_money})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_invite_result_ok:
                // Clears the activities tracked by ActivityCollector before MainActivity is
                // started.
                ActivityCollector.finishAll();
                openAct(MainActivity.class);
                break;
            case R.id.tv_pay_join_money:
                openAct(JoinMoneyElectricianActivity.class);
                // Finishing here means Back from the payment screen does not return to this result
                // page.
                finish();
                break;
            default:
                break;
        }
    }
}
