package com.dralero.xfjy.bean.my;

/**
 * Reply of myindex/vipinfo: the membership offer.
 */
public class BuyVipBean {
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
        private String id;
        private String title;
        private String jiage;
        private String content;
        private String xxzh;

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getJiage() {
            return jiage == null ? "" : jiage;
        }

        public void setJiage(String jiage) {
            this.jiage = jiage;
        }

        public String getContent() {
            return content == null ? "" : content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getXxzh() {
            return xxzh == null ? "" : xxzh;
        }

        public void setXxzh(String xxzh) {
            this.xxzh = xxzh;
        }
    }
}
