/*
 * Mutable holder for two matching groups of counters and a duration, prefixed off and on, plus a
 * ping count map keyed by strategy, a start time, an end time and three integer fields. Every
 * field is public and also has a getter and setter pair. toString prints all sixteen fields in
 * declaration order.
 */
package unnamed;

import java.util.Map;

public class PowerStatsModel {

    public int offUpCount;
    public int offDownCount;
    public int offPingCount;
    public int offPongCount;
    public long offDuration;
    public int onUpCount;
    public int onDownCount;
    public int onPingCount;
    public int onPongCount;
    public long onDuration;
    /**
     * Null until set; the setter stores the caller's map reference, so later changes to that map
     * show up here and in toString.
     */
    public Map<String, Integer> strategiesPingCount;
    /**
     * Nothing here ties startTime to endTime or derives offDuration and onDuration from them, so
     * each of these is set on its own.
     */
    public long startTime;
    public long endTime;

    /**
     * These three default to 0 when never set, and toString then prints 0 for them rather than
     * leaving them out.
     */
    public int xmsfVc;
    public int androidVc;
    public int pushBundleVc;

    /**
     * Sets nothing, so every int and long starts at 0 and the map starts as null until the setters
     * are called.
     */
    public PowerStatsModel() {
    }


    // ///////////////////////////////////////////////////////// //
    //                GETTERS & SETTERS                          //
    // ///////////////////////////////////////////////////////// //

    public int getXmsfVc() {
        return xmsfVc;
    }

    public void setXmsfVc(int xmsfVc) {
        this.xmsfVc = xmsfVc;
    }

    public int getAndroidVc() {
        return androidVc;
    }

    public void setAndroidVc(int androidVc) {
        this.androidVc = androidVc;
    }

    public int getPushBundleVc() {
        return pushBundleVc;
    }

    public void setPushBundleVc(int pushBundleVc) {
        this.pushBundleVc = pushBundleVc;
    }

    public int getOffUpCount() {
        return offUpCount;
    }

    public long getOffDuration() {
        return offDuration;
    }

    public Map<String, Integer> getStrategiesPingCount() {
        // Returns the stored map itself, not a copy, so a caller that changes it also changes the
        // counts held here.
        return strategiesPingCount;
    }

    public void setOffUpCount(int offUpCount) {
        this.offUpCount = offUpCount;
    }

    public void setOffDuration(long offDuration) {
        this.offDuration = offDuration;
    }

    public void setStrategiesPingCount(Map<String, Integer> strategiesPingCount) {
        this.strategiesPingCount = strategiesPingCount;
    }

    public int getOffDownCount() {
        return offDownCount;
    }

    public long getOnDuration() {
        return onDuration;
    }

    public void setOffDownCount(int offDownCount) {
        this.offDownCount = offDownCount;
    }

    public void setOnDuration(long onDuration) {
        this.onDuration = onDuration;
    }

    public int getOffPingCount() {
        return offPingCount;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setOffPingCount(int offPingCount) {
        this.offPingCount = offPingCount;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getOffPongCount() {
        return offPongCount;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setOffPongCount(int offPongCount) {
        this.offPongCount = offPongCount;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getOnUpCount() {
        return onUpCount;
    }

    public void setOnUpCount(int onUpCount) {
        this.onUpCount = onUpCount;
    }

    public int getOnDownCount() {
        return onDownCount;
    }

    public void setOnDownCount(int onDownCount) {
        this.onDownCount = onDownCount;
    }

    public int getOnPingCount() {
        return onPingCount;
    }

    public void setOnPingCount(int onPingCount) {
        this.onPingCount = onPingCount;
    }

    public int getOnPongCount() {
        return onPongCount;
    }

    public void setOnPongCount(int onPongCount) {
        this.onPongCount = onPongCount;
    }


    @Override
    public String toString() {
        // Rebuilt by string concatenation on every call; a null strategiesPingCount prints as
        // "null".
        return "PowerStatsModel{" +
                "offUpCount=" + offUpCount +
                ", offDownCount=" + offDownCount +
                ", offPingCount=" + offPingCount +
                ", offPongCount=" + offPongCount +
                ", offDuration=" + offDuration +
                ", onUpCount=" + onUpCount +
                ", onDownCount=" + onDownCount +
                ", onPingCount=" + onPingCount +
                ", onPongCount=" + onPongCount +
                ", onDuration=" + onDuration +
                ", strategiesPingCount=" + strategiesPingCount +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", xmsfVc=" + xmsfVc +
                ", androidVc=" + androidVc +
                ", pushBundleVc=" + pushBundleVc +
                '}';
    }
}
