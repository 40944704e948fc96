/*
 * Holds the server endpoint paths the app requests and picks hosts and legal-document links at run
 * time. Most constants are relative paths with no leading slash, meant to be appended to a host
 * string ending in "/", while the legal-document and advice links are absolute. getHost prefers a
 * host saved in preferences. getAppHost and the four legal-link getters choose between two sets of
 * values by comparing the running package name with one fixed name, and the language-aware getters
 * also check whether the current language is "en". Several fields are public and non-final, so any
 * code can reassign them and change what later calls return.
 */
package unnamed;

/**
 * API配置类
 * 包含所有API接口的URL定义和相关配置常量
 * 集中管理应用程序中使用的所有接口地址
 */

public class ApiConfig {

    public static final String MINE_ACCOUNT_URL = "SYSN/json/account/mine.ashx";

    public static final String REMIND_HOME_URL = "sysa/mobilephone/remindhome.asp";

    public static final String STAT_HOME_URL = "sysa/mobilephone/stathome.asp";

    public static final String ANALYSIS_URL = "SYSN/json/home/analysis.ashx";

    public static final String REMIND_SET_URL = "sysa/mobilephone/systemManage/remindset.asp";

    public static final String GPS_ADD_URL = "sysa/mobilephone/salesmanage/gps/add.asp";

    public static final String ATTENDANCE_CLOCK_TIME_URL = "SYSN/json/attendance/AttendanceClockTime.ashx";

    public static final String UPLOAD_URL = "sysa/mobilephone/upload.asp";

    public static final String REPORTED_POSITION_URL = "SYSN/view/attendance/myattendance/ReportedPosition.ashx";

    public static final String ATTENDANCE_TYPE_LIST_URL = "sysn/json/officeManage/attendance/ListOfAttendanceType.ashx";

    public static final String APPLY_MANAGEMENT_URL = "SYSN/view/attendance/attendancemanage/ApplyManagement.ashx";

    /**
     * Same endpoint as APPLY_MANAGEMENT_URL with its query string fixed in the constant, so a
     * caller adding more parameters must start them with "&", not "?".
     */
    public static final String APPLY_MANAGEMENT_MOBILE_URL = "SYSN/view/attendance/attendancemanage/ApplyManagement.ashx?mobile=1&IsMyProcess=1";

    public static final String ADD_APPLY_URL = "SYSN/view/attendance/attendancemanage/AddApply.ashx";

    /**
     * Ends in "ord=", so the caller appends the record id: with id 42 the path ends "...&ord=42".
     * APPROVE_APPLY_URL, COMPLAINT_DETAIL_URL and DISPOSE_COMPLAINT_URL follow the same pattern.
     */
    public static final String APPLY_DETAILS_URL = "SYSN/view/attendance/attendancemanage/AddApply.ashx?view=details&ord=";

    public static final String APPROVE_APPLY_URL = "SYSN/view/attendance/attendancemanage/AddApply.ashx?__sys_msgid=sdk_sys_ApproveCallBack&__cmdtag=__cmd_approve&ord=";

    public static final String TIME_TRACKING_URL = "SYSN/view/attendance/attendancemanage/TimeTracking.ashx";

    public static final String TIME_TRACKING_MOBILE_URL = "SYSN/view/attendance/attendancemanage/TimeTracking.ashx?mobile=1&IsMyProcess=1";

    public static final String COMPLAINT_DETAIL_URL = "SYSN/view/attendance/attendancemanage/ComplaintDetail.ashx?view=details&ord=";

    public static final String DISPOSE_COMPLAINT_URL = "SYSN/view/attendance/attendancemanage/DisposeComplaint.ashx?ord=";

    public static final String ATTENDANCE_MANAGE_URL = "sysn/json/attendance/AttendanceManage.ashx";

    public static final String ATTENDANCE_RECORD_URL = "SYSN/json/attendance/GetAttendanceRecord.ashx";

    public static final String ADD_APPEAL_URL = "SYSN/view/attendance/myattendance/AddAppeal.ashx";

