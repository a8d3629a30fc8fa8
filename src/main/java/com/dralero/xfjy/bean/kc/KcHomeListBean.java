package com.dralero.xfjy.bean.kc;

import java.util.ArrayList;
import java.util.List;

public class KcHomeListBean {
    private String code;
    private String msg;
    private List<KcHomeBean> data;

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

    public List<KcHomeBean> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    public void setData(List<KcHomeBean> data) {
        this.data = data;
    }
}
