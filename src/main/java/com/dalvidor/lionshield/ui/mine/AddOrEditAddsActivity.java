/*
 * Lets the user create a new delivery address or edit an existing one, depending on the
 * whichAddress extra ("add" or "edit"). Starting values arrive as intent extras. The district
 * comes from a three-level province/city/area picker, whose data is parsed from the province.json
 * asset on a worker thread the first time the district field is tapped; the main-thread handler
 * sequences the load, success and failure steps. Saving validates the inputs, serialises them with
 * Gson and passes the JSON to the presenter's add or update call, while delete goes through a
 * confirmation dialog. Each success callback posts the "updateAddress" event, which
 * AddressManageActivity listens for to reload its list, and then closes the screen.
 */
package com.dalvidor.lionshield.ui.mine;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.base.BaseActivity;
import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.mvp.model.JsonBean;
import com.dalvidor.lionshield.mvp.presenter.AddOrEditAddsPre;
import com.dalvidor.lionshield.mvp.view.AddOrEditAddsView;
import com.dalvidor.lionshield.ui.common.LoginActivity;
import com.dalvidor.lionshield.utils.GetJsonDataUtil;
import com.dalvidor.lionshield.utils.Regexp;
import com.dalvidor.lionshield.utils.ToastUtil;
import com.dalvidor.lionshield.widget.ForAllCustomDialog;
import com.dalvidor.lionshield.widget.TitleLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

