// Stand-in for HMS Scan Kit (com.huawei.hms.ml.scan.HmsScanAnalyzerOptions, not served).
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {
    public static class Creator {
        /**
         * Ignores the scan types given, unlike HMS Scan Kit, whose options keep them for the
         * analyzer.
         */
        public Creator setHmsScanTypes(int type, int... moreTypes) {
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions();
        }
    }
}
