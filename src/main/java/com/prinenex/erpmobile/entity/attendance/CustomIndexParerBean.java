/*
 * Holds an int index with a key name and a key value; the only constructor requires all three, and
 * the setters let any of them be replaced afterwards with no check on range or null.
 */
package com.prinenex.erpmobile.entity.attendance;

public class CustomIndexParerBean {

    private int index;
    private String keyName;
    private String keyValue;

    public CustomIndexParerBean(int index, String keyName, String keyValue) {
        this.index = index;
        this.keyName = keyName;
        this.keyValue = keyValue;
    }

    public int getIndex() {
        return index;
    }

    public String getKeyName() {
        return keyName;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }
}
