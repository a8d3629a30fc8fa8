/*
 * A reply listing a year's batches. Missing data gives a fresh empty list on each call.
 */
package com.dralero.xfjy.bean.kc;

import java.util.ArrayList;
import java.util.List;

public class YearListBean {
    private String code;
    private List<YearBean> data;

    public String getCode() {
        return code == null ? "" : code;
    }

    public List<YearBean> getData() {
        return data == null ? new ArrayList<>() : data;
    }
}
