package com.dralero.xfjy.bean.kc;

import java.util.ArrayList;
import java.util.List;

public class KcSkListBean {
    private String code;
    private String msg;
    private List<KcBean> data;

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

    public List<KcBean> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    public void setData(List<KcBean> data) {
        this.data = data;
    }
}
