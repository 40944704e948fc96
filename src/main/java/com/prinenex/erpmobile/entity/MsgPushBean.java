/*
 * Holds one push-message summary, binding a count, a flag, a title and a url to the JSON keys of
 * the same names through Gson.
 */
package com.prinenex.erpmobile.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Serializable so it can go through Java serialization. Count is a primitive int, so a missing
 * "count" key leaves it 0 rather than null.
 */
public class MsgPushBean implements Serializable {
    @SerializedName("count")
    private int count;

    @SerializedName("flag")
    private String flag;

    @SerializedName("title")
    private String title;

    @SerializedName("url")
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
