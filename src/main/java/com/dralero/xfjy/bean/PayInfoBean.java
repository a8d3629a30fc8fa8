package com.dralero.xfjy.bean;

/**
 * Reply of xxzf/zfmsg: what is paid for (id), its price and the offline transfer account text.
 */
public class PayInfoBean {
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
        private String id;
        private String jiage;
        private String xxzh;

        public String getId() {
            return id == null ? "" : id;
        }

        public String getJiage() {
            return jiage == null ? "" : jiage;
        }

        public String getXxzh() {
            return xxzh == null ? "" : xxzh;
        }
    }
}
