/*
 * Carries the reply code and the list of hot search entries, each reduced to a single names
 * string.
 */
package com.dralero.xfjy.bean.sc;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门搜索
 */
public class HotSearchBean {
    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code == null ? "" : code;
    }

    public List<DataBean> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    /**
     * One entry; getNames yields "" when the field is missing.
     */
    public static class DataBean {
        private String names;

        public String getNames() {
            return names == null ? "" : names;
        }
    }
}
