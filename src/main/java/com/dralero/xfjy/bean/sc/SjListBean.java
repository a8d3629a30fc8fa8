/*
 * Pairs a reply code and message with a list of SjBean items; getData never returns null and gives
 * a new empty list instead.
 */
package com.dralero.xfjy.bean.sc;

import java.util.ArrayList;
import java.util.List;

public class SjListBean {
    private String code;
    private String msg;
    private List<SjBean> data;

    public String getCode() {
        return code == null ? "" : code;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public List<SjBean> getData() {
        return data == null ? new ArrayList<>() : data;
    }
}
