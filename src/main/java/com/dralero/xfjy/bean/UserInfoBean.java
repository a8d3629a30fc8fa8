package com.dralero.xfjy.bean;

/**
 * The user as login and myindex/mymsg return it. isvip: 0 not a member, 1 member, 2 under review.
 */
public class UserInfoBean {
    private String id;
    private String token;
    private String username;
    private String phone;
    private String pic;
    private int isvip;

    public String getId() {
        return id == null ? "" : id;
    }

    public String getToken() {
        return token == null ? "" : token;
    }

    public String getUsername() {
        return username == null ? "" : username;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public String getPic() {
        return pic == null ? "" : pic;
    }

    public int getIsvip() {
        return isvip;
    }
}
