/*
 * Maps a JSON object through Gson: each field's @SerializedName matches its JSON key, and a nested
 * PricebitDTO object carries five more integers. Gson fills fields by reflection, so the getters
 * and setters serve callers and are not used for parsing. Keys missing from the JSON leave the
 * Java defaults: 0 for ints, null for strings and pricebit, and false for the two flags.
 */
package com.ax.common.bean;

import com.google.gson.annotations.SerializedName;

public class HeaderBean {
    /**
     * The annotation fixes the JSON key, so the Java field can be renamed without changing what is
     * read, but changing the annotation string breaks parsing of existing replies.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("runtime")
    private String runtime;
    /**
     * productversion is read as an int while version and appversion are strings, so a reply that
     * sends productversion as non-numeric text fails to parse.
     */
    @SerializedName("productversion")
    private int productversion;
    /**
     * session, virname and virpath are kept as raw strings; nothing here checks or trims them.
     */
    @SerializedName("session")
    private String session;
    @SerializedName("virname")
    private String virname;
    @SerializedName("virpath")
    private String virpath;
    /**
     * numberbit, moneybit, hlbit, discountbit and ratebit are plain ints, whereas pricebit below
     * is a nested object, so a reply that sends pricebit as a number fails to parse.
     */
    @SerializedName("numberbit")
    private int numberbit;
    @SerializedName("moneybit")
    private int moneybit;
    @SerializedName("hlbit")
    private int hlbit;
    @SerializedName("systemtype")
    private int systemtype;
    @SerializedName("message")
    private String message;
    @SerializedName("version")
    private String version;
    @SerializedName("pagesign")
    private String pagesign;
    @SerializedName("brandindex")
    private int brandindex;
    /**
     * Left null when the key is absent, so callers of getPricebit must check for null before
     * reading its fields.
     */
    @SerializedName("pricebit")
    private PricebitDTO pricebit;
    @SerializedName("discountbit")
    private int discountbit;
    @SerializedName("lang")
    private String lang;
    /**
     * Expects a JSON true or false; a missing key leaves false.
     */
    @SerializedName("isdebugmodel")
    private boolean isdebugmodel;
    @SerializedName("isworksitemodel")
    private boolean isworksitemodel;
    @SerializedName("appversion")
    private String appversion;
    @SerializedName("ratebit")
    private int ratebit;

    public int getStatus() {
        return status;
    }

    public String getRuntime() {
        return runtime;
    }

    public int getProductversion() {
        return productversion;
    }

    public String getSession() {
        return session;
    }

    public String getVirname() {
        return virname;
    }

    public String getVirpath() {
        return virpath;
    }

    public int getNumberbit() {
        return numberbit;
    }

    public int getMoneybit() {
        return moneybit;
    }

    public int getHlbit() {
        return hlbit;
    }

    public int getSystemtype() {
        return systemtype;
    }

    public String getMessage() {
        return message;
    }

    public String getVersion() {
        return version;
    }

    public String getPagesign() {
        return pagesign;
    }

    public int getBrandindex() {
        return brandindex;
    }

    public PricebitDTO getPricebit() {
        return pricebit;
    }

    public int getDiscountbit() {
        return discountbit;
    }

    public String getLang() {
        return lang;
    }

    /**
     * The getter name puts is in front of the field's own is, following JavaBean naming for
     * boolean fields.
     */
    public boolean isIsdebugmodel() {
        return isdebugmodel;
    }

    public boolean isIsworksitemodel() {
        return isworksitemodel;
    }

    public String getAppversion() {
        return appversion;
    }

    public int getRatebit() {
        return ratebit;
    }

    /**
     * Setters only assign and none of them validates, so values set here can differ from anything
     * a server sent.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setRuntime(String runtime) {
        this.runtime = runtime;
    }

    public void setProductversion(int productversion) {
        this.productversion = productversion;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public void setVirname(String virname) {
        this.virname = virname;
    }

    public void setVirpath(String virpath) {
        this.virpath = virpath;
    }

    public void setNumberbit(int numberbit) {
        this.numberbit = numberbit;
    }

    public void setMoneybit(int moneybit) {
        this.moneybit = moneybit;
    }

    public void setHlbit(int hlbit) {
        this.hlbit = hlbit;
    }

    public void setSystemtype(int systemtype) {
        this.systemtype = systemtype;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setPagesign(String pagesign) {
        this.pagesign = pagesign;
    }

    public void setBrandindex(int brandindex) {
        this.brandindex = brandindex;
    }

    public void setPricebit(PricebitDTO pricebit) {
        this.pricebit = pricebit;
    }

    public void setDiscountbit(int discountbit) {
        this.discountbit = discountbit;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setIsdebugmodel(boolean isdebugmodel) {
        this.isdebugmodel = isdebugmodel;
    }

    public void setIsworksitemodel(boolean isworksitemodel) {
        this.isworksitemodel = isworksitemodel;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    public void setRatebit(int ratebit) {
        this.ratebit = ratebit;
    }

    /**
     * Static nested, so Gson can create it without an enclosing HeaderBean instance; each key maps
     * to an int that defaults to 0 when absent.
     */
    public static class PricebitDTO {
        @SerializedName("comm")
        private int comm;
        @SerializedName("finance")
        private int finance;
        @SerializedName("sale")
        private int sale;
        @SerializedName("invoiceprice")
        private int invoiceprice;
        @SerializedName("store")
        private int store;

        public int getComm() {
            return comm;
        }

        public int getFinance() {
            return finance;
        }

        public int getSale() {
            return sale;
        }

        public int getInvoiceprice() {
            return invoiceprice;
        }

        public int getStore() {
            return store;
        }

        /**
         * Setters and getters mirror the fields one to one, with no conversion.
         */
        public void setComm(int comm) {
            this.comm = comm;
        }

        public void setFinance(int finance) {
            this.finance = finance;
        }

        public void setSale(int sale) {
            this.sale = sale;
        }

        public void setInvoiceprice(int invoiceprice) {
            this.invoiceprice = invoiceprice;
        }

        public void setStore(int store) {
            this.store = store;
        }
    }
}
