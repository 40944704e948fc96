/*
 * Holds an int code, a message string, an int user id and a list of data entries. Each entry has
 * an int id, a name, a visibility flag and a list of fields, and each field may carry a source
 * made of strings, two int language values and a boolean. Only the innermost source class is
 * Serializable, so it alone can be written with Java serialization or passed where Serializable is
 * required; the wrapping classes cannot. As elsewhere, setters store references, getters return
 * them, and unset members keep Java defaults.
 */
package com.prinenex.erpmobile.entity.mine;

import java.io.Serializable;
import java.util.List;

public class MineNewBean {

    /**
     * These fields start with a capital letter and each setter parameter uses the same name, so
     * the setters need this. to reach the field rather than reassigning the parameter.
     */
    private int Code;
    private String Message;
    private int UserID;
    /**
     * Null until set; no accessor turns it into an empty list.
     */
    private List<DataBean> Data;

    public int getCode() {
        return Code;
    }

    public String getMessage() {
        return Message;
    }

    public int getUserID() {
        return UserID;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setUserID(int UserID) {
        this.UserID = UserID;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {

        /**
         * This id is an int while FieldsBean.id below is a String, so ids from the two levels
         * cannot be compared without conversion.
         */
        private int id;
        private String Name;
        private boolean Visible;
        private List<FieldsBean> Fields;

        public int getId() {
            return id;
        }

        public String getName() {
            return Name;
        }

        public boolean isVisible() {
            return Visible;
        }

        public List<FieldsBean> getFields() {
            return Fields;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public void setVisible(boolean Visible) {
            this.Visible = Visible;
        }

        public void setFields(List<FieldsBean> Fields) {
            this.Fields = Fields;
        }

        public static class FieldsBean {

            private String id;
            private String Name;
            private String type;
            /**
             * Null unless set; it is the only Serializable part of this tree, so it can be
             * detached and serialized on its own.
             */
            private SourceBean source;

            public String getId() {
                return id;
            }

            public String getName() {
                return Name;
            }

            public String getType() {
                return type;
            }

            public SourceBean getSource() {
                return source;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setSource(SourceBean source) {
                this.source = source;
            }

            /**
             * Implements Serializable without a declared serialVersionUID, so the JVM derives one
             * from the class shape. Adding, removing or retyping a member therefore makes
             * previously serialized instances fail to load.
             */
            public static class SourceBean implements Serializable{
                private String bm;
                private String company;
                private String coordinates;
                private String job;
                /**
                 * Language and PCLanguage are independent ints; nothing here links them or bounds
                 * their values, and both read 0 until set.
                 */
                private int Language;
                private boolean MutiLang;
                private String Name;
                private int PCLanguage;
                private String passwordprompt;
                private String photos;
                private String url;
                /**
                 * All string members are null until set, and their getters hand them back
                 * unchanged.
                 */
                private String userName;

                public String getBm() {
                    return bm;
                }

                public String getCompany() {
                    return company;
                }

                public String getCoordinates() {
                    return coordinates;
                }

                public String getJob() {
                    return job;
                }

                public int getLanguage() {
                    return Language;
                }

                /**
                 * The parameter is lowercase, so the bare name on the left resolves to the
                 * capitalized field; the same holds in setMutiLang and setName.
                 */
                public void setLanguage(int language) {
                    Language = language;
                }

                public boolean isMutiLang() {
                    return MutiLang;
                }

                public void setMutiLang(boolean mutiLang) {
                    MutiLang = mutiLang;
                }

                public String getName() {
                    return Name;
                }

                public void setName(String name) {
                    Name = name;
                }

                public int getPCLanguage() {
                    return PCLanguage;
                }

                public void setPCLanguage(int PCLanguage) {
                    this.PCLanguage = PCLanguage;
                }

                public String getPasswordprompt() {
                    return passwordprompt;
                }

                public String getPhotos() {
                    return photos;
                }

                public void setPhotos(String photos) {
                    this.photos = photos;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getUserName() {
                    return userName;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }

                public void setBm(String bm) {
                    this.bm = bm;
                }

                public void setCompany(String company) {
                    this.company = company;
                }

                public void setCoordinates(String coordinates) {
                    this.coordinates = coordinates;
                }

                public void setJob(String job) {
                    this.job = job;
                }

                public void setPasswordprompt(String passwordprompt) {
                    this.passwordprompt = passwordprompt;
                }
            }
        }
    }
}
