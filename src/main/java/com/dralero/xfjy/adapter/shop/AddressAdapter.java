/*
 * Shows each delivery address as recipient, phone and address text.
 */
package com.dralero.xfjy.adapter.shop;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralero.xfjy.R;
import com.dralero.xfjy.bean.my.AddressBean;

/**
 * 收货地址
 */
public class AddressAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

    public AddressAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        helper.setText(R.id.tv_name, item.getShr());
        helper.setText(R.id.tv_phone, item.getPhones());
        // getMr turns null into an empty string, so equals always runs; only the exact value "1"
        // puts the default tag in front of the address.
        helper.setText(R.id.tv_address, (item.getMr().equals("1") ? "[默认] " : "") + item.getShdz());
    }
}