    public static final String ATTENDANCE_USER_INFO_URL = "sysn/json/officeManage/attendance/AttendanceUserInfo.ashx";

    public static final String SELF_APPLY_APPROVE_URL = "SYSN/view/attendance/attendancemanage/ApplyManagement.ashx?IsSelf=1&IsApprove=2";

    public static final String SELF_APPLY_URL = "SYSN/view/attendance/attendancemanage/ApplyManagement.ashx?IsSelf=1";

    public static final String SELF_TIME_TRACKING_URL = "SYSN/view/attendance/attendancemanage/TimeTracking.ashx?IsSelf=1";

    /**
     * Not final, and getHost and getAppHost read it at call time, so reassigning it changes the
     * fallback host for later calls. The trailing slash is what lets the relative paths be
     * appended directly.
     */
    public static String DEFAULT_HOST = "http://www.vendor.example/";
    public static final String ATTENDANCE_MONTH_REPORT_URL = "sysn/json/officeManage/attendance/AttendanceMonthReport.ashx";

    public static final String SALES_AMBITUS_URL  = "sysa/mobilephone/salesManage/custom/ambitus.asp";
    public static final String HELP_CENTER_URL = "SYSN/view/mobileHelpCenter/index.html";
    /**
     * Absolute URL, used as is rather than joined to a host; the same holds for the agreement and
     * privacy links below.
     */
    public static final String CUSTOMER_ADVICE_URL  = "https://www.vendor.example/product-app/advice_cus_mobile.html";

    public static final String REPORT_LOCATION_URL = "SYSN/view/attendance/myattendance/ReportLocation.ashx";

    public static final String LANGUAGE_DATA_URL="sysn/uview/Mobile/LanguageApi.ashx?actionName=GetMobileLangData";
    /**
     * The language code is appended after "lang=", for example "en" giving "...&lang=en".
     */
    public static final String SET_LANGUAGE_URL="sysn/uview/Mobile/LanguageApi.ashx?actionName=setmobilelang&lang=";
    public static final String GET_LANGUAGE_URL="sysn/uview/Mobile/LanguageApi.ashx?actionName=getmobilelang";




    /**
     * Non-final host that getAppHost returns in place of DEFAULT_HOST when the package name
     * matches the alternate one.
     */
    public static String ALT_HOST_URL = "https://www.partner.example/";

    public static final String SYSA_PATH = "sysa/";
    public static final String USER_AGREEMENT_URL = "http://work.vendor.example/support/useragreement.html";
    public static final String USER_AGREEMENT_EN_URL = "http://work.vendor.example/support/useragreement_vendor_2024_en.html";
    public static final String PRIVACY_POLICY_URL = "https://work.vendor.example/support/privacypolicyV202311.html";
    public static final String PRIVACY_POLICY_EN_URL = "http://work.vendor.example/support/privacypolicy_vendor_2024_en.html";

    public static final String ALT_USER_AGREEMENT_URL = "http://work.vendor.example/support/useragreement_partner_2024.html";
    public static final String ALT_PRIVACY_POLICY_URL = "http://work.vendor.example/support/privacypolicy_partner_2024.html";
    public static final String ALT_USER_AGREEMENT_EN_URL = "http://work.vendor.example/support/useragreement_partner_en_2024.html";
    public static final String ALT_PRIVACY_POLICY_EN_URL = "http://work.vendor.example/support/privacypolicy_partner_en_2024.html";

    /**
     * Preferences file name and key for a stored host; getHost below reads the key "localurl"
     * through PrefUtils, not HOST_URL_KEY.
     */
    public static final String PREFS_NAME = "xiaorui";
    public static final String HOST_URL_KEY = "xiaoRuiUrl";
    public static final String LOGIN_URL = "sysa/mobilephone/login.asp";
    public static final String SYSTEM_INFO_URL ="sysn/config/SystemInfo.ashx";
    public static final String HOME_SETTINGS_URL = "sysa/mobilephone/systemManage/home2Set.asp";
    public static final String BATCH_MODULE_URL = "SYSN/json/home/batchModule.ashx";


