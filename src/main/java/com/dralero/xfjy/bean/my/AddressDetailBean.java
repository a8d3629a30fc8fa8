package com.dralero.xfjy.bean.my;

public class AddressDetailBean {
    private String code;
    private String msg;
    private AddressBean data;

    public String getCode() {
        return code == null ? "" : code;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public AddressBean getData() {
        return data;
    }
}
