package com.dralero.xfjy.bean.home;

public class ZxDetailBean {
    private String code;
    private String msg;
    private ZxBean data;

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

    public ZxBean getData() {
        return data;
    }

    public void setData(ZxBean data) {
        this.data = data;
    }
}