    public static String REMIND_URL = "sysa/mobilephone/systemManage/remind.asp";
    public static final String HOME_INDEX_URL = "SYSN/json/home/index.ashx";
    /**
     * Copies HOME_INDEX_URL when the class loads; reassigning this field later leaves
     * HOME_INDEX_URL unchanged, so code that needs the current value must read this field.
     */
    public static String MUTABLE_HOME_INDEX_URL =HOME_INDEX_URL;
    public static String HOMEPAGE_URL ="/sysc/view/home/homepage.ashx";



    public static final String MENU_URL = "sysa/mobilephone/menu.asp";

    public static final String BUSINESS_CARD_URL = "sysa/mobilephone/officeManage/businesscard/my.asp";

    public static String getHost(){
        // DEFAULT_HOST is read on each call, so a reassignment made before the call becomes the
        // fallback.
        String defaultHost = DEFAULT_HOST;
        try {
            // Returns the saved "localurl" value when one exists, else the default. Any exception
            // from the preference read is reported and the default is returned instead of the
            // exception propagating.
            return PrefUtils.getString("localurl", defaultHost);
        }catch (Exception e){
            ErrorReporter.instance.report("ApiConfig/getHost.fun", e);
        }
        return defaultHost;
    }

    public static String getAppHost(){
        // Only an exact match with this one package name selects the alternate host; every other
        // package gets DEFAULT_HOST.
        if (AppContext.getContext().getPackageName().equals("com.elvirex.erpmobile")) {
            return ALT_HOST_URL;
        } else {
            return DEFAULT_HOST;
        }
    }

    public static String getPrivacyPolicyUrl() {
        if (AppContext.getContext().getPackageName().equals("com.elvirex.erpmobile")) {
            // equalsIgnoreCase on the literal makes "EN" count as English and lets a null language
            // fall through to the non-English link. The result is one of four links, chosen by
            // package name and language.
            if("en".equalsIgnoreCase(LanguageViewModel.getInstance().language)){
                return ALT_PRIVACY_POLICY_EN_URL;
            }else {
                return ALT_PRIVACY_POLICY_URL;
            }
        }else{
            if("en".equalsIgnoreCase(LanguageViewModel.getInstance().language)){
                return PRIVACY_POLICY_EN_URL;
            }else {
                return PRIVACY_POLICY_URL;
            }
        }
    }
    /**
     * 获取不区分语言的隐私政策url
     * @return 按应用包名选择的隐私政策url
     */
    public static String getDefaultPrivacyPolicyUrl() {
        // Uses the same package test as getPrivacyPolicyUrl but skips the language check, so it
        // always yields the non-English link of the matching set.
        if (AppContext.getContext().getPackageName().equals("com.elvirex.erpmobile")) {
            return ALT_PRIVACY_POLICY_URL;
        }

        return PRIVACY_POLICY_URL;
    }


    public static String getUserAgreementUrl() {
        if (AppContext.getContext().getPackageName().equals("com.elvirex.erpmobile")) {
            if("en".equalsIgnoreCase(LanguageViewModel.getInstance().language)){
                return ALT_USER_AGREEMENT_EN_URL;
            }else {
                return ALT_USER_AGREEMENT_URL;
            }

        }else{
            // The language test matches getPrivacyPolicyUrl, so for a given package and language
            // the agreement and privacy links come from the same set.
            if("en".equalsIgnoreCase(LanguageViewModel.getInstance().language)){
                return USER_AGREEMENT_EN_URL;
            }else {
                return USER_AGREEMENT_URL;
            }

        }
    }

    /**
     * 获取不区分语言的用户协议url
     * @return 按应用包名选择的用户协议url
     */
    public static String getDefaultUserAgreementUrl() {
        if (AppContext.getContext().getPackageName().equals("com.elvirex.erpmobile")) {
            return ALT_USER_AGREEMENT_URL;
        }

        return USER_AGREEMENT_URL;
    }
}
