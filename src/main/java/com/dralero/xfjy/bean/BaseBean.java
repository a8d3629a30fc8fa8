package com.dralero.xfjy.bean;

/**
 * Plain reply: code, message and a data value of any JSON type (a string for most actions).
 */
public class BaseBean {
    private String code;
    private String msg;
    private Object data;

    public String getCode() {
        return code == null ? "" : code;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public Object getData() {
        return data;
    }
}
