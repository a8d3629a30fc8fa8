/*
 * Holds four read-only strings from a reply plus a loading flag, the only value callers can
 * change.
 */
package com.dralero.xfjy.bean.tk;

/**
 * 历年真题文件
 */
public class LnztBean {
    private String title;
    private String time;
    private String size;
    private String file;
    /**
     * Defaults to false and is the one field with a setter.
     */
    private boolean loading;

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getTime() {
        return time == null ? "" : time;
    }

    public String getSize() {
        return size == null ? "" : size;
    }

    public String getFile() {
        return file == null ? "" : file;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
