package com.dralero.xfjy.bean.home;

/**
 * One picture of a banner or guide page.
 */
public class BannerBean {
    private String id;
    private String banner;

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBanner() {
        return banner == null ? "" : banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }
}
