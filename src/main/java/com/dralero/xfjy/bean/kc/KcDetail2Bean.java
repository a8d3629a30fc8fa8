package com.dralero.xfjy.bean.kc;

/**
 * Reply of kecheng/spcontent: the lesson, whether it may be played (isno) and its sibling lessons.
 */
public class KcDetail2Bean {
    private String code;
    private String msg;
    private KcDetailBean data;

    public String getCode() {
        return code == null ? "" : code;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public KcDetailBean getData() {
        return data;
    }
}
