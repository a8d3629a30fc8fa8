/*
 * Pairs a reply code and message with a list of ZjlxBean rows; getData gives a new empty list
 * rather than null.
 */
package com.dralero.xfjy.bean.tk;

import java.util.ArrayList;
import java.util.List;

public class ZjlxListBean {
    private String code;
    private String msg;
    private List<ZjlxBean> data;

    public String getCode() {
        return code == null ? "" : code;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public List<ZjlxBean> getData() {
        return data == null ? new ArrayList<ZjlxBean>() : data;
    }
}
