/*
 * Holds a name, value and type triple in fields n, v and t, exactly as given to the constructor;
 * obtain does the same as calling the constructor.
 */
package com.ax.common.bean;

public class SearchData {
    private String n;
    /**
     * Typed Object, so any value, null included, is accepted.
     */
    private Object v;
    private String t;

    public SearchData(String name,Object value,String type){
        this.n = name;
        this.v = value;
        this.t = type;
    }

    public static SearchData obtain(String name,Object value,String type){
        return new SearchData(name,value,type);
    }

    public String getN() {
        return n;
    }

    public String getT() {
        return t;
    }

    public Object getV() {
        return v;
    }

    public void setN(String n) {
        this.n = n;
    }

    public void setT(String t) {
        this.t = t;
    }

    public void setV(Object v) {
        this.v = v;
    }
}
