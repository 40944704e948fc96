/*
 * No constructor or setters, so the shown code never assigns these fields; they stay null unless
 * filled reflectively, as a JSON parser does.
 */
package com.prinenex.erpmobile.entity.attendance;

/** An apply type of the attendance mine tab: its title, page url and icon name. */
public class AttendanceApplyTypeBean {
    private String title;
    private String url;
    private String ico;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getIco() {
        return ico;
    }
}
