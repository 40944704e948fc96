/*
 * Holds one attendance snapshot: display texts, sign-in and sign-out strings, a set of boolean
 * switches, a radius and clock style as ints, and three lists. The lists hold DayRecordBean
 * per-slot records, AddressInfosBean locations and WifiInfosBean networks. Every accessor passes
 * its value straight through, and lists are returned as the same references that were set. A new
 * instance has null strings and lists, false switches and zero ints.
 */
package com.prinenex.erpmobile.entity.attendance;

import java.util.List;

public class AttendanceInfoBean {

    private String ClockSign;
    private String ClockSignOut;
    private String ClockTip;
    private String DateTxt;
    /**
     * Each Is-prefixed boolean is read through isX() and written through setX() with the Is
     * dropped. For example, setSetClasses(true) writes IsSetClasses, and isSetClasses() then
     * returns true. All of them start false.
     */
    private boolean IsActionPath;
    private boolean IsAddress;
    private boolean IsAppClock;
    private boolean IsAttendanceTeam;
    private boolean IsReportLocation;
    private boolean IsSchedule;
    private boolean IsSetClasses;
    private boolean IsShowClockTip;
    private boolean IsWifi;
    private String Photos;
    private String PlanClockTimeScop;
    /**
     * A plain int stored as given, with no range check, so an unset value reads as 0.
     */
    private int Radius;
    private String RelatedCustom;
    private String TravelList;
    private String UserName;
    private String VisitationList;
    private String VisitationReport;
    private String WeekTxt;
    /**
     * Stored without validation, so any int, including negatives, is kept. It reads 0 when never
     * set.
     */
    private int ClockStyle;
    /**
     * Stays null until setDayRecord runs, so callers iterating it must check for null first.
     */
    private List<DayRecordBean> DayRecord;
    private List<AddressInfosBean> AddressInfos;
    private List<WifiInfosBean> WifiInfos;

    public String getClockSign() {
        return ClockSign;
    }

    public String getClockSignOut() {
        return ClockSignOut;
    }

    public String getClockTip() {
        return ClockTip;
    }

    public String getDateTxt() {
        return DateTxt;
    }

    public boolean isActionPath() {
        return IsActionPath;
    }

    public boolean isAddress() {
        return IsAddress;
    }

    public boolean isAppClock() {
        return IsAppClock;
    }

    public boolean isAttendanceTeam() {
        return IsAttendanceTeam;
    }

    public boolean isReportLocation() {
        return IsReportLocation;
    }

    public boolean isSchedule() {
        return IsSchedule;
    }

    public boolean isSetClasses() {
        return IsSetClasses;
    }

    public boolean isShowClockTip() {
        return IsShowClockTip;
    }

    public boolean isWifi() {
        return IsWifi;
    }

    public String getPhotos() {
        return Photos;
    }

    public String getPlanClockTimeScop() {
        return PlanClockTimeScop;
    }

    public int getRadius() {
        return Radius;
    }

    public String getRelatedCustom() {
        return RelatedCustom;
    }

    public String getTravelList() {
        return TravelList;
    }

    public String getUserName() {
        return UserName;
    }

    public String getVisitationList() {
        return VisitationList;
    }

    public String getVisitationReport() {
        return VisitationReport;
    }

    public String getWeekTxt() {
        return WeekTxt;
    }

    public int getClockStyle() {
        return ClockStyle;
    }

    public List<DayRecordBean> getDayRecord() {
        return DayRecord;
    }

    public List<AddressInfosBean> getAddressInfos() {
        return AddressInfos;
    }

    public List<WifiInfosBean> getWifiInfos() {
        return WifiInfos;
    }

    public void setClockSign(String ClockSign) {
        this.ClockSign = ClockSign;
    }

    public void setClockSignOut(String ClockSignOut) {
        this.ClockSignOut = ClockSignOut;
    }

    public void setClockTip(String ClockTip) {
        this.ClockTip = ClockTip;
    }

    public void setDateTxt(String DateTxt) {
        this.DateTxt = DateTxt;
    }

    public void setActionPath(boolean IsActionPath) {
        this.IsActionPath = IsActionPath;
    }

    public void setAddress(boolean IsAddress) {
        this.IsAddress = IsAddress;
    }

