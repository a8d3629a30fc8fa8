/*
 * Set once by the constructor and exposing no getters, so its three fields are only read
 * reflectively, for example when serialized.
 */
package com.dralero.xfjy.bean.tk;

/**
 * 交卷时一道题的作答：题目id、所选选项（逗号分隔）、是否答对
 */
public class MnksCommitBean {
    private String tid;
    private String xuanze;
    private int isno;

    public MnksCommitBean(String tid, String xuanze, int isno) {
        this.tid = tid;
        this.xuanze = xuanze;
        this.isno = isno;
    }
}
