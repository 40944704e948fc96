/*
 * Models a response wrapper: a numeric Code, a Message and a UserID sit beside a Data list of
 * DataBean groups. Each group holds FieldsBean entries, and each field holds a list of SourceBean
 * items. Every accessor stores or returns its value directly, with no copying or checks, and unset
 * references stay null.
 */
package com.prinenex.erpmobile.entity.analyze;

import java.util.List;

public class AnalyzeGroupBean {

    /**
     * These fields start with capitals, but the getters and setters use the usual camel-case
     * names, for example getUserID() for UserID. Code and UserID read 0 until set.
     */
    private int Code;
    private String Message;
    private int UserID;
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

        private int id;
        private String Name;
        private boolean Visible;
        /**
         * Declared as Object, so whatever is set comes back without a cast. Callers must test its
         * runtime type before they use it.
         */
        private Object IconView;
        private List<FieldsBean> Fields;

        public int getId() {
            return id;
        }

        public String getName() {
            return Name;
        }

        /**
         * Reads the capitalised Visible field, which starts false.
         */
        public boolean isVisible() {
            return Visible;
        }

        public Object getIconView() {
            return IconView;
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

        public void setIconView(Object IconView) {
            this.IconView = IconView;
        }

        public void setFields(List<FieldsBean> Fields) {
            this.Fields = Fields;
        }

        public static class FieldsBean {

            /**
             * Here the icon-style items hang directly on the field as a list. In AnalyzeBean, by
             * contrast, they sit inside a SourceBean that also carries a type.
             */
            private List<SourceBean> source;
            private String Name;
            private String type;
            private String id;

            public List<SourceBean> getSource() {
                return source;
            }

            public String getName() {
                return Name;
            }

            public String getType() {
                return type;
            }

            public String getId() {
                return id;
            }

            public void setSource(List<SourceBean> source) {
                this.source = source;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setId(String id) {
                this.id = id;
            }

            public static class SourceBean {

                private String action;
                private String caption;
                private String ico;
                /**
                 * isused is held as text rather than a boolean, so callers must compare string
                 * values to interpret it, and null means it was never set.
                 */
                private String isused;
                private String tiptxt;
                private String url;

                public String getAction() {
                    return action;
                }

                public String getCaption() {
                    return caption;
                }

                public String getIco() {
                    return ico;
                }

                public String getIsused() {
                    return isused;
                }

                public String getTiptxt() {
                    return tiptxt;
                }

                public String getUrl() {
                    return url;
                }

                public void setAction(String action) {
                    this.action = action;
                }

                public void setCaption(String caption) {
                    this.caption = caption;
                }

                public void setIco(String ico) {
                    this.ico = ico;
                }

                public void setIsused(String isused) {
                    this.isused = isused;
                }

                public void setTiptxt(String tiptxt) {
                    this.tiptxt = tiptxt;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }
    }
}
