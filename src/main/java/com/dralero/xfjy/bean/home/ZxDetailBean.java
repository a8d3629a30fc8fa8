/*
 * A reply carrying one news item; getData returns null when the reply has no data.
 */
package com.dralero.xfjy.bean.home;

public class ZxDetailBean {
    private String code;
    private String msg;
    private ZxBean data;

    public String getCode() {
        return code == null ? "" : code;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public ZxBean getData() {
        return data;
    }
}
