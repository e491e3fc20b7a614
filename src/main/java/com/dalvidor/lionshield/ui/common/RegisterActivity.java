/*
 * Collects the registration form, checks each field before passing it to the shared
 * register-and-login presenter, and reacts to its success callbacks. The district is chosen in a
 * three-level province, city and area picker. Its data is parsed once from an assets JSON file on
 * a worker thread. The thread field and isLoaded flag make the first tap start the parse and later
 * taps during parsing do nothing. Taps after loading show the picker directly. The picker's
 * confirm callback writes district, which the register check requires, and asking for an SMS code
 * starts a 60-second countdown on the code button.
 */
package com.dalvidor.lionshield.ui.common;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.base.BaseActivity;
import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.mvp.model.JsonBean;
import com.dalvidor.lionshield.mvp.model.RoleBean;
import com.dalvidor.lionshield.mvp.presenter.RegisterAndLoginPre;
import com.dalvidor.lionshield.mvp.view.LoginView;
import com.dalvidor.lionshield.ui.mine.AgreementActivity;
import com.dalvidor.lionshield.utils.GetJsonDataUtil;
import com.dalvidor.lionshield.utils.Regexp;
import com.dalvidor.lionshield.utils.TimeCount;
import com.dalvidor.lionshield.widget.TitleLayout;

import java.util.ArrayList;

/**
 * Registration: name, phone with SMS code, password twice, district from the three-level picker,
 * shop name and address, and the user agreement box.
 */
