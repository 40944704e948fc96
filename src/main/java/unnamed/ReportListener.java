/*
 * Callback receiving a report type, two long estimates and an API report string.
 */
package unnamed;

public interface ReportListener {
    void onReport(String reportType, long estimateLatestNumber, long estimateTotalTC, String apiReport);
}
