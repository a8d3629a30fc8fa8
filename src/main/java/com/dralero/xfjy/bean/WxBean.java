/*
 * The reply of a WeChat payment request as Gson maps it: a code and the seven fields of the
 * payment request. Every getter returns an empty string in place of null.
 */
package com.dralero.xfjy.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of wxzf/wx_pay: the fields of a WeChat pay request.
 */
public class WxBean {
    /**
     * There is no msg field, so no server message is read from this reply.
     */
    private String code;
    private DataBean data;

    public String getCode() {
        return code == null ? "" : code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        // "package" is a Java keyword
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        /**
         * The timestamp is kept as text, exactly as received.
         */
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid == null ? "" : appid;
        }

        public String getPartnerid() {
            return partnerid == null ? "" : partnerid;
        }

        public String getPrepayid() {
            return prepayid == null ? "" : prepayid;
        }

        public String getPackageX() {
            return packageX == null ? "" : packageX;
        }

        public String getNoncestr() {
            return noncestr == null ? "" : noncestr;
        }

        public String getTimestamp() {
            return timestamp == null ? "" : timestamp;
        }

        public String getSign() {
            return sign == null ? "" : sign;
        }
    }
}
