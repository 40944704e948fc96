package com.vivo.push.model;

import java.io.Serializable;

/** Stand-in for the Vivo push SDK's notification message (not served). */
public class UPSNotificationMessage implements Serializable {
    public String title;
    public String content;
    public String skipContent;

    @Override
    public String toString() {
        return "UPSNotificationMessage{title=" + title + ", content=" + content + ", skipContent=" + skipContent + "}";
    }
}
