package com.dralero.xfjy.bean;

/**
 * Reply whose data is the user (login, myindex/mymsg).
 */
public class LoginBean {
    private String code;
    private String msg;
    private UserInfoBean data;

    public String getCode() {
        return code == null ? "" : code;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public UserInfoBean getData() {
        return data;
    }
}