    public void setAppClock(boolean IsAppClock) {
        this.IsAppClock = IsAppClock;
    }

    public void setAttendanceTeam(boolean IsAttendanceTeam) {
        this.IsAttendanceTeam = IsAttendanceTeam;
    }

    public void setReportLocation(boolean IsReportLocation) {
        this.IsReportLocation = IsReportLocation;
    }

    public void setSchedule(boolean IsSchedule) {
        this.IsSchedule = IsSchedule;
    }

    public void setSetClasses(boolean IsSetClasses) {
        this.IsSetClasses = IsSetClasses;
    }

    public void setShowClockTip(boolean IsShowClockTip) {
        this.IsShowClockTip = IsShowClockTip;
    }

    public void setWifi(boolean IsWifi) {
        this.IsWifi = IsWifi;
    }

    public void setPhotos(String Photos) {
        this.Photos = Photos;
    }

    public void setPlanClockTimeScop(String PlanClockTimeScop) {
        this.PlanClockTimeScop = PlanClockTimeScop;
    }

    public void setRadius(int Radius) {
        this.Radius = Radius;
    }

    public void setRelatedCustom(String RelatedCustom) {
        this.RelatedCustom = RelatedCustom;
    }

    public void setTravelList(String TravelList) {
        this.TravelList = TravelList;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public void setVisitationList(String VisitationList) {
        this.VisitationList = VisitationList;
    }

    public void setVisitationReport(String VisitationReport) {
        this.VisitationReport = VisitationReport;
    }

    public void setWeekTxt(String WeekTxt) {
        this.WeekTxt = WeekTxt;
    }

    public void setClockStyle(int ClockStyle) {
        this.ClockStyle = ClockStyle;
    }

    public void setDayRecord(List<DayRecordBean> DayRecord) {
        this.DayRecord = DayRecord;
    }

    public void setAddressInfos(List<AddressInfosBean> AddressInfos) {
        this.AddressInfos = AddressInfos;
    }

    public void setWifiInfos(List<WifiInfosBean> WifiInfos) {
        this.WifiInfos = WifiInfos;
    }

    /**
     * One time slot of the day: sign and sign-out strings, a state, a slot label, a flag for
     * showing a button and the last clock time.
     */
    public static class DayRecordBean {

        /**
         * Typed as Object, so its concrete type depends on what was stored, and callers must check
         * it before treating it as a string or number.
         */
        private Object LastClockTime;
        private boolean ShowBtn;
        private String Sign;
        private String SignOut;
        private String State;
        private String TimeSlot;

        public Object getLastClockTime() {
            return LastClockTime;
        }

        public boolean isShowBtn() {
            return ShowBtn;
        }

        public String getSign() {
            return Sign;
        }

        public String getSignOut() {
            return SignOut;
        }

        public String getState() {
            return State;
        }

        public String getTimeSlot() {
            return TimeSlot;
        }

        public void setLastClockTime(Object LastClockTime) {
            this.LastClockTime = LastClockTime;
        }

        public void setShowBtn(boolean ShowBtn) {
            this.ShowBtn = ShowBtn;
        }

        public void setSign(String Sign) {
            this.Sign = Sign;
        }

        public void setSignOut(String SignOut) {
            this.SignOut = SignOut;
        }

        public void setState(String State) {
            this.State = State;
        }

        public void setTimeSlot(String TimeSlot) {
            this.TimeSlot = TimeSlot;
        }
    }

    /**
     * Latitude and longitude are kept as strings, so numeric use needs parsing. For example,
     * "31.2" becomes 31.2 via Double.parseDouble, and a non-numeric or null value makes that call
     * throw.
     */
    public static class AddressInfosBean {

        private String addressmsg;
        private String latitude;
        private String longitude;

        public String getAddressmsg() {
            return addressmsg;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setAddressmsg(String addressmsg) {
            this.addressmsg = addressmsg;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }
    }

    /**
     * One network entry: a display name and a macmsg string, both stored unchanged and null until
     * set.
     */
    public static class WifiInfosBean {

        private String macmsg;
        private String name;

        public String getMacmsg() {
            return macmsg;
        }

        public String getName() {
            return name;
        }

        public void setMacmsg(String macmsg) {
            this.macmsg = macmsg;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
