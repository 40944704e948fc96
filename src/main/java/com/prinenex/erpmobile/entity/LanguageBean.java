/*
 * Pairs a display text with a type string for one language choice; both are set in the
 * constructor, can be replaced through the setters, and are never checked.
 */
package com.prinenex.erpmobile.entity;

public class LanguageBean {
    private String languageText;
    private String languageType;

    public LanguageBean(String languageText, String languageType) {
        this.languageText = languageText;
        this.languageType = languageType;
    }

    public String getLanguageText() {
        return languageText;
    }

    public String getLanguageType() {
        return languageType;
    }

    public void setLanguageText(String languageText) {
        this.languageText = languageText;
    }

    public void setLanguageType(String languageType) {
        this.languageType = languageType;
    }
}
