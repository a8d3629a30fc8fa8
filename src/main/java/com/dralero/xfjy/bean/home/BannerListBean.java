package com.dralero.xfjy.bean.home;

import java.util.ArrayList;
import java.util.List;

public class BannerListBean {
    private String code;
    private String msg;
    private List<BannerBean> data;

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

    public List<BannerBean> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    public void setData(List<BannerBean> data) {
        this.data = data;
    }
}
