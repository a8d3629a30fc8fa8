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
    private int isgm;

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

    public String getMiaoshu() {
        return miaoshu == null ? "" : miaoshu;
    }

    public void setMiaoshu(String miaoshu) {
        this.miaoshu = miaoshu;
    }

    public String getAddtime() {
        return addtime == null ? "" : addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getCount() {
        return count == null ? "" : count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIsgm() {
        return isgm;
    }

    public void setIsgm(int isgm) {
        this.isgm = isgm;
    }
}
