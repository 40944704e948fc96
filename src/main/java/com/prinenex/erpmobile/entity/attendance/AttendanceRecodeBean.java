/*
 * Holds one user's attendance view as plain data: a DateText label and a UserName at the top, plus
 * four lists of nested record types for time-period, month, day and classes entries. Nothing here
 * computes or validates anything; every getter returns its field as stored and every setter
 * replaces it. Lists are therefore shared by reference with whoever set them. DayRecordBean
 * carries most of the appeal, status and clock fields of TimePeriodRecordBean and adds a date, a
 * clock time, an address, a related custom object, images and an int Nouse field.
 */
package com.prinenex.erpmobile.entity.attendance;

import java.util.List;

/**
 * Any list field that was never set stays null, so callers need a null check before iterating
 * instead of assuming an empty list.
 */
public class AttendanceRecodeBean {

    /**
     * DateText and UserName are free-form strings; no format is checked on set, so whatever the
     * source provides is returned unchanged.
     */
    private String DateText;
    private String UserName;

    /**
     * Unlike the other lists this field is public, so code can read or replace it directly without
     * getTimePeriodRecord or setTimePeriodRecord; both paths see the same reference.
     */
    public List<TimePeriodRecordBean> TimePeriodRecord;

    /**
     * MonthRecord holds MonthRecordBean entries, each only a Date and Txt pair.
     */
    private List<MonthRecordBean> MonthRecord;

    /**
     * DayRecord entries are the richest record type here, and each can carry nested AddressBean
     * and RelatedCustomBean objects that are themselves null until set.
     */
    private List<DayRecordBean> DayRecord;

    /**
     * Classes holds ClassesBean entries; nothing links them to DayRecord entries with the same
     * Date, so matching them up is left to callers.
     */
    private List<ClassesBean> Classes;


    public String getDateText() {
        return DateText;
    }

    public List<TimePeriodRecordBean> getTimePeriodRecord() {
        return TimePeriodRecord;
    }

    public List<MonthRecordBean> getMonthRecord() {
        return MonthRecord;
    }

    public List<DayRecordBean> getDayRecord() {
        return DayRecord;
    }

