/*
 * A Gson-filled news or message row; every string getter turns a missing field into an empty
 * string.
 */
package com.dralero.xfjy.bean.home;

/**
 * A news item, a message or a member course row.
 */
public class ZxBean {
    private String id;
    private String title;
    private String miaoshu;
    private String addtime;
    private String count;
    private String content;
    /**
     * A primitive int, so a missing isgm reads as 0.
     */
    private int isgm;

    public String getId() {
        return id == null ? "" : id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getMiaoshu() {
        return miaoshu == null ? "" : miaoshu;
    }

    public String getAddtime() {
        return addtime == null ? "" : addtime;
    }

    public String getCount() {
        return count == null ? "" : count;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public int getIsgm() {
        return isgm;
    }
}
