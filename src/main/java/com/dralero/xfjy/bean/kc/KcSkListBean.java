/*
 * A reply with a code, a message and a list of lessons.
 */
package com.dralero.xfjy.bean.kc;

import java.util.ArrayList;
import java.util.List;

public class KcSkListBean {
    private String code;
    private String msg;
    private List<KcBean> data;

    public String getCode() {
        return code == null ? "" : code;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public List<KcBean> getData() {
        // Absent data gives a fresh empty list on each call, and additions to it do not persist.
        return data == null ? new ArrayList<>() : data;
    }
}
