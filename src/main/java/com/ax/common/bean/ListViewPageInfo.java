/*
 * Carries list paging state: record count, page size, current page index and page count supplied
 * by the caller, plus a selected position that starts at 0 and that the constructor never sets.
 * Nothing derives pagecount from recordcount and pagesize, so callers must keep the two
 * consistent.
 */
package com.ax.common.bean;

import com.google.gson.Gson;

public class ListViewPageInfo {
    private int recordcount;
    private int pagesize;
    private int pageindex;
    private int pagecount;
    private int selpos = 0;

    public ListViewPageInfo(int recordcount, int pagesize, int pageindex, int pagecount){
        this.recordcount = recordcount;
        this.pagesize = pagesize;
        this.pageindex = pageindex;
        this.pagecount = pagecount;
    }

    /**
     * Same as the constructor; each call returns a new instance.
     */
    public static ListViewPageInfo getObtain(int recordcount, int pagesize, int pageindex, int pagecount){
        return new ListViewPageInfo(recordcount,pagesize,pageindex,pagecount);
    }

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

    public int getSelpos() {
        return selpos;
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

    public void setSelpos(int selpos) {
        this.selpos = selpos;
    }

    @Override
    public String toString() {
        // Serializes every field, selpos included, to a JSON object, using a new Gson instance on
        // each call.
        return new Gson().toJson(this);
    }

}
