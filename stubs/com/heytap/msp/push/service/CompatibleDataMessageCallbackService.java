package com.heytap.msp.push.service;

/** Stand-in for the Heytap MSP push SDK's message service for older push apps (not served). */
public class CompatibleDataMessageCallbackService extends DataMessageCallbackService {
}
