package com.dralero.xfjy.bean.sc;

public class SjDetailBean {
    private String code;
    private String msg;
    private SjBean data;

    public String getCode() {
        return code == null ? "" : code;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public SjBean getData() {
        return data;
    }
}
