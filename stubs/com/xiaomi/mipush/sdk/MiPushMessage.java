package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/** Stand-in for the Xiaomi MiPush SDK's message (not served): title, description and content. */
public class MiPushMessage implements Serializable {
    public String title;
    public String description;
    public String content;

    @Override
    public String toString() {
        return "MiPushMessage{title=" + title + ", description=" + description + ", content=" + content + "}";
    }
}
