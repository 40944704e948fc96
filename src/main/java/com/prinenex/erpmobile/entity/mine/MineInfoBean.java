/*
 * Holds one flat record made of an id, a visibility flag and a list of fields. Each field carries
 * a caption, text, a dbtype string, two ints and several flags, but unlike MineBean's field type
 * it has no source. The classes only store and return values: lists are kept by reference, and
 * unset members stay null, false or 0.
 */
package com.prinenex.erpmobile.entity.mine;

import java.util.List;

public class MineInfoBean {

    private String id;
    private boolean visible;
    /**
     * Null until setFields is called; getFields does not replace null with an empty list.
     */
    private List<FieldsBean> fields;

    public List<FieldsBean> getFields() {
        return fields;
    }

    public String getId() {
        return id;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setFields(List<FieldsBean> fields) {
        this.fields = fields;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Shares its simple name with the field classes in MineBean and MineNewBean but is an
     * unrelated type, so converting between them means copying each member by hand.
     */
    public static class FieldsBean {

        private boolean canset;
        private String caption;
        private String dbtype;
        private boolean edit;
        private String id;
        /**
         * No check ties minl to maxl; both read 0 if never set.
         */
        private int maxl;
        private int minl;
        private boolean notnull;
        /**
         * onlyread and edit are stored independently, so both may be true at once.
         */
        private boolean onlyread;
        private String post;
        /**
         * text sits beside caption as a second independent string, and neither is derived from the
         * other.
         */
        private String text;
        private String type;
        private boolean visible;

        public String getCaption() {
            return caption;
        }

        public String getDbtype() {
            return dbtype;
        }

        public String getId() {
            return id;
        }

        public int getMaxl() {
            return maxl;
        }

        public int getMinl() {
            return minl;
        }

        public String getPost() {
            return post;
        }

        public String getText() {
            return text;
        }

        public String getType() {
            return type;
        }

        public boolean isCanset() {
            return canset;
        }

        public boolean isEdit() {
            return edit;
        }

        public boolean isNotnull() {
            return notnull;
        }

        public boolean isOnlyread() {
            return onlyread;
        }

        public boolean isVisible() {
            return visible;
        }

        public void setCanset(boolean canset) {
            this.canset = canset;
        }

        public void setCaption(String caption) {
            this.caption = caption;
        }

        public void setDbtype(String dbtype) {
            this.dbtype = dbtype;
        }

        public void setEdit(boolean edit) {
            this.edit = edit;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMaxl(int maxl) {
            this.maxl = maxl;
        }

        public void setMinl(int minl) {
            this.minl = minl;
        }

        public void setNotnull(boolean notnull) {
            this.notnull = notnull;
        }

        public void setOnlyread(boolean onlyread) {
            this.onlyread = onlyread;
        }

        public void setPost(String post) {
            this.post = post;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }
    }
}
