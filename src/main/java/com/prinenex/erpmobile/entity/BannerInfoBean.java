/*
 * Holds one banner entry (an image link, a resource reference of any type and a caption) set once
 * by the constructor and read back through getters, for the banner library's BaseBannerInfo
 * interface.
 */
package com.prinenex.erpmobile.entity;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

public class BannerInfoBean implements BaseBannerInfo {
    // 图片链接
    private String url;
    /**
     * Declared as Object, so any reference, including null, can be passed; nothing here checks its
     * type.
     */
    private Object resId;
    // 图片文字说明
    private String title;

    public BannerInfoBean(String url, Object resId, String title) {
        this.url = url;
        this.resId = resId;
        this.title = title;
    }

    public Object getResId() {
        return resId;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public Object getXBannerUrl() {
        return null;
    }

    @Override
    public String getXBannerTitle() {
        return null;
    }
}
