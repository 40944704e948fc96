package com.galdanex.fingerprint;

import android.app.Activity;

import unnamed.FingerprintCallback;

/**
 * FingerprintAuth under the short name the lock screen uses: d.a_2 is its Builder (v = setCancelable,
 * o = setStatusCallback, t = setAccentColor, n = build) and b() cancels the check.
 */
public class d extends FingerprintAuth {

    public d(Builder builder) {
        super(builder, builder.shouldAuthenticate, builder.resultListener);
    }

    public void b() {
        cancel();
    }

    public static class a_2 extends Builder {
        public a_2(Activity activity) {
            super(activity);
        }

        public a_2 v(boolean cancelable) {
            setCancelable(cancelable);
            return this;
        }

        public a_2 o(FingerprintCallback callback) {
            setStatusCallback(callback);
            return this;
        }

        public a_2 t(int color) {
            setAccentColor(color);
            return this;
        }

        public d n() {
            return new d(this);
        }
    }
}
