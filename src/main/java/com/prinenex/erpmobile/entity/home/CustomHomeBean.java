/*
 * Read side of one home-page section from the home page reply: a name and a list of FieldsBean,
 * each holding a list of SourceBean items and one CommentBean. Most fields are Strings with
 * getters only, so they are filled reflectively. Any missing key leaves null, and the getters
 * return the stored lists themselves.
 */
package com.prinenex.erpmobile.entity.home;

import java.util.List;

/** One section of the home page reply (its type picks the section): name and fields, the items being fields[0].source. */
public class CustomHomeBean {
    private String name;
    /**
     * May be null or empty when the reply has no fields, so reading fields[0] needs a null and
     * size check first.
     */
    private List<FieldsBean> fields;

    public String getName() {
        return name;
    }

    public List<FieldsBean> getFields() {
        return fields;
    }

    public static class FieldsBean {
        private List<SourceBean> source;
        private CommentBean comment;

        public List<SourceBean> getSource() {
            return source;
        }

        public CommentBean getComment() {
            return comment;
        }

        public static class CommentBean {
            private String todoCount;
            private String isCurrent;
            private String iscenter;
            private String username;
            private String session;
            private String isSwitch;

            public String getTodoCount() {
                return todoCount;
            }

            public String getIsCurrent() {
                return isCurrent;
            }

            public String getIscenter() {
                return iscenter;
            }

            public String getUsername() {
                return username;
            }

            public String getSession() {
                return session;
            }

            public String getIsSwitch() {
                return isSwitch;
            }
        }

        /**
         * Shared by every section type, so most fields stay null for any one item; only tiptxt,
         * url and caption have setters, so callers can change those after decoding.
         */
        public static class SourceBean {
            private String tiptxt;
            private String url;
            private String caption;
            private String ico;
            private String productName;
            private String saleCost;
            private String showUnit;
            private String name;
            private String value;
            private String unit;
            private String year;
            /**
             * money and rate are text, so sums or comparisons need parsing first.
             */
            private String money;
            private String rate;
            private String id;
            private String type;
            /**
             * A plain String, unlike the list of the same name one level up in FieldsBean.
             */
            private String source;
            /**
             * Resolves to FieldsBean.CommentBean, the same class as FieldsBean.comment, because
             * both are nested in FieldsBean.
             */
            private CommentBean comment;

            public String getTiptxt() {
                return tiptxt;
            }

            public void setTiptxt(String tiptxt) {
                this.tiptxt = tiptxt;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getCaption() {
                return caption;
            }

            public void setCaption(String caption) {
                this.caption = caption;
            }

            public String getIco() {
                return ico;
            }

            public String getProductName() {
                return productName;
            }

            public String getSaleCost() {
                return saleCost;
            }

            public String getShowUnit() {
                return showUnit;
            }

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }

            public String getUnit() {
                return unit;
            }

            public String getYear() {
                return year;
            }

            public String getMoney() {
                return money;
            }

            public String getRate() {
                return rate;
            }

            public String getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public String getSource() {
                return source;
            }

            public CommentBean getComment() {
                return comment;
            }
        }
    }
}
