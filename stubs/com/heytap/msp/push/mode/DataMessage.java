package com.heytap.msp.push.mode;

/** Stand-in for the Heytap MSP push SDK's data message (not served): title, content and notify id. */
public class DataMessage extends BaseMode {
    private final String title;
    private final String content;
    private final int notifyID;

    public DataMessage(String title, String content, int notifyID) {
        this.title = title;
        this.content = content;
        this.notifyID = notifyID;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getNotifyID() {
        return notifyID;
    }
}
