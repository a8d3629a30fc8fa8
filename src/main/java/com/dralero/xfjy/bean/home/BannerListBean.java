/*
 * A reply holding a code and a list of banner pictures.
 */
package com.dralero.xfjy.bean.home;

import java.util.ArrayList;
import java.util.List;

public class BannerListBean {
    private String code;
    private List<BannerBean> data;

    public String getCode() {
        return code == null ? "" : code;
    }

    public List<BannerBean> getData() {
        // Keeps the empty list it creates, so later calls return the same list and any additions
        // stay in it.
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }
}
