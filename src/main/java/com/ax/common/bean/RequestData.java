/*
 * Pairs a string id, given as the constructor's name argument, with any value. Java serialization
 * succeeds only if val is itself serializable or null.
 */
package com.ax.common.bean;

import java.io.Serializable;

public class RequestData implements Serializable {
    private String id;
    private Object val;

    public RequestData(String name,Object val){
        this.id = name;
        this.val = val;
    }

    public String getId() {
        return id;
    }

    public Object getVal() {
        return val;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setVal(Object val) {
        this.val = val;
    }
}
