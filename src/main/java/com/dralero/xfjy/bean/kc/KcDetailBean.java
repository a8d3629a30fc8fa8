/*
 * Groups one KcBean as content, an int isno and a list of KcBean entries.
 */
package com.dralero.xfjy.bean.kc;

import java.util.ArrayList;
import java.util.List;

public class KcDetailBean {

    private KcBean content;
    /**
     * isno is 0 until setIsno is called.
     */
    private int isno;

    public int getIsno() {
        return isno;
    }

    public void setIsno(int isno) {
        this.isno = isno;
    }

    public KcBean getContent() {
        return content;
    }

    public void setContent(KcBean content) {
        this.content = content;
    }

    private List<KcBean> splist;



    public List<KcBean> getSplist() {
        // A null list yields a new empty ArrayList that is not stored, so adding to the result
        // does not change this bean.
        return splist == null ? new ArrayList<>() : splist;
    }

    public void setSplist(List<KcBean> splist) {
        this.splist = splist;
    }


}
