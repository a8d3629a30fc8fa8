/*
 * Wraps one OrderBean with the reply code and message; getData alone is not null-guarded and
 * yields null when data is absent.
 */
package com.dralero.xfjy.bean.my.order;

/**
 * Reply of mydd/ddshows: one order.
 */
public class OrderDetailBean {
    private String code;
    private String msg;
    private OrderBean data;

    public String getCode() {
        return code == null ? "" : code;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public OrderBean getData() {
        return data;
    }
}
