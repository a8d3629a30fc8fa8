/*
 * A reply with a single address; getData returns null when absent.
 */
package com.dralero.xfjy.bean.my;

public class AddressDetailBean {
    private String code;
    private AddressBean data;

    public String getCode() {
        return code == null ? "" : code;
    }

    public AddressBean getData() {
        return data;
    }
}
