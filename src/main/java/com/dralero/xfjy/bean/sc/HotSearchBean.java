package com.dralero.xfjy.bean.sc;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门搜索
 */
public class HotSearchBean {
    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code == null ? "" : code;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public List<DataBean> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public static class DataBean {
        private String id;
        private String names;

        public String getId() {
            return id == null ? "" : id;
        }

        public String getNames() {
            return names == null ? "" : names;
        }
    }
}
