package com.vivo.push.util;

/** Stand-in for the Vivo push SDK's exception (not served). */
public class VivoPushException extends Exception {
    public VivoPushException(String message) {
        super(message);
    }
}
