/*
 * Parses and holds a response: a top-level object with UserID, Code, Message and a Data object,
 * where Data carries a list of LocationPoint entries and a list of RecordData entries. Each of the
 * four classes has a static objectFromData that reads one JSON text, takes the value under a given
 * key as a string and hands that string to Gson. Gson fills fields by matching JSON keys to field
 * names exactly, including case. The top level therefore expects keys such as Data and Code, while
 * LocationPoint expects lowercase keys such as latitude and loctype.
 */
package com.prinenex.erpmobile.entity.attendance;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;

public class AttendanceTravelDataBean {

    /**
     * Gson leaves a field at null, 0 or 0.0 when its key is absent, so a missing Code reads as 0
     * and a missing Data as null.
     */
    private Data Data;
    private int UserID;
    private int Code;
    private String Message;

    /**
     * Returns null when str is not valid JSON or has no entry under key, since both raise
     * JSONException, which is caught and only printed. For example, if the value under key is the
     * text {"Code":1}, the result has Code 1, UserID 0 and null Data.
     */
    public static AttendanceTravelDataBean objectFromData(String str, String key) {
        AttendanceTravelDataBean attendanceTravelDataBean = null;
        try {
            JSONObject jsonObject  = new JSONObject(str);
            // The value is taken with getString and parsed a second time by Gson; a malformed
            // inner value makes Gson throw its own unchecked exception, which the catch below does
            // not handle, so it reaches the caller.
            attendanceTravelDataBean = new Gson().fromJson(jsonObject.getString(key), AttendanceTravelDataBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return attendanceTravelDataBean;
    }

    public Data getData() {
        return Data;
    }

    public void setData(Data Data) {
        this.Data = Data;
    }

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

    /**
     * Holds the two lists inside the response; either stays null when its key is missing from the
     * parsed JSON.
     */
    public static class Data {

        private List<LocationPoint> LocationPoint;
        private List<RecordData> RecordData;


        /**
         * Works like the outer objectFromData but builds a Data directly from the string found
         * under key.
         */
        public static Data objectFromData(String str, String key) {
            Data dataEntity = null;
            try {
                JSONObject jsonObject = new JSONObject(str);
                dataEntity = new Gson().fromJson(jsonObject.getString(key), Data.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return dataEntity;
        }

        public List<LocationPoint> getLocationPoint() {
            return LocationPoint;
        }

        public void setLocationPoint(List<LocationPoint> LocationPoint) {
            this.LocationPoint = LocationPoint;
        }

        public List<RecordData> getRecordData() {
            return RecordData;
        }

        public void setRecordData(List<RecordData> RecordData) {
            this.RecordData = RecordData;
        }

        /**
         * One located point; latitude and longitude are doubles that default to 0.0 when absent,
         * so a point at 0,0 may mean the values were never sent.
         */
        public static class LocationPoint {

            private double latitude;
            private String address;
            private String datetime;
            private int status;
            private double longitude;
            private int loctype;

            public static LocationPoint objectFromData(String str, String key) {
                LocationPoint locationPointEntity = null;
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    locationPointEntity = new Gson()
                        .fromJson(jsonObject.getString(key), LocationPoint.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return locationPointEntity;
            }

            public double getLatitude() {
                return latitude;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getDatetime() {
                return datetime;
            }

            public void setDatetime(String datetime) {
                this.datetime = datetime;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public double getLongitude() {
                return longitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }

            public int getLoctype() {
                return loctype;
            }

            public void setLoctype(int loctype) {
                this.loctype = loctype;
            }
        }

        /**
         * One record entry whose keys mix cases (LocationType, Lng, Lat, AddressName and RecordID,
         * but time and explain), and Gson needs each to match exactly.
         */
        public static class RecordData {

            private int LocationType;
            private String time;
            private double Lng;
            private double Lat;
            /**
             * ImageUrl is a raw List, so Gson fills it with its default types: JSON strings become
             * String, numbers become Double and objects become maps.
             */
            private List ImageUrl;
            /**
             * explain is typed Object, so its runtime type follows the JSON value: a String, a
             * Double, a Boolean, a map, a list or null.
             */
            private Object explain;
            private String AddressName;
            private int RecordID;



            public static RecordData objectFromData(String str, String key) {
                RecordData recordDataEntity = null;
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    recordDataEntity = new Gson()
                        .fromJson(jsonObject.getString(key), RecordData.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return recordDataEntity;
            }

            public int getLocationType() {
                return LocationType;
            }

            public void setLocationType(int LocationType) {
                this.LocationType = LocationType;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public double getLng() {
                return Lng;
            }

            public void setLng(double Lng) {
                this.Lng = Lng;
            }

            public double getLat() {
                return Lat;
            }

            public void setLat(double Lat) {
                this.Lat = Lat;
            }

            public List getImageUrl() {
                return ImageUrl;
            }

            public void setImageUrl(List ImageUrl) {
                this.ImageUrl = ImageUrl;
            }

            public Object getExplain() {
                return explain;
            }

            public void setExplain(Object explain) {
                this.explain = explain;
            }

            public String getAddressName() {
                return AddressName;
            }

            public void setAddressName(String AddressName) {
                this.AddressName = AddressName;
            }

            public int getRecordID() {
                return RecordID;
            }

            public void setRecordID(int RecordID) {
                this.RecordID = RecordID;
            }
        }
    }
}
