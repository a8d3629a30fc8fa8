/*
 * Pairs a reply code with one SjBean, which getData returns as null when absent.
 */
package com.dralero.xfjy.bean.sc;

public class SjDetailBean {
    private String code;
    private SjBean data;

    public String getCode() {
        return code == null ? "" : code;
    }

    public SjBean getData() {
        return data;
    }
}
