// Stand-in for the AMap search SDK (not served here): the error its search objects may throw when created.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public AMapException(String message) {
        super(message);
    }
}
