/*
 * A reply with one course order. data is null when absent, while code and msg read as empty text.
 */
package com.dralero.xfjy.bean.kc;

public class KcOrderDetailBean {
    private String code;
    private String msg;
    private KcOrderBean data;

    public String getCode() {
        return code == null ? "" : code;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public KcOrderBean getData() {
        return data;
    }
}
