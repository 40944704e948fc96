/*
 * Holds one apply or appeal record as strings only: names, type, state, user ids, a start time, an
 * end time, an attendance time, an id and a url. Most accessors store and return their field
 * unchanged. The exception is getApplyTime, which derives its result from the start and end times.
 */
package com.prinenex.erpmobile.entity.attendance;

import unnamed.StringDecryptor;

public class ApplyAndAppealBean {

    private String applyEndTime;
    private String applyName;
    private String applyStartTime;
    private String applyState;
    private String applyTime;
    private String applyType;
    private String applyUserIds;
    private String attendanceTime;
    private String id;
    private String url;

    public String getApplyEndTime() {
        return applyEndTime;
    }

    public String getApplyName() {
        return applyName;
    }

    public String getApplyStartTime() {
        return applyStartTime;
    }

    public String getApplyState() {
        return applyState;
    }

    /**
     * Builds a new string on every call by joining applyStartTime, the value from
     * StringDecryptor.decrypt and applyEndTime, in that order. Under Java string concatenation a
     * null start or end shows up as the text "null" rather than causing an error.
     */
    public String getApplyTime() {
        return applyStartTime + StringDecryptor.decrypt("", "") + applyEndTime ;
    }

    public String getApplyType() {
        return applyType;
    }

    public String getApplyUserIds() {
        return applyUserIds;
    }

    public String getAttendanceTime() {
        return attendanceTime;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public void setApplyEndTime(String applyEndTime) {
        this.applyEndTime = applyEndTime;
    }

    public void setApplyName(String applyName) {
        this.applyName = applyName;
    }

    public void setApplyStartTime(String applyStartTime) {
        this.applyStartTime = applyStartTime;
    }

    public void setApplyState(String applyState) {
        this.applyState = applyState;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public void setApplyUserIds(String applyUserIds) {
        this.applyUserIds = applyUserIds;
    }

    public void setAttendanceTime(String attendanceTime) {
        this.attendanceTime = attendanceTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
