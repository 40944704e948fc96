/*
 * Models a paged table reply: a type string plus a table holding paging counters, a layout
 * description, column definitions and the data rows. Without @SerializedName annotations, a
 * reflective binder like Gson matches JSON keys to the field names as spelled.
 */
package com.prinenex.erpmobile.entity;

import java.util.List;

public class SurroundingCustomersBean {
    private String type;
    /**
     * Null when the reply has no table, so getTable() must be checked before reaching page, cols
     * or rows.
     */
    private TableBean table;

    public TableBean getTable() {
        return table;
    }

    public String getType() {
        return type;
    }

    public void setTable(TableBean table) {
        this.table = table;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static class TableBean {
        private PageBean page;
        private LayoutBean layout;
        private List<ColsBean> cols;
        /**
         * Each inner list is one row of cell strings. The class keeps no link between a cell's
         * index and cols and no check that a row's length matches cols.size(), so matching cells
         * to columns rests on the reply's order.
         */
        private List<List<String>> rows;

        public List<ColsBean> getCols() {
            return cols;
        }

        public LayoutBean getLayout() {
            return layout;
        }

        public PageBean getPage() {
            return page;
        }

        public List<List<String>> getRows() {
            return rows;
        }

        public void setCols(List<ColsBean> cols) {
            this.cols = cols;
        }

        public void setLayout(LayoutBean layout) {
            this.layout = layout;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        public void setRows(List<List<String>> rows) {
            this.rows = rows;
        }

        /**
         * Paging counters stored as primitive ints, so any missing one reads as 0. For example,
         * recordcount 45 with pagesize 20 fits pagecount 3, but the class stores pagecount as
         * given, never derives it, and never checks pageindex against it.
         */
        public static class PageBean {
            private int recordcount;
            private int pageindex;
            private int pagecount;
            private int pagesize;

            public int getPagecount() {
                return pagecount;
            }

            public int getPageindex() {
                return pageindex;
            }

            public int getPagesize() {
                return pagesize;
            }

            public int getRecordcount() {
                return recordcount;
            }

            public void setPagecount(int pagecount) {
                this.pagecount = pagecount;
            }

            public void setPageindex(int pageindex) {
                this.pageindex = pageindex;
            }

            public void setPagesize(int pagesize) {
                this.pagesize = pagesize;
            }

            public void setRecordcount(int recordcount) {
                this.recordcount = recordcount;
            }
        }

        /**
         * Layout hints for the table: action, url and uitype strings, stored without
         * interpretation.
         */
        public static class LayoutBean {
            private String action;
            private String url;
            private String uitype;

            public String getAction() {
                return action;
            }

            public String getUitype() {
                return uitype;
            }

            public String getUrl() {
                return url;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public void setUitype(String uitype) {
                this.uitype = uitype;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * One column definition, an id and a dbtype string, kept in the order the cols list gives.
         */
        public static class ColsBean {
            private String id;
            private String dbtype;

            public String getDbtype() {
                return dbtype;
            }

            public String getId() {
                return id;
            }

            public void setDbtype(String dbtype) {
                this.dbtype = dbtype;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
