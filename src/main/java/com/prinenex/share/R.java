package com.prinenex.share;

public final class R {

    public static final class string {

        public static final int text_share = 0x7f110378;
        /**
         * not support share
         */
        public static final int text_not_support_share = 0x7f110377;
        public static final int text_wei_xin = 0x7f110379;
        public static final int text_cancel_share = 0x7f110375;

        private string() {
        }
    }

    public static final class drawable {

        public static final int icon_pdf = 0x7f0800c0;

        private drawable() {
        }
    }
}
