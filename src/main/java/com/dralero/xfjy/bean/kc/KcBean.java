/*
 * Holds one record of string and int fields and is used both on its own and as list entries in
 * KcDetailBean and KcHomeBean. Each String getter turns null into "", so callers can use equals or
 * isEmpty without a null check. The int fields start at 0 and the playing flag at false, and the
 * setters store values as given, null included.
 */
package com.dralero.xfjy.bean.kc;

public class KcBean {
    private String hcurl;
    /**
     * iskg starts at 0 and changes only through setIskg.
     */
    public int getIskg() {
        return iskg;
    }

    public void setIskg(int iskg) {
        this.iskg = iskg;
    }

    private int iskg=0;
    /**
     * The only boolean field; it starts false, is read through isPlaying() and is written through
     * setPlaying.
     */
    private boolean isPlaying=false;


    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public String getHcurl() {
        // If hcurl was never set or was set to null, this returns "", so getHcurl().isEmpty() is
        // true in both cases.
        return hcurl==null?"":hcurl;
    }

    public void setHcurl(String hcurl) {
        this.hcurl = hcurl;
    }

    private String bids;


    public String getBids() {
        return bids==null?"":bids;
    }

    public void setBids(String bids) {
        this.bids = bids;
    }

    /**
     * setIssk may receive null; getIssk still returns "".
     */
    public void setIssk(String issk) {
        this.issk = issk;
    }

    private String fmpic;
    /**
     * times is an int while time is a String, so a missing times reads 0 and a missing time reads
     * "".
     */
    private int times;
    private String addtimes;
    private String title;
    private String spurl;
    private String jiage;
    private String jindu;
    private String spwjm;
    private String id;
    private String zjname;

    public String getIssk() {
        return issk==null?"":issk;
    }

    /**
     * Some fields are declared below the methods that use them; Java resolves fields regardless of
     * where they are declared.
     */
    private String issk;
    private String spid;
    private String usid;
    private String time;
    private String spjj;
    private String sppdf;
    private String kctitle;

    public String getKcpic() {
        return kcpic==null?"":kcpic;
    }

    public void setKcpic(String kcpic) {
        this.kcpic = kcpic;
    }

    private String kcpic;

    /**
     * Returns "" for an unset kclistid, the same rule as every other String getter here.
     */
    public String getKclistid() {
        return kclistid==null?"":kclistid;
    }

    public void setKclistid(String kclistid) {
        this.kclistid = kclistid;
    }

    private String kclistid;

    public String getSpjj() {
        return spjj==null?"":spjj;
    }

    public void setSpjj(String spjj) {
        this.spjj = spjj;
    }

    public String getSppdf() {
        return sppdf==null?"":sppdf;
    }

    public void setSppdf(String sppdf) {
        this.sppdf = sppdf;
    }

    public String getKctitle() {
        return kctitle==null?"":kctitle;
    }

    public void setKctitle(String kctitle) {
        this.kctitle = kctitle;
    }

    public String getId() {
        return id==null?"":id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getZjname() {
        return zjname==null?"":zjname;
    }

    public void setZjname(String zjname) {
        this.zjname = zjname;
    }

    public String getFmpic() {
        return fmpic==null?"":fmpic;
    }

    public void setFmpic(String fmpic) {
        this.fmpic = fmpic;
    }

    public String getJiage() {
        return jiage==null?"":jiage;
    }

    public void setJiage(String jiage) {
        this.jiage = jiage;
    }

    public String getTitle() {
        return title==null?"":title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSpid() {
        return spid==null?"":spid;
    }

    public void setSpid(String spid) {
        this.spid = spid;
    }

    public String getUsid() {
        return usid==null?"":usid;
    }

    public void setUsid(String usid) {
        this.usid = usid;
    }

    public int getTimes() {
        // Returns 0 when times was never set, which callers cannot tell apart from an explicit 0.
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public String getTime() {
        return time==null?"":time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getJindu() {
        return jindu==null?"":jindu;
    }

    public void setJindu(String jindu) {
        this.jindu = jindu;
    }

    public String getAddtimes() {
        return addtimes==null?"":addtimes;
    }

    public void setAddtimes(String addtimes) {
        this.addtimes = addtimes;
    }

    public String getSpwjm() {
        return spwjm==null?"":spwjm;
    }

    public void setSpwjm(String spwjm) {
        this.spwjm = spwjm;
    }

    public String getSpurl() {
        return spurl==null?"":spurl;
    }

    /**
     * A null or an empty spurl both come back from getSpurl as "".
     */
    public void setSpurl(String spurl) {
        this.spurl = spurl;
    }

}
