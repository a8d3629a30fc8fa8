/*
 * Pairs a KcBean held in kctitle with a list of KcBean entries.
 */
package com.dralero.xfjy.bean.kc;

import java.util.ArrayList;
import java.util.List;

public class KcHomeBean {
    private KcBean kctitle;

    public KcBean getKctitle() {
        return kctitle;
    }

    public void setKctitle(KcBean kctitle) {
        this.kctitle = kctitle;
    }

    public List<KcBean> getKcsplist() {
        // When kcsplist is unset, each call returns a fresh empty list that is not kept, so items
        // added to it are lost.
        return kcsplist==null?new ArrayList<>():kcsplist;
    }

    public void setKcsplist(List<KcBean> kcsplist) {
        this.kcsplist = kcsplist;
    }

    private List<KcBean> kcsplist;

}
