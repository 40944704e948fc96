/*
 * Models a nested tree of plain data. At the top is a caption and a list of groups. Each group has
 * its own caption, id, visibility flag and list of fields. Each field holds flags, two ints,
 * strings and an optional source, whose list holds icon-view entries. No class here has logic:
 * each getter returns the stored reference unchanged and each setter replaces it, so a list handed
 * to a setter stays shared with the caller. Anything never set keeps the Java default, which is
 * null for objects and lists, false for booleans and 0 for ints.
 */
package com.prinenex.erpmobile.entity.mine;

import java.util.List;

public class MineBean {

    private String caption;
    /**
     * May be null if never set, and no accessor substitutes an empty list, so code walking the
     * tree must check before iterating.
     */
    private List<GroupsBean> groups;

    public String getCaption() {
        return caption;
    }

    public List<GroupsBean> getGroups() {
        return groups;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setGroups(List<GroupsBean> groups) {
        this.groups = groups;
    }

    /**
     * Static nested class, so a group can be created without a MineBean instance; its caption is
     * separate from the outer caption.
     */
    public static class GroupsBean {

        private String caption;
        private String id;
        private boolean visible;
        /**
         * Follows the same sharing rule as the outer list: the reference passed to setFields is
         * exactly what getFields returns.
         */
        private List<FieldsBean> fields;

        public String getCaption() {
            return caption;
        }

        public List<FieldsBean> getFields() {
            return fields;
        }

        public String getId() {
            return id;
        }

        public boolean isVisible() {
            return visible;
        }

        public void setCaption(String caption) {
            this.caption = caption;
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
         * This is a distinct type from MineInfoBean.FieldsBean and MineNewBean.DataBean.FieldsBean
         * despite the same simple name, so instances cannot be passed between them and imports
         * must name the right nested path.
         */
        public static class FieldsBean {

            private boolean canset;
            private boolean edit;
            private String id;
            /**
             * minl and maxl are independent ints with no check that minl is at most maxl, and both
             * read 0 until set.
             */
            private int maxl;
            private int minl;
            /**
             * edit, notnull, onlyread and canset are separate booleans; nothing here keeps them
             * consistent, so edit and onlyread can both be true at once.
             */
            private boolean notnull;
            private boolean onlyread;
            private String post;
            private String type;
            private boolean visible;
            /**
             * Null unless set; MineInfoBean.FieldsBean has no counterpart to this member, so
             * copying into that type drops it.
             */
            private SourceBean source;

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

            public SourceBean getSource() {
                return source;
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

            public void setSource(SourceBean source) {
                this.source = source;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setVisible(boolean visible) {
                this.visible = visible;
            }

            /**
             * Its type string is separate from the enclosing field's type, and the two are never
             * compared here.
             */
            public static class SourceBean {

                private String type;
                private List<IcoviewBean> icoview;

                public List<IcoviewBean> getIcoview() {
                    return icoview;
                }

                public String getType() {
                    return type;
                }

                public void setIcoview(List<IcoviewBean> icoview) {
                    this.icoview = icoview;
                }

                public void setType(String type) {
                    this.type = type;
                }

                /**
                 * Leaf of the tree: five strings with no nested lists, all null until set.
                 */
                public static class IcoviewBean {

                    private String action;
                    private String caption;
                    private String ico;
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
}
