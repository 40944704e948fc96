package com.huawei.hms.common;

/** Stand-in for the Huawei HMS API exception (not served). */
public class ApiException extends Exception {
    /**
     * Built from a message only, with no status code, unlike the HMS ApiException, which is built
     * from a Status and reports it through getStatusCode.
     */
    public ApiException(String message) {
        super(message);
    }
}
