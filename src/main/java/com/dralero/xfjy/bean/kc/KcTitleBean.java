package com.dralero.xfjy.bean.kc;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of kecheng/xdkctype: the list screen's title and its lesson types (the tabs).
 */
public class KcTitleBean {
    private String code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String title;
        private List<KcBean> typelist;

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<KcBean> getTypelist() {
            if (typelist == null) {
                typelist = new ArrayList<>();
            }
            return typelist;
        }

        public void setTypelist(List<KcBean> typelist) {
            this.typelist = typelist;
        }
    }
}
