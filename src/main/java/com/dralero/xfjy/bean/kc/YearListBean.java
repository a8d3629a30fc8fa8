package com.dralero.xfjy.bean.kc;

import java.util.ArrayList;
import java.util.List;

public class YearListBean {
    private String code;
    private String msg;
    private List<YearBean> data;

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

    public List<YearBean> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    public void setData(List<YearBean> data) {
        this.data = data;
    }
}
