package com.dralero.xfjy.bean.kc;

/**
 * One batch (course package) of a year, shown as a tab of KcFragment.
 */
public class YearBean {
    private String id;
    private String title;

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
}