public class RegisterActivity extends BaseActivity<LoginView, RegisterAndLoginPre> implements LoginView {
    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.et_register_name)
    EditText etRegisterName;
    @BindView(R.id.et_register_phone)
    EditText etRegisterPhone;
    @BindView(R.id.et_register_code)
    EditText etRegisterCode;
    @BindView(R.id.tv_register_getCode)
    TextView tvRegisterGetCode;
    @BindView(R.id.et_register_password)
    EditText etRegisterPassword;
    @BindView(R.id.et_register_confirm_password)
    EditText etRegisterConfirmPassword;
    @BindView(R.id.tv_register_district)
    TextView tvRegisterDistrict;
    @BindView(R.id.et_register_shopName)
    EditText etRegisterShopName;
    @BindView(R.id.et_detailAdds)
    EditText etDetailAdds;
    @BindView(R.id.cb_register_check)
    CheckBox cbRegisterCheck;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.cb_isHidden)
    CheckBox cbIsHidden;
    @BindView(R.id.cb_isHidden2)
    CheckBox cbIsHidden2;
    /**
     * Province, city and area of the picker's last confirmed choice; empty until one is made.
     */
    private String district = "";
    /**
     * Filled on the worker thread and read on the main thread only after isLoaded is set through
     * runOnUiThread, which orders the reads after the writes.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Non-null once a parse has started and never reset, so the parse runs at most once per
     * screen, even if it ends in an error.
     */
    private Thread thread;
    /**
     * Set only on the main thread, after all three lists are filled; while false, the picker is
     * not shown.
     */
    private boolean isLoaded = false;

    @Override
    protected RegisterAndLoginPre createPresenter() {
        return new RegisterAndLoginPre();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        super.initView();
        titleLayout.setTitle("注册");
        //选中显示密码，否则隐藏
        cbIsHidden.setOnCheckedChangeListener((buttonView, isChecked) -> showPassword(etRegisterPassword, isChecked));
        // The second box does the same for the confirm field, independently of the first.
        cbIsHidden2.setOnCheckedChangeListener((buttonView, isChecked) -> showPassword(etRegisterConfirmPassword, isChecked));
    }

    /**
     * HideReturnsTransformationMethod shows the characters as typed, while
     * PasswordTransformationMethod masks them; the selection is reset afterwards because swapping
     * the method moves the cursor.
     */
    private void showPassword(EditText editText, boolean show) {
        editText.setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        //光标保持在末尾
        editText.setSelection(editText.getText().length());
    }

    @OnClick({R.id.tv_register_getCode, R.id.tv_register_district, R.id.btn_register, R.id.tv_register_appointment})
    public void onViewClicked(View view) {
        // Every field is read on every tap, even for buttons that use none of them. Name, shop
        // name and address are trimmed. Phone, code and both passwords are kept as typed, so a
        // trailing space in the password must also be in the confirm field.
        String name = etRegisterName.getText().toString().trim();
        String phone = etRegisterPhone.getText().toString();
        String code = etRegisterCode.getText().toString();
        String password = etRegisterPassword.getText().toString();
        String confirmPassword = etRegisterConfirmPassword.getText().toString();
        String shopName = etRegisterShopName.getText().toString().trim();
        String address = etDetailAdds.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_register_getCode:
                if (!Regexp.checkMobile(phone)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                // The first tick of the timer disables the code button, so repeat taps are blocked
                // for 60 seconds; the countdown runs regardless of the presenter call's result.
                new TimeCount(tvRegisterGetCode).start();
                mPresenter.sendSmsCode(phone);
                break;
            case R.id.tv_register_district:
                //隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // getSystemService can return null; hiding the keyboard needs a window token from
                // this screen, here the decor view's.
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                // Three cases: with data loaded, the picker opens at once. With no thread yet, the
                // parse starts and opens the picker itself when done. With a thread already
                // started, a parse is running or has failed, and the tap is ignored.
                if (isLoaded) {
                    showPickerView();
                } else if (thread == null) {//子线程解析省市区数据
                    thread = new Thread(this::initJsonData);
                    thread.start();
                }
                break;
            case R.id.tv_register_appointment://用户协议
                openActStr(AgreementActivity.class, "title", "用户协议");
                break;
            case R.id.btn_register:
                // The checks run in screen order and stop at the first failure, so one toast shows
                // per tap; for example, an empty name with a bad phone reports only the name.
                if (TextUtils.isEmpty(name)) {
                    showToast("请输入姓名");
                    return;
                }
                if (!Regexp.checkMobile(phone)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    showToast("请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    showToast("请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(confirmPassword)) {
                    showToast("请再次输入密码");
                    return;
                }
                // An exact, case-sensitive comparison of the untrimmed strings.
                if (!password.equals(confirmPassword)) {
                    showToast("两次输入的密码需一致");
                    return;
                }
                // district is only set by the picker's confirm callback, so this check passes only
                // after a choice has been confirmed.
                if (TextUtils.isEmpty(district)) {
                    showToast("请选择所在地区");
                    return;
                }
                if (TextUtils.isEmpty(shopName)) {
                    showToast("请输入店铺名称");
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    showToast("请输入详细地址");
                    return;
                }
                if (!cbRegisterCheck.isChecked()) {
                    showToast("请阅读并同意用户协议");
                    return;
                }
                mPresenter.register(phone, code, password, confirmPassword, district, shopName, address, name, "", "");
                break;
        }
    }

    /**
     * Runs on the worker thread and fills the three parallel lists: province i, its city [i][c]
     * and that city's area [i][c][a]; then opens the picker on the main thread.
     */
    private void initJsonData() {
        try {
            // getJson returns whatever it managed to read, possibly an empty string. For empty
            // input, Gson returns null and the loop below throws. Malformed JSON throws in
            // fromJson. Both cases land in the catch.
            String json = new GetJsonDataUtil().getJson(this, "province.json");
            // This list is replaced, but the other two are appended to; they line up index for
            // index only because they start empty and this runs once.
            options1Items = new Gson().fromJson(json, new TypeToken<ArrayList<JsonBean>>() {
            }.getType());
            for (JsonBean province : options1Items) {
                ArrayList<String> cityList = new ArrayList<>();
                ArrayList<ArrayList<String>> areaLists = new ArrayList<>();
                // cityList[c] and areaLists[c] are filled in the same pass, so a city and its area
                // list share index c.
                for (int c = 0; c < province.getCityList().size(); c++) {
                    cityList.add(province.getCityList().get(c).getName());
                    ArrayList<String> areaList = new ArrayList<>();
                    //无地区时加空串，防止三级长度不一致
                    if (province.getCityList().get(c).getArea() == null
                            || province.getCityList().get(c).getArea().size() == 0) {
                        // For example, a city with no areas gets the single entry "", and choosing
                        // it makes the district just the province plus the city.
                        areaList.add("");
                    } else {
                        areaList.addAll(province.getCityList().get(c).getArea());
                    }
                    areaLists.add(areaList);
                }
                options2Items.add(cityList);
                options3Items.add(areaLists);
            }
            // isLoaded is set on the main thread, where onViewClicked reads it. The picker opens
            // right after the first parse, with no second tap.
            runOnUiThread(() -> {
                isLoaded = true;
                showPickerView();
            });
        } catch (Exception e) {
            e.printStackTrace();
            // The toast is posted to the main thread. thread stays non-null and isLoaded stays
            // false, so later district taps do nothing.
            runOnUiThread(() -> showToast("加载数据出错"));
        }
    }

    private void showPickerView() {// 弹出选择器
        // The three indexes address the parallel lists. For example, choices 2, 0 and 3 give
        // province 2's name, then its city 0, then that city's area 3, joined with no separator.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            district = options1Items.get(options1).getPickerViewText()
                    + options2Items.get(options1).get(options2)
                    + options3Items.get(options1).get(options2).get(options3);
            tvRegisterDistrict.setText(district);
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setCancelColor(getResources().getColor(R.color.themeOrange))
                .setSubmitColor(getResources().getColor(R.color.themeOrange))
                .setContentTextSize(20)
                .build();
        // A new picker is built on every show, so it opens at the first entries and not at the
        // last confirmed choice.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    @Override
    public void commonSuccess(ResponseBean bean) {
        // Only closes this screen; nothing about the new account is stored here.
        showToast("注册成功");
        finish();
    }

    @Override
    public void sendCodeSuccess() {
        showToast("短信发送成功");
    }

    /**
     * Login and role callbacks do not apply to registration, so they do nothing here.
     */
    @Override
    public void loginAgain() {

    }

    @Override
    public void getRoleSuccess(ResponseBean<RoleBean> bean) {

    }
}
