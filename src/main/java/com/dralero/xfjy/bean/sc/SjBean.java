/*
 * Holds one book as six strings from a reply; each getter replaces a missing value with an empty
 * string so it can go straight into a view.
 */
package com.dralero.xfjy.bean.sc;

/**
 * 图书
 */
public class SjBean {
    private String id;
    private String pics;//图片
    private String sptitle;//书名
    private String zuoze;//作者
    private String miaoshu;//简介
    /**
     * Kept as the string sent, so any formatting or arithmetic is up to the caller.
     */
    private String jiage;//价格

    public String getId() {
        return id == null ? "" : id;
    }

    public String getPics() {
        return pics == null ? "" : pics;
    }

    public String getSptitle() {
        return sptitle == null ? "" : sptitle;
    }

    public String getZuoze() {
        return zuoze == null ? "" : zuoze;
    }

    public String getMiaoshu() {
        return miaoshu == null ? "" : miaoshu;
    }

    public String getJiage() {
        return jiage == null ? "" : jiage;
    }
}
