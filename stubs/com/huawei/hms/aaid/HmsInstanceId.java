package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

/**
 * Stand-in for the Huawei HMS push token API (not served). It talks to no push server: getToken answers
 * the token that a run or test gave with {@link #deliverToken}, else fails as HMS does without one.
 */
public final class HmsInstanceId {
    private static final HmsInstanceId INSTANCE = new HmsInstanceId();
    private String token;

    public static HmsInstanceId getInstance(Context context) {
        return INSTANCE;
    }

    public String getToken(String appId, String scope) throws ApiException {
        if (token == null) {
            throw new ApiException("no token");
        }
        return token;
    }

    public void deleteToken(String appId) throws ApiException {
        token = null;
    }

    /** What the push service answers to a token request. */
    public void deliverToken(String newToken) {
        token = newToken;
    }
}
