/*
 * A reply listing lesson types, each with its lessons.
 */
package com.dralero.xfjy.bean.kc;

import java.util.ArrayList;
import java.util.List;

public class KcHomeListBean {
    private String code;
    private List<KcHomeBean> data;

    public String getCode() {
        return code == null ? "" : code;
    }

    public List<KcHomeBean> getData() {
        // Each call with missing data returns a new empty list that is not kept.
        return data == null ? new ArrayList<>() : data;
    }
}
