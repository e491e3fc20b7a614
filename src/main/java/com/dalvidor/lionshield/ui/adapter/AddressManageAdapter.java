/*
 * Fills each address row with the contact's name and phone, the full address and a default-address
 * checkbox. It also reports clicks on the edit, delete, change and checkbox views. Changes to the
 * checkbox are forwarded to an optional CheckedChanged callback. That callback reads the row's
 * address id from a tag stored on the checkbox.
 */
package com.dalvidor.lionshield.ui.adapter;

import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.mvp.model.AddressListBean;

import java.util.List;

public class AddressManageAdapter extends BaseQuickAdapter<AddressListBean.DataBean, BaseViewHolder> {
    /**
     * Optional; when it is null, checkbox changes are simply not reported.
     */
    private CheckedChanged checkedChanged;
    /**
     * Fixed when the adapter is created and applied to every row.
     */
    private boolean showChangeAddsButton;

    public AddressManageAdapter(List<AddressListBean.DataBean> data,boolean showChangeAddsButton) {
        super(R.layout.layout_address_manage_item, data);
        this.showChangeAddsButton = showChangeAddsButton;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressListBean.DataBean item) {

        // With this library's setGone, true keeps the change-address view shown and false hides
        // it. Each row therefore follows showChangeAddsButton.
        if(showChangeAddsButton){
            helper.setGone(R.id.tv_changeNewAdds,true);
        }else {
            helper.setGone(R.id.tv_changeNewAdds,false);
        }

        // The name and phone are joined with a full-width comma. Province, city, area and street
        // are run together with no separator.
        helper
                .setText(R.id.tv_name_and_phone, item.getName() + "，" + item.getPhone())
                .setText(R.id.tv_address, item.getProvince() + item.getCity() + item.getArea()+""+item.getAddress());

        /*默认地址（1：是）*/
        // The previous bind's listener is removed first, so setChecked below does not report
        // the old row's address.
        helper.setOnCheckedChangeListener(R.id.cb_default_address, null);
        // Only 1 marks the row as the default address; any other value leaves the box unchecked.
        if (item.getDefaultAddress() == 1) {
            helper.setChecked(R.id.cb_default_address, true);
        } else {
            helper.setChecked(R.id.cb_default_address, false);
        }
        // These clicks go to the adapter's item-child click listener, which is set by whoever owns
        // the adapter.
        helper.addOnClickListener(R.id.tv_edit_address).addOnClickListener(R.id.tv_delete_address)
                .addOnClickListener(R.id.tv_changeNewAdds).addOnClickListener(R.id.cb_default_address);

        // The address id is stored on the checkbox under the key R.id.content. The callback gets
        // only buttonView, so it must read the id from there.
        helper.setTag(R.id.cb_default_address,R.id.content, item.getAddressId());

        // Attached only after setChecked, so the initial state set during binding is never
        // reported as a user change.
        helper.setOnCheckedChangeListener(R.id.cb_default_address, (buttonView, isChecked) -> {
            if (checkedChanged != null) {
                checkedChanged.onCheckedChanged(buttonView, isChecked);
            }
        });

    }


    /**
     * Can be called at any time; every later checkbox change uses the newest callback.
     */
    public void setCheckedChanged(CheckedChanged checkedChanged) {
        this.checkedChanged = checkedChanged;
    }

    public interface CheckedChanged {
        void onCheckedChanged(CompoundButton buttonView, boolean isChecked);
    }
}
