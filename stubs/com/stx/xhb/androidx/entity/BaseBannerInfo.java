package com.stx.xhb.androidx.entity;

/** Stands in for XBanner's BaseBannerInfo (not served): one banner's image and title. */
public interface BaseBannerInfo {
    Object getXBannerUrl();

    String getXBannerTitle();
}
