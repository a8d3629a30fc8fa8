/*
 * Mapped by Gson. code and msg read as empty text when missing, but the nested title and typelist
 * are returned exactly as received.
 */
package com.dralero.xfjy.bean.kc;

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

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private List<KcBean> typelist;

        /**
         * Unlike the outer getters, this one and getTypelist can return null.
         */
        public String getTitle() {
            return title;
        }

        public List<KcBean> getTypelist() {
            return typelist;
        }
    }
}
