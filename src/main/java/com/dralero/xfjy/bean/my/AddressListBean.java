/*
 * A reply listing the user's delivery addresses.
 */
package com.dralero.xfjy.bean.my;

import java.util.ArrayList;
import java.util.List;

public class AddressListBean {
    private String code;
    private String msg;
    private List<AddressBean> data;

    public String getCode() {
        return code == null ? "" : code;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public List<AddressBean> getData() {
        // Missing data gives a new empty list on each call, so callers can iterate without
        // checking for null.
        return data == null ? new ArrayList<>() : data;
    }
}
