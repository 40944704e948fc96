/*
 * Holds one monthly summary line made of a name, a unit, a value text and an isOpen flag, plus a
 * data list of DataBean day entries. All accessors store and return values directly, the list
 * included. isOpen starts false and is changed only through setOpen.
 */
package com.prinenex.erpmobile.entity.attendance;

import java.util.List;

public class AttendanceMonthBean {

    private String name;
    private String unit;
    private String value;
    /**
     * Read through isOpen() and written through setOpen(boolean).
     */
    private boolean isOpen;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }

    public String getValue() {
        return value;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The parameter is named open, so it does not shadow the field, and the assignment needs no
     * this prefix.
     */
    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * One day entry of the month: date and week texts, appeal start and end dates, first and last
     * dates, a status id and text, a title, a duration with its text, and numeric ids.
     */
    public static class DataBean {

        private String AppealBeginDate;
        private String AppealEndDate;
        /**
         * ClockTimeID, TimeArrangeID and UnusualWorkType are ints that read 0 when unset, while
         * StatusID is a String that reads null. Code comparing ids must respect these different
         * types.
         */
        private int ClockTimeID;
        private String DateText;
        private String FirstDate;
        private String LastDate;
        private String StatusID;
        private String StatusTxt;
        private int TimeArrangeID;
        private String Title;
        private int UnusualWorkType;
        private String WeekName;
        private String WhenLong;
        private String WhenlongTxt;

        public String getAppealBeginDate() {
            return AppealBeginDate;
        }

        public String getAppealEndDate() {
            return AppealEndDate;
        }

        public int getClockTimeID() {
            return ClockTimeID;
        }

        public String getDateText() {
            return DateText;
        }

        public String getFirstDate() {
            return FirstDate;
        }

        public String getLastDate() {
            return LastDate;
        }

        public String getStatusID() {
            return StatusID;
        }

        public String getStatusTxt() {
            return StatusTxt;
        }

        public int getTimeArrangeID() {
            return TimeArrangeID;
        }

        public String getTitle() {
            return Title;
        }

        public int getUnusualWorkType() {
            return UnusualWorkType;
        }

        public String getWeekName() {
            return WeekName;
        }

        /**
         * WhenLong and WhenlongTxt are separate strings. Setting one never updates the other, so
         * each must be set on its own.
         */
        public String getWhenLong() {
            return WhenLong;
        }

        public String getWhenlongTxt() {
            return WhenlongTxt;
        }

        public void setAppealBeginDate(String AppealBeginDate) {
            this.AppealBeginDate = AppealBeginDate;
        }

        public void setAppealEndDate(String AppealEndDate) {
            this.AppealEndDate = AppealEndDate;
        }

        public void setClockTimeID(int ClockTimeID) {
            this.ClockTimeID = ClockTimeID;
        }

        public void setDateText(String DateText) {
            this.DateText = DateText;
        }

        public void setFirstDate(String FirstDate) {
            this.FirstDate = FirstDate;
        }

        public void setLastDate(String LastDate) {
            this.LastDate = LastDate;
        }

        public void setStatusID(String StatusID) {
            this.StatusID = StatusID;
        }

        public void setStatusTxt(String StatusTxt) {
            this.StatusTxt = StatusTxt;
        }

        public void setTimeArrangeID(int TimeArrangeID) {
            this.TimeArrangeID = TimeArrangeID;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public void setUnusualWorkType(int UnusualWorkType) {
            this.UnusualWorkType = UnusualWorkType;
        }

        public void setWeekName(String WeekName) {
            this.WeekName = WeekName;
        }

        public void setWhenLong(String WhenLong) {
            this.WhenLong = WhenLong;
        }

        public void setWhenlongTxt(String WhenlongTxt) {
            this.WhenlongTxt = WhenlongTxt;
        }
    }
}