    public List<ClassesBean> getClasses() {
        return Classes;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public void setDateText(String dateText) {
        DateText = dateText;
    }

    /**
     * Each list setter keeps the caller's list itself, not a copy, so later changes to that list
     * show through the matching getter and the other way round.
     */
    public void setTimePeriodRecord(List<TimePeriodRecordBean> timePeriodRecord) {
        TimePeriodRecord = timePeriodRecord;
    }

    public void setMonthRecord(List<MonthRecordBean> monthRecord) {
        MonthRecord = monthRecord;
    }

    public void setDayRecord(List<DayRecordBean> dayRecord) {
        DayRecord = dayRecord;
    }

    public void setClasses(List<ClassesBean> classes) {
        Classes = classes;
    }

    /**
     * One entry of the time-period list. Its string fields are held exactly as received, including
     * date-like ones such as AppealBeginDate, FirstDate and LastDate, which are never parsed here,
     * so comparing them as dates is left to callers.
     */
    public static class TimePeriodRecordBean {


        /**
         * The int and boolean fields default to 0 and false, so an instance never given
         * UnusualWorkType, DayBatchIndex, ID or Appeal cannot be told apart from one explicitly
         * set to those values.
         */
        private int UnusualWorkType;
        private String AppealBeginDate;
        private String AppealEndDate;
        private String AppealbtnText;
        private String Status;
        private String SHOULD;
        private String DAY;
        private String FIRST;
        private String WEEK;
        private String LAST;
        private String CLOCKID;
        private String Title;
        private String UID;
        private String REASONID;
        private String FirstDate;
        private String LastDate;
        private int DayBatchIndex;
        private int ID;
        /**
         * Appeal is read through isAppeal rather than a get-prefixed method, following the
         * JavaBeans boolean convention.
         */
        private boolean Appeal;

        public int getUnusualWorkType() {
            return UnusualWorkType;
        }

        public String getAppealBeginDate() {
            return AppealBeginDate;
        }

        public String getAppealEndDate() {
            return AppealEndDate;
        }

        public String getAppealbtnText() {
            return AppealbtnText;
        }

        public String getStatus() {
            return Status;
        }

        public String getSHOULD() {
            return SHOULD;
        }

        public String getDAY() {
            return DAY;
        }

        public String getFIRST() {
            return FIRST;
        }

        public String getWEEK() {
            return WEEK;
        }

        public String getLAST() {
            return LAST;
        }

        public String getCLOCKID() {
            return CLOCKID;
        }

        public String getTitle() {
            return Title;
        }

        public String getUID() {
            return UID;
        }

        public String getREASONID() {
            return REASONID;
        }



        public String getFirstDate() {
            return FirstDate;
        }

        public String getLastDate() {
            return LastDate;
        }

        public int getDayBatchIndex() {
            return DayBatchIndex;
        }

        public int getID() {
            return ID;
        }

        public boolean isAppeal() {
            return Appeal;
        }

        public void setUnusualWorkType(int unusualWorkType) {
            UnusualWorkType = unusualWorkType;
        }

        public void setAppealBeginDate(String appealBeginDate) {
            AppealBeginDate = appealBeginDate;
        }

        public void setAppealEndDate(String appealEndDate) {
            AppealEndDate = appealEndDate;
        }

        public void setAppealbtnText(String appealbtnText) {
            AppealbtnText = appealbtnText;
        }

        public void setStatus(String status) {
            Status = status;
        }

        public void setSHOULD(String SHOULD) {
            this.SHOULD = SHOULD;
        }

        public void setDAY(String DAY) {
            this.DAY = DAY;
        }

        public void setFIRST(String FIRST) {
            this.FIRST = FIRST;
        }

        public void setWEEK(String WEEK) {
            this.WEEK = WEEK;
        }

        public void setLAST(String LAST) {
            this.LAST = LAST;
        }

        public void setCLOCKID(String CLOCKID) {
            this.CLOCKID = CLOCKID;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public void setUID(String UID) {
            this.UID = UID;
        }

        public void setREASONID(String REASONID) {
            this.REASONID = REASONID;
        }


        public void setFirstDate(String firstDate) {
            FirstDate = firstDate;
        }

        public void setLastDate(String lastDate) {
            LastDate = lastDate;
        }

        public void setDayBatchIndex(int dayBatchIndex) {
            DayBatchIndex = dayBatchIndex;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public void setAppeal(boolean appeal) {
            Appeal = appeal;
        }
    }

    /**
     * Pairs a Date string with a Txt string for one month-list entry; neither is validated, and
     * both start as null.
     */
    public static class MonthRecordBean {

        private String Date;
        private String Txt;

        public String getDate() {
            return Date;
        }

        public String getTxt() {
            return Txt;
        }

        public void setDate(String Date) {
            this.Date = Date;
        }

        public void setTxt(String Txt) {
            this.Txt = Txt;
        }
    }

    /**
     * One entry of the day-record list. It has every field of TimePeriodRecordBean except
     * FirstDate and LastDate, under the same names and types, and adds Date, ClockTime, Address,
     * Nouse, RelatedCustom and ImageData. The two classes share no supertype, so code that treats
     * both kinds alike has to handle each class separately.
     */
    public static class DayRecordBean {


        /**
         * Address and RelatedCustom are nested objects that stay null until set, so reading their
         * fields needs a null check on the holder first.
         */
        private AddressBean Address;
        private String AppealBeginDate;
        private String AppealEndDate;
        private String AppealbtnText;
        private String Status;
        private String Date;
        private String SHOULD;
        private String DAY;
        private String FIRST;
        private String WEEK;
        private String LAST;
        private String CLOCKID;
        private String Title;
        private String UID;
        private String REASONID;
        /**
         * Nouse is an int kept as stored; like the other int fields it reads 0 when never set.
         */
        private int Nouse;
        private int UnusualWorkType;
        private RelatedCustomBean RelatedCustom;
        private int ID;
        /**
         * ImageData is a list of strings stored by reference; it is null rather than empty when no
         * list was set.
         */
        private List<String> ImageData;
        private int DayBatchIndex;
        private boolean Appeal;
        /**
         * ClockTime also appears on ClassesBean; the two are independent strings and nothing keeps
         * them in step.
         */
        private String ClockTime;

        public AddressBean getAddress() {
            return Address;
        }

        public String getAppealBeginDate() {
            return AppealBeginDate;
        }

        public String getAppealEndDate() {
            return AppealEndDate;
        }

        public String getAppealbtnText() {
            return AppealbtnText;
        }

        public String getStatus() {
            return Status;
        }

        public String getDate() {
            return Date;
        }

        public String getSHOULD() {
            return SHOULD;
        }

        public String getDAY() {
            return DAY;
        }

        public String getFIRST() {
            return FIRST;
        }

        public String getWEEK() {
            return WEEK;
        }

        public String getLAST() {
            return LAST;
        }

        public String getCLOCKID() {
            return CLOCKID;
        }

        public String getTitle() {
            return Title;
        }

        public String getUID() {
            return UID;
        }

        public String getREASONID() {
            return REASONID;
        }

        public int getNouse() {
            return Nouse;
        }

        public int getUnusualWorkType() {
            return UnusualWorkType;
        }

        public RelatedCustomBean getRelatedCustom() {
            return RelatedCustom;
        }

        public int getID() {
            return ID;
        }

        public List<String> getImageData() {
            return ImageData;
        }

        public int getDayBatchIndex() {
            return DayBatchIndex;
        }

        public boolean isAppeal() {
            return Appeal;
        }

        public String getClockTime() {
            return ClockTime;
        }

        public void setClockTime(String clockTime) {
            ClockTime = clockTime;
        }

        public void setAddress(AddressBean Address) {
            this.Address = Address;
        }

        public void setAppealBeginDate(String AppealBeginDate) {
            this.AppealBeginDate = AppealBeginDate;
        }

        public void setAppealEndDate(String AppealEndDate) {
            this.AppealEndDate = AppealEndDate;
        }

        public void setAppealbtnText(String AppealbtnText) {
            this.AppealbtnText = AppealbtnText;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }

        public void setDate(String Date) {
            this.Date = Date;
        }

        public void setSHOULD(String SHOULD) {
            this.SHOULD = SHOULD;
        }

        public void setDAY(String DAY) {
            this.DAY = DAY;
        }

        public void setFIRST(String FIRST) {
            this.FIRST = FIRST;
        }

        public void setWEEK(String WEEK) {
            this.WEEK = WEEK;
        }

        public void setLAST(String LAST) {
            this.LAST = LAST;
        }

        public void setCLOCKID(String CLOCKID) {
            this.CLOCKID = CLOCKID;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public void setUID(String UID) {
            this.UID = UID;
        }

        public void setREASONID(String REASONID) {
            this.REASONID = REASONID;
        }

        public void setNouse(int Nouse) {
            this.Nouse = Nouse;
        }

        public void setUnusualWorkType(int UnusualWorkType) {
            this.UnusualWorkType = UnusualWorkType;
        }

        public void setRelatedCustom(RelatedCustomBean RelatedCustom) {
            this.RelatedCustom = RelatedCustom;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public void setImageData(List<String> ImageData) {
            this.ImageData = ImageData;
        }

        public void setDayBatchIndex(int DayBatchIndex) {
            this.DayBatchIndex = DayBatchIndex;
        }

        public void setAppeal(boolean Appeal) {
            this.Appeal = Appeal;
        }

        /**
         * Both fields are strings, so a numeric attr_type such as the 1 in the sample above is
         * held as text and has to be compared as a string, for example "1".equals(getAttr_type()).
         */
        public static class AddressBean {
            /**
             * attr_msg :
             * attr_type : 1
             */

            private String attr_msg;
            private String attr_type;

            public String getAttr_msg() {
                return attr_msg;
            }

            public String getAttr_type() {
                return attr_type;
            }

            public void setAttr_msg(String attr_msg) {
                this.attr_msg = attr_msg;
            }

            public void setAttr_type(String attr_type) {
                this.attr_type = attr_type;
            }
        }

        /**
         * Nested holder for RelatedCustom: an id, a url string and a name, plus a hasPower flag,
         * read through isHasPower, that is false when never set.
         */
        public static class RelatedCustomBean {

            private String customID;
            private String customUrl;
            private String name;
            private boolean hasPower;

            public String getCustomID() {
                return customID;
            }

            public String getCustomUrl() {
                return customUrl;
            }

            public String getName() {
                return name;
            }

            public boolean isHasPower() {
                return hasPower;
            }

            public void setCustomID(String customID) {
                this.customID = customID;
            }

            public void setCustomUrl(String customUrl) {
                this.customUrl = customUrl;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setHasPower(boolean hasPower) {
                this.hasPower = hasPower;
            }
        }

    }

    /**
     * One entry of the classes list, made of three strings; Date and ClockTime are not parsed, so
     * their format is whatever the caller stored.
     */
    public static class ClassesBean {

        private String ClockTime;
        private String Date;
        private String Name;

        public String getClockTime() {
            return ClockTime;
        }

        public String getDate() {
            return Date;
        }

        public String getName() {
            return Name;
        }

        public void setClockTime(String ClockTime) {
            this.ClockTime = ClockTime;
        }

        public void setDate(String Date) {
            this.Date = Date;
        }

        public void setName(String Name) {
            this.Name = Name;
        }
    }
}
