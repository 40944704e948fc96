// Stand-in for iFlytek speech (com.iflytek.cloud, a vendor speech service, not served): result codes.
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    public static final int ERROR_NO_NETWORK = 20001;
}
