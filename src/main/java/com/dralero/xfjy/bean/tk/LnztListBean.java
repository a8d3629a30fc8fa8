/*
 * Pairs a reply code and message with a list of LnztBean rows; a missing list comes back as a new
 * empty ArrayList on each call.
 */
package com.dralero.xfjy.bean.tk;

import java.util.ArrayList;
import java.util.List;

public class LnztListBean {
    private String code;
    private String msg;
    private List<LnztBean> data;

    public String getCode() {
        return code == null ? "" : code;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public List<LnztBean> getData() {
        return data == null ? new ArrayList<LnztBean>() : data;
    }
}
