/*
 * The membership offer as Gson fills it: id, title, price, description content and offline
 * transfer account text.
 */
package com.dralero.xfjy.bean.my;

/**
 * Reply of myindex/vipinfo: the membership offer.
 */
public class BuyVipBean {
    private String code;
    private String msg;
    private DataBean data;

    /**
     * This getter, msg, and every DataBean getter turn a missing field into an empty string; only
     * getData can return null.
     */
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
        private String id;
        private String title;
        /**
         * The price stays text and must be parsed before any arithmetic.
         */
        private String jiage;
        private String content;
        private String xxzh;

        public String getId() {
            return id == null ? "" : id;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public String getJiage() {
            return jiage == null ? "" : jiage;
        }

        public String getContent() {
            return content == null ? "" : content;
        }

        public String getXxzh() {
            return xxzh == null ? "" : xxzh;
        }
    }
}
