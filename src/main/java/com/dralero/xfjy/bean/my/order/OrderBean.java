/*
 * Holds one order as read from a reply: purchase, delivery and payment values plus the refund
 * fields whose outstate codes are listed below. Every String getter turns a missing field into an
 * empty string, and getTkpz turns a missing list into an empty one, so callers can bind values to
 * views without null checks. The class has no setters, so values only arrive by filling the fields
 * directly, as a JSON parser does.
 */
package com.dralero.xfjy.bean.my.order;

import java.util.ArrayList;
import java.util.List;

/**
 * One book order with its refund fields (outstate 0 none, 1-2 applied, 3 refunding, 4 failed, 5 done).
 */
public class OrderBean {
    /**
     * Plain int, so a reply that omits it reads as 0.
     */
    private int state;
    /**
     * Defaults to 0 when absent, which the class comment maps to no refund; a value outside 0 to 5
     * is passed through unchanged.
     */
    private int outstate;
    private String id;
    private String scddh;
    private String ddtime;
    private String sppic;
    private String sptitle;
    private String spzz;
    private String spjj;
    private String jiner;
    private String sliang;
    private String jiage;
    private String zftype;
    private String pingz;
    private String shr;
    private String shdh;
    private String shdz;
    private String kdmc;
    private String kddh;
    private String tktype;
    private String tkyy;
    private String tksm;
    private String tktime;
    private String tkbh;
    private String tkwl;
    private String tkdh;
    private String btgyy;
    private List<String> tkpz;

    public int getState() {
        return state;
    }

    public int getOutstate() {
        return outstate;
    }

    public String getId() {
        // Null becomes "", so getId().equals(...) and setText(getId()) never see null.
        return id == null ? "" : id;
    }

    public String getScddh() {
        return scddh == null ? "" : scddh;
    }

    public String getDdtime() {
        return ddtime == null ? "" : ddtime;
    }

    public String getSppic() {
        return sppic == null ? "" : sppic;
    }

    public String getSptitle() {
        return sptitle == null ? "" : sptitle;
    }

    public String getSpzz() {
        return spzz == null ? "" : spzz;
    }

    public String getSpjj() {
        return spjj == null ? "" : spjj;
    }

    public String getJiner() {
        return jiner == null ? "" : jiner;
    }

    public String getSliang() {
        return sliang == null ? "" : sliang;
    }

    public String getJiage() {
        return jiage == null ? "" : jiage;
    }

    public String getZftype() {
        return zftype == null ? "" : zftype;
    }

    public String getPingz() {
        return pingz == null ? "" : pingz;
    }

    public String getShr() {
        return shr == null ? "" : shr;
    }

    public String getShdh() {
        return shdh == null ? "" : shdh;
    }

    public String getShdz() {
        return shdz == null ? "" : shdz;
    }

    public String getKdmc() {
        return kdmc == null ? "" : kdmc;
    }

    public String getKddh() {
        return kddh == null ? "" : kddh;
    }

    public String getTktype() {
        return tktype == null ? "" : tktype;
    }

    public String getTkyy() {
        return tkyy == null ? "" : tkyy;
    }

    public String getTksm() {
        return tksm == null ? "" : tksm;
    }

    public String getTktime() {
        return tktime == null ? "" : tktime;
    }

    public String getTkbh() {
        return tkbh == null ? "" : tkbh;
    }

    public String getTkwl() {
        return tkwl == null ? "" : tkwl;
    }

    public String getTkdh() {
        return tkdh == null ? "" : tkdh;
    }

    public String getBtgyy() {
        return btgyy == null ? "" : btgyy;
    }

    /**
     * When the field is null, a new empty list is built on each call, so items added to the
     * returned list are not kept.
     */
    public List<String> getTkpz() {
        return tkpz == null ? new ArrayList<>() : tkpz;
    }
}
