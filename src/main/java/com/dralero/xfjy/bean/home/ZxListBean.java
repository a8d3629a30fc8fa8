/*
 * A reply carrying a code, a message and a list of news items.
 */
package com.dralero.xfjy.bean.home;

import java.util.ArrayList;
import java.util.List;

public class ZxListBean {
    private String code;
    private String msg;
    private List<ZxBean> data;

    public String getCode() {
        return code == null ? "" : code;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public List<ZxBean> getData() {
        // The list created here is kept, so repeated calls return the same instance.
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }
}
