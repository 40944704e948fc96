/*
 * Read side of the reminders reply: the path to the data runs through groups, then fields, then
 * one source, which carries an icoview list or a table. Fields have getters only, so they are
 * filled reflectively. Any missing level comes back null, so each step of the path needs a null
 * check.
 */
package com.prinenex.erpmobile.entity.message;

import java.util.List;

/** The reminders reply: group 0 holds the reminder icons (icoview, tiptxt = unread), the other groups a message table each. */
public class MessageBean {
    private String caption;
    private List<GroupsBean> groups;

    public String getCaption() {
        return caption;
    }

    public List<GroupsBean> getGroups() {
        return groups;
    }

    public static class GroupsBean {
        private String caption;
        private List<FieldsBean> fields;

        public String getCaption() {
            return caption;
        }

        public List<FieldsBean> getFields() {
            return fields;
        }

        public static class FieldsBean {
            /**
             * One object here, not a list as in CustomHomeBean's FieldsBean.
             */
            private SourceBean source;

            public SourceBean getSource() {
                return source;
            }

            public static class SourceBean {
                private List<IcoviewBean> icoview;
                private TableBean table;

                public List<IcoviewBean> getIcoview() {
                    return icoview;
                }

                public TableBean getTable() {
                    return table;
                }

                public static class IcoviewBean {
                    private String caption;
                    private String ico;
                    private String url;
                    /**
                     * Kept as text: parse it before numeric use, and expect null when the key is
                     * absent.
                     */
                    private String tiptxt;

                    public String getCaption() {
                        return caption;
                    }

                    public String getIco() {
                        return ico;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public String getTiptxt() {
                        return tiptxt;
                    }
                }

                public static class TableBean {
                    /**
                     * Each row is a list of untyped cells, so a reader casts each cell by its
                     * position.
                     */
                    private List<List<Object>> rows;
                    private LayoutBean layout;

                    public List<List<Object>> getRows() {
                        return rows;
                    }

                    public LayoutBean getLayout() {
                        return layout;
                    }

                    public static class LayoutBean {
                        private String url;

                        public String getUrl() {
                            return url;
                        }
                    }
                }
            }
        }
    }
}
