package com.prinenex.erpmobile.entity;

import java.io.Serializable;

import unnamed.FieldName;

public class MsgPushBean implements Serializable {
    @FieldName(value = "count")
    private int count;

    @FieldName(value = "flag")
    private String flag;

    @FieldName(value = "title")
    private String title;

    @FieldName(value = "url")
    private String url;

    public int getCount() {
        return count;
    }

    public String getFlag() {
        return flag;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
