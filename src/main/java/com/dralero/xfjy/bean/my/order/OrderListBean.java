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

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<OrderBean> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<OrderBean> data) {
        this.data = data;
    }
}
