/*
 * Holds a response made of a user id, an integer code, a message and a list of DataBean entries,
 * each with an id, a Currcoords string, an address name and a list of image URL strings. The class
 * only stores and returns these values; Code is not interpreted here, and the Data list is kept by
 * reference and stays null until set.
 */
package com.prinenex.erpmobile.entity.attendance;

import java.util.List;

public class AttendanceReportBean {

    private int UserID;
    private int Code;
    private String Message;
    private List<DataBean> Data;

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int UserID) {
        this.UserID = UserID;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {

        private int ID;
        private String Currcoords;
        private String AddressName;
        /**
         * ImageUrl is null, not empty, when no list was set.
         */
        private List<String> ImageUrl;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getCurrcoords() {
            return Currcoords;
        }

        public void setCurrcoords(String Currcoords) {
            this.Currcoords = Currcoords;
        }

        public String getAddressName() {
            return AddressName;
        }

        public void setAddressName(String AddressName) {
            this.AddressName = AddressName;
        }

        public List<String> getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(List<String> ImageUrl) {
            this.ImageUrl = ImageUrl;
        }
    }
}
