/*
 * Carries one EventBus message: an int code checked against EventStatus, plus optional text and an
 * optional payload.
 */
package com.dralero.xfjy.bean.event;

public class CommentEvent {
    private int code;//标志
    private String ms;//消息
    private Object object;//其他数据

    /**
     * Constructors leave ms and object null when they are not passed.
     */
    public         CommentEvent(int code){
        this.code=code;
    }

    public         CommentEvent(int code,Object object){
        this.code=code;
        this.object=object;
    }


    public         CommentEvent(int code,String ms){
        this.ms=ms;
        this.code=code;
    }
    public         CommentEvent(int code,String ms,Object object){
        this.ms=ms;
        this.code=code;
        this.object=object;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMs() {
        // Returns "" instead of null, so getMs().isEmpty() is true for an event built from a code
        // alone.
        return ms==null?"":ms;
    }

    public void setMs(String ms) {
        this.ms = ms;
    }

    public Object getObject() {
        // May be null; receivers cast it to whatever type the poster stored.
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    /**
     * Codes are plain ints compared with ==, so each constant needs a distinct value; the ones
     * listed are all different.
     */
    public interface EventStatus {
        // 登录接口请求成功
        int LOGIN_OK = 0;
        // 注册接口请求成功
        int REGISTER_OK = 1;
        // 关闭所有页面
        int MAIN_finish = 2;
        // 刷新个人信息页面
        int USERINFO_UPDATE = 3;
        //订单列表刷新
        int ORDER_LIST = 4;
        //课程购买完成
        int KC_BUY_SUCCESS = 5;
        // 版本更新
        int APK_update = 99;
        // 下载完成
        int DOWNLOAD_SUCCESS = 200;
    }
}
