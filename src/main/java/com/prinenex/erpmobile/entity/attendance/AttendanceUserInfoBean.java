/*
 * Holds one user's Photos string, id, name and an IsShowAttendance flag read through
 * isIsShowAttendance; the flag is false and the strings null until set, and nothing here checks or
 * derives any value.
 */
package com.prinenex.erpmobile.entity.attendance;

public class AttendanceUserInfoBean {

    private String Photos;
    private int UserID;
    private boolean IsShowAttendance;
    private String UserName;

    public String getPhotos() {
        return Photos;
    }

    public void setPhotos(String Photos) {
        this.Photos = Photos;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int UserID) {
        this.UserID = UserID;
    }

    public boolean isIsShowAttendance() {
        return IsShowAttendance;
    }

    public void setIsShowAttendance(boolean IsShowAttendance) {
        this.IsShowAttendance = IsShowAttendance;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }
}
