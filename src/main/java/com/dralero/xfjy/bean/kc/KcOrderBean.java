/*
 * Holds one order record made only of String fields. Every getter turns null into "", so callers
 * can show any field directly, and a field that was never filled reads as blank. Setters keep the
 * value exactly as given, null included.
 */
package com.dralero.xfjy.bean.kc;

public class KcOrderBean {
    private   String id;    //订单id
    private   String content;// 内容
    private   String zftype;// 支付方式
    private   String pingz;// 交易凭据号
    private   String kcid;//课程id
    /**
     * state, zftime, usersid, kcddh and nianfen are kept as text and follow the same null-to-empty
     * rule as the commented fields.
     */
    private   String state;
    private   String zftime;
    private   String usersid;
    private   String kcddh;
    private   String title;//商品标题
    /**
     * The price is a String, so any arithmetic on it needs parsing by the caller; an unset price
     * reads as "".
     */
    private   String jiage;//商品价格
    private   String nianfen;
    private   String fmpic;// 商品封面

    public String getContent() {
        return content==null?"":content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getZftype() {
        return zftype==null?"":zftype;
    }

    public void setZftype(String zftype) {
        this.zftype = zftype;
    }

    public String getPingz() {
        return pingz==null?"":pingz;
    }

    public void setPingz(String pingz) {
        this.pingz = pingz;
    }

    public String getId() {
        return id==null?"":id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKcid() {
        return kcid==null?"":kcid;
    }

    public void setKcid(String kcid) {
        this.kcid = kcid;
    }

    public String getState() {
        // Because an unset state reads as "", comparing it with equals never throws.
        return state==null?"":state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZftime() {
        return zftime==null?"":zftime;
    }

    public void setZftime(String zftime) {
        this.zftime = zftime;
    }

    public String getUsersid() {
        return usersid==null?"":usersid;
    }

    public void setUsersid(String usersid) {
        this.usersid = usersid;
    }

    public String getKcddh() {
        return kcddh==null?"":kcddh;
    }

    public void setKcddh(String kcddh) {
        this.kcddh = kcddh;
    }

    public String getTitle() {
        return title==null?"":title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getJiage() {
        return jiage==null?"":jiage;
    }

    public void setJiage(String jiage) {
        this.jiage = jiage;
    }

    public String getNianfen() {
        return nianfen==null?"":nianfen;
    }

    public void setNianfen(String nianfen) {
        this.nianfen = nianfen;
    }

    public String getFmpic() {
        return fmpic==null?"":fmpic;
    }

    public void setFmpic(String fmpic) {
        // After setFmpic(null), getFmpic() returns "".
        this.fmpic = fmpic;
    }
}
