/*
 * One row of id, type and name fields with count, time, topic and added time, all kept as strings;
 * every getter returns an empty string for a missing value.
 */
package com.dralero.xfjy.bean.tk;

/**
 * 章节类型、章节、模拟试卷或错题的一行
 */
public class ZjlxBean {
    private String id;
    private String zjtype;
    private String ksname;
    /**
     * Kept as a string like every field here, so numeric use needs parsing and must cope with "".
     */
    private String count;
    private String kstime;
    private String topic;
    private String addtime;

    public String getId() {
        return id == null ? "" : id;
    }

    public String getZjtype() {
        return zjtype == null ? "" : zjtype;
    }

    public String getKsname() {
        return ksname == null ? "" : ksname;
    }

    public String getCount() {
        return count == null ? "" : count;
    }

    public String getKstime() {
        return kstime == null ? "" : kstime;
    }

    public String getTopic() {
        return topic == null ? "" : topic;
    }

    public String getAddtime() {
        return addtime == null ? "" : addtime;
    }
}
