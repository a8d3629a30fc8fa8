package com.dralero.xfjy.bean.my.order;

import java.util.ArrayList;
import java.util.List;

/**
 * One book order with its refund fields (outstate 0 none, 1-2 applied, 3 refunding, 4 failed, 5 done).
 */
public class OrderBean {
    private int state;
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

    public void setState(int state) {
        this.state = state;
    }

    public int getOutstate() {
        return outstate;
    }

    public void setOutstate(int outstate) {
        this.outstate = outstate;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getScddh() {
        return scddh == null ? "" : scddh;
    }

    public void setScddh(String scddh) {
        this.scddh = scddh;
    }

    public String getDdtime() {
        return ddtime == null ? "" : ddtime;
    }

    public void setDdtime(String ddtime) {
        this.ddtime = ddtime;
    }

    public String getSppic() {
        return sppic == null ? "" : sppic;
    }

    public void setSppic(String sppic) {
        this.sppic = sppic;
    }

    public String getSptitle() {
        return sptitle == null ? "" : sptitle;
    }

    public void setSptitle(String sptitle) {
        this.sptitle = sptitle;
    }

    public String getSpzz() {
        return spzz == null ? "" : spzz;
    }

    public void setSpzz(String spzz) {
        this.spzz = spzz;
    }

    public String getSpjj() {
        return spjj == null ? "" : spjj;
    }

    public void setSpjj(String spjj) {
        this.spjj = spjj;
    }

    public String getJiner() {
        return jiner == null ? "" : jiner;
    }

    public void setJiner(String jiner) {
        this.jiner = jiner;
    }

    public String getSliang() {
        return sliang == null ? "" : sliang;
    }

    public void setSliang(String sliang) {
        this.sliang = sliang;
    }

    public String getJiage() {
        return jiage == null ? "" : jiage;
    }

    public void setJiage(String jiage) {
        this.jiage = jiage;
    }

    public String getZftype() {
        return zftype == null ? "" : zftype;
    }

    public void setZftype(String zftype) {
        this.zftype = zftype;
    }

    public String getPingz() {
        return pingz == null ? "" : pingz;
    }

    public void setPingz(String pingz) {
        this.pingz = pingz;
    }

    public String getShr() {
        return shr == null ? "" : shr;
    }

    public void setShr(String shr) {
        this.shr = shr;
    }

    public String getShdh() {
        return shdh == null ? "" : shdh;
    }

    public void setShdh(String shdh) {
        this.shdh = shdh;
    }

    public String getShdz() {
        return shdz == null ? "" : shdz;
    }

    public void setShdz(String shdz) {
        this.shdz = shdz;
    }

    public String getKdmc() {
        return kdmc == null ? "" : kdmc;
    }

    public void setKdmc(String kdmc) {
        this.kdmc = kdmc;
    }

    public String getKddh() {
        return kddh == null ? "" : kddh;
    }

    public void setKddh(String kddh) {
        this.kddh = kddh;
    }

    public String getTktype() {
        return tktype == null ? "" : tktype;
    }

    public void setTktype(String tktype) {
        this.tktype = tktype;
    }

    public String getTkyy() {
        return tkyy == null ? "" : tkyy;
    }

    public void setTkyy(String tkyy) {
        this.tkyy = tkyy;
    }

    public String getTksm() {
        return tksm == null ? "" : tksm;
    }

    public void setTksm(String tksm) {
        this.tksm = tksm;
    }

    public String getTktime() {
        return tktime == null ? "" : tktime;
    }

    public void setTktime(String tktime) {
        this.tktime = tktime;
    }

    public String getTkbh() {
        return tkbh == null ? "" : tkbh;
    }

    public void setTkbh(String tkbh) {
        this.tkbh = tkbh;
    }

    public String getTkwl() {
        return tkwl == null ? "" : tkwl;
    }

    public void setTkwl(String tkwl) {
        this.tkwl = tkwl;
    }

    public String getTkdh() {
        return tkdh == null ? "" : tkdh;
    }

    public void setTkdh(String tkdh) {
        this.tkdh = tkdh;
    }

    public String getBtgyy() {
        return btgyy == null ? "" : btgyy;
    }

    public void setBtgyy(String btgyy) {
        this.btgyy = btgyy;
    }

    public List<String> getTkpz() {
        return tkpz == null ? new ArrayList<>() : tkpz;
    }

    public void setTkpz(List<String> tkpz) {
        this.tkpz = tkpz;
    }
}