public class AddOrEditAddsActivity extends BaseActivity<AddOrEditAddsView, AddOrEditAddsPre> implements AddOrEditAddsView {
    /**
     * Message codes for mHandler: one starts the picker data load, one reports a finished parse
     * and one reports a parse error.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.et_Name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_district)
    TextView tvDistrict;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.cb_default_address)
    CheckBox cbDefaultAddress;
    @BindView(R.id.tv_delete_address)
    TextView tvDeleteAddress;
    @BindView(R.id.tv_address_save)
    TextView tvAddressSave;
    /**
     * Holds "add" or "edit". It picks the title, whether the delete button shows, and whether save
     * calls addressAdd or addressUpdate.
     */
    private String whichAddress;
    private String area;
    private String address;
    /**
     * province, city and area start from the edit extras and are overwritten by each picker
     * confirmation; an empty province blocks saving.
     */
    private String province;
    private String phone;
    private String city;
    private String name;
    private String addressId;
    /**
     * 1 when the address is the default, 0 when not, and -1 when the extra was absent; it is sent
     * as-is on save.
     */
    int defaultAddress;
    /**
     * The three picker levels are index-aligned: options2Items.get(i) lists the city names of
     * province i, and options3Items.get(i).get(c) lists the areas of city c in that province.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Once created this thread is never replaced, so the asset is parsed at most once per activity
     * instance, even if the district is tapped again while loading.
     */
    Thread thread;
    /**
     * Set only by the success message, so later district taps open the picker directly instead of
     * requesting another load.
     */
    boolean isLoaded = false;
    /**
     * Created on the main thread, so handleMessage runs there; the worker thread reports back
     * through it before any view is touched.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(() -> initJsonData());
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    // The lists are fully built before this message is sent, so opening the picker
                    // here always comes after parsing.
                    isLoaded = true;
                    showPickerView();
                    break;

                case MSG_LOAD_FAILED:
                    ToastUtil.showToast("加载数据出错");
                    break;
            }
        }
    };


    @Override
    protected AddOrEditAddsPre createPresenter() {
        return new AddOrEditAddsPre();
    }

    @Override
    public void initView() {
        super.initView();
        etName.clearFocus();
        etPhone.clearFocus();
        etAddress.clearFocus();
        whichAddress = getIntent().getStringExtra("whichAddress");
        area = getIntent().getStringExtra("area");
        address = getIntent().getStringExtra("address");
        province = getIntent().getStringExtra("province");
        phone = getIntent().getStringExtra("phone");
        city = getIntent().getStringExtra("city");
        name = getIntent().getStringExtra("name");
        addressId = getIntent().getStringExtra("addressId");
        // -1 is the fallback when no defaultAddress extra is passed; neither check below matches
        // it, so the checkbox keeps the state the layout gives it until the user toggles it.
        defaultAddress = getIntent().getIntExtra("defaultAddress", -1);
        etAddress.setText(address);
        etPhone.setText(phone);
        etName.setText(name);

        if(defaultAddress==0){
            cbDefaultAddress.setChecked(false);
        }
        if(defaultAddress==1){
            cbDefaultAddress.setChecked(true);
        }

        if (whichAddress.equals("add")) {
            titleLayout.setTitle("添加新地址");
            tvDeleteAddress.setVisibility(View.GONE);
            tvDistrict.setText("请选择地址");
        }
        if (whichAddress.equals("edit")) {
            titleLayout.setTitle("修改地址");
            tvDeleteAddress.setVisibility(View.VISIBLE);
            // In edit mode the label joins the three parts with no separator, e.g. province "A",
            // city "B", area "C" gives "ABC".
            tvDistrict.setText(province + city + area);
        }

        // Keeps defaultAddress in step with the checkbox, so save sends 1 or 0 after any toggle.
        cbDefaultAddress.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {//是默认地址
                defaultAddress = 1;
            } else {
                defaultAddress = 0;
            }

        });


    }


    @OnClick({R.id.tv_district, R.id.tv_delete_address, R.id.tv_address_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The keyboard is hidden first so it doesn't cover the picker. Before the data is
            // loaded, a tap only starts the background parse; the picker then opens from the
            // success message.
            case R.id.tv_district:
                //隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                if (isLoaded) {
                    showPickerView();
                } else {
                    mHandler.sendEmptyMessage(MSG_LOAD_DATA);
                }
                break;
            case R.id.tv_delete_address:
                // This dialog can't be dismissed with back or an outside tap, and only its confirm
                // button sends addressDelete with this screen's addressId.
                ForAllCustomDialog.Builder builder_exit = new ForAllCustomDialog.Builder(context);
                builder_exit.setMessage("确定要删除该地址吗？");
                //设置你的操作事项
                builder_exit.setPositiveButton(R.string.info_ok,
                        (dialog, which) -> {
                            mPresenter.addressDelete(addressId);
                            dialog.dismiss();
                        });
                builder_exit.setNegativeButton(R.string.info_cancel,
                        (dialog, which) -> dialog.dismiss());
                Dialog dialog = builder_exit.create();
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                break;
            case R.id.tv_address_save:
                // Reads the trimmed inputs into the fields, then validates them in order: name
                // present, phone passing Regexp.checkMobile, a district chosen, street detail
                // present. The first failure shows a toast and returns without calling the
                // presenter.
                name = etName.getText().toString().trim();
                phone = etPhone.getText().toString().trim();
                address = etAddress.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    showToast("请输入收货人名字");
                    return;
                }
                if (!Regexp.checkMobile(phone)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                // province is non-empty only when it came from the edit extras or a picker
                // confirmation, so this is the check that a district was chosen.
                if (TextUtils.isEmpty(province)) {
                    showToast("请选择地址");
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    showToast("请输入街道、门牌的详细地址信息");
                    return;
                }

                // id comes from the addressId extra and is null when none was passed.
                Map<String, Object> map = new HashMap<>();
                map.put("name", name);
                map.put("phone", phone);
                map.put("province", province);
                map.put("city", city);
                map.put("area", area);
                map.put("address", address);
                map.put("id", addressId);
                map.put("defaultAddress", defaultAddress);
                String jsonString = new Gson().toJson(map);
                if (whichAddress.equals("add")) {
                    mPresenter.addressAdd(jsonString);
                }
                if (whichAddress.equals("edit")) {
                    mPresenter.addressUpdate(jsonString);
                }

                break;
        }
    }


    /**
     * Runs on the worker thread. It parses the asset into options1Items, builds the matching city
     * and area name lists for every province, and then posts the success message to the main
     * thread.
     */
    final void initJsonData() {//解析数据
        //  获取json数据
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");
        options1Items = parseData(JsonData);

        for (int i = 0; i < options1Items.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < options1Items.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = options1Items.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (options1Items.get(i).getCityList().get(c).getArea() == null
                        || options1Items.get(i).getCityList().get(c).getArea().size() == 0) {
                    // A single empty string gives every city at least one area entry, so the three
                    // levels stay the same shape; picking such a city sets area to "" and the
                    // label shows only province and city.
                    City_AreaList.add("");
                } else {
                    City_AreaList.addAll(options1Items.get(i).getCityList().get(c).getArea());
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            options2Items.add(CityList);
            options3Items.add(Province_AreaList);
        }
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Parses the text as a JSON array and maps each element to a JsonBean with Gson, keeping array
     * order. On any exception it posts the failure message and returns the entries gathered before
     * the error, which may be none.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    /**
     * Builds and shows a new picker over the loaded lists on every call. On confirm, the listener
     * gets one index per level and resolves it through the aligned lists. For example, indices 2,
     * 0, 3 give province options1Items.get(2), city options2Items.get(2).get(0) and area
     * options3Items.get(2).get(0).get(3), which are stored for save and joined into the district
     * label.
     */
    final void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            String tx = options1Items.get(options1).getPickerViewText()
                    + options2Items.get(options1).get(options2)
                    + options3Items.get(options1).get(options2).get(options3);
            tvDistrict.setText(tx);

            //返回的分别是三个级别的选中位置
            province = options1Items.get(options1).getPickerViewText();
            city = options2Items.get(options1).get(options2);
            area = options3Items.get(options1).get(options2).get(options3);


        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setCancelColor(getResources().getColor(R.color.themeOrange))
                .setSubmitColor(getResources().getColor(R.color.themeOrange))
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }


    /**
     * All three success callbacks follow one pattern: toast the server message, post
     * "updateAddress" so the address list reloads, then close this screen.
     */
    @Override
    public void deleteAddressSuccess(ResponseBean responseBean) {
        showToast(responseBean.getMessage());
        EventBus.getDefault().post("updateAddress");
        finish();

    }

    @Override
    public void addressAddSuccess(ResponseBean responseBean) {
        showToast(responseBean.getMessage());
        EventBus.getDefault().post("updateAddress");
        finish();
    }

    @Override
    public void addressUpdateSuccess(ResponseBean responseBean) {
        showToast(responseBean.getMessage());
        EventBus.getDefault().post("updateAddress");
        finish();
    }

    /**
     * Opens LoginActivity through the base class's openAct; nothing here finishes this activity.
     */
    @Override
    public void loginAgain() {
        openAct(LoginActivity.class);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_add_or_edit_adds;
    }

}
