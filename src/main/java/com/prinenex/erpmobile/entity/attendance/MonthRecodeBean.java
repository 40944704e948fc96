/*
 * Holds two strings, countRecode and typeRecode, both required by the only constructor;
 * countRecode is kept as text, so callers must parse it before doing arithmetic.
 */
package com.prinenex.erpmobile.entity.attendance;

/**
 * 月统计
 */
public class MonthRecodeBean {

    public String getCountRecode() {
        return countRecode;
    }

    public String getTypeRecode() {
        return typeRecode;
    }

    public void setCountRecode(String countRecode) {
        this.countRecode = countRecode;
    }

    public void setTypeRecode(String typeRecode) {
        this.typeRecode = typeRecode;
    }

    public MonthRecodeBean(String countRecode, String typeRecode) {
        this.countRecode = countRecode;
        this.typeRecode = typeRecode;
    }

    private String countRecode;
    private String typeRecode;
}
