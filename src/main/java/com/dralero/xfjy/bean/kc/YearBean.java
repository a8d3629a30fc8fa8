package com.dralero.xfjy.bean.kc;

/**
 * One batch (course package) of a year, shown as a tab of KcFragment.
 */
public class YearBean {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
