package com.heytap.msp.push.mode;

/** Stand-in for the Heytap MSP push SDK's message base type (not served). */
public abstract class BaseMode {
}
