/*
 * Wraps a page of OrderBean items with the reply code and message.
 */
package com.dralero.xfjy.bean.my.order;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of mydd/ddlist: one page of orders.
 */
public class OrderListBean {
    private String code;
    private String msg;
    private List<OrderBean> data;

    public String getCode() {
        return code == null ? "" : code;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    /**
     * Null becomes a fresh empty list, so an empty page and a missing one both iterate zero times.
     */
    public List<OrderBean> getData() {
        return data == null ? new ArrayList<>() : data;
    }
}
