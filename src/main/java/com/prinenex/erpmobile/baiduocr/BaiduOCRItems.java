/*
 * Maps an OCR recognition response for Gson. The top level carries error fields, a log id, a
 * result count and a nested WordsResultBean whose string lists are keyed by upper-case labels such
 * as ADDR and TEL. Gson matches fields by their SerializedName values, so Java names and getters
 * can change but the annotation values cannot. Any key missing from the JSON leaves its field at
 * the Java default.
 */
package com.prinenex.erpmobile.baiduocr;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class BaiduOCRItems {

    /**
     * Kept as a String, so it stays null when the response has no error key.
     */
    @SerializedName("error_code")
    private String error_code;
    @SerializedName("error_msg")
    private String error_msg;
    /**
     * Declared long so that identifiers beyond the int range, such as 3000000000, still parse.
     */
    @SerializedName("log_id")
    private long log_id;
    @SerializedName("words_result")
    private WordsResultBean words_result;
    /**
     * A primitive int, so an absent count reads as 0 rather than null. It is not checked against
     * the sizes of the lists in words_result.
     */
    @SerializedName("words_result_num")
    private int words_result_num;

    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public long getLog_id() {
        return log_id;
    }

    public WordsResultBean getWords_result() {
        return words_result;
    }

    public int getWords_result_num() {
        return words_result_num;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public void setLog_id(long log_id) {
        this.log_id = log_id;
    }

    public void setWords_result(WordsResultBean words_result) {
        this.words_result = words_result;
    }

    public void setWords_result_num(int words_result_num) {
        this.words_result_num = words_result_num;
    }

    /**
     * Because the class is static, Gson can create it without an enclosing BaiduOCRItems instance.
     */
    public static class WordsResultBean {

        /**
         * Every label maps to a list, so a JSON array of two strings under one label gives a
         * two-element list in the same order.
         */
        @SerializedName("ADDR")
        private List<String> ADDR;
        @SerializedName("EMAIL")
        private List<String> EMAIL;
        @SerializedName("FAX")
        private List<String> FAX;
        @SerializedName("MOBILE")
        private List<String> MOBILE;
        @SerializedName("NAME")
        private List<String> NAME;
        @SerializedName("PC")
        private List<String> PC;
        @SerializedName("TEL")
        private List<String> TEL;
        @SerializedName("URL")
        private List<String> URL;

        public List<String> getADDR() {
            return ADDR;
        }

        public List<String> getEMAIL() {
            return EMAIL;
        }

        public List<String> getFAX() {
            return FAX;
        }

        public List<String> getMOBILE() {
            return MOBILE;
        }

        public List<String> getNAME() {
            return NAME;
        }

        public List<String> getPC() {
            return PC;
        }

        public List<String> getTEL() {
            return TEL;
        }

        public List<String> getURL() {
            return URL;
        }

        public void setADDR(List<String> ADDR) {
            this.ADDR = ADDR;
        }

        public void setEMAIL(List<String> EMAIL) {
            this.EMAIL = EMAIL;
        }

        public void setFAX(List<String> FAX) {
            this.FAX = FAX;
        }

        public void setMOBILE(List<String> MOBILE) {
            this.MOBILE = MOBILE;
        }

        public void setNAME(List<String> NAME) {
            this.NAME = NAME;
        }

        public void setPC(List<String> PC) {
            this.PC = PC;
        }

        public void setTEL(List<String> TEL) {
            this.TEL = TEL;
        }

        public void setURL(List<String> URL) {
            this.URL = URL;
        }
    }
}
