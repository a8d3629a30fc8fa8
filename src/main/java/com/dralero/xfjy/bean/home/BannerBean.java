package com.dralero.xfjy.bean.home;

/**
 * One picture of a banner or guide page.
 */
public class BannerBean {
    private String banner;

    public String getBanner() {
        return banner == null ? "" : banner;
    }
}
