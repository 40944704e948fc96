// Stand-in for Alipay mPaaS logging (not served here): holds the loggers, log context, process info and device
// property that LoggerFactoryBinder binds, and hands them out.
package com.alipay.mobile.common.logging.api;

import com.alipay.mobile.common.logging.DevicePropertyImpl;
import com.alipay.mobile.common.logging.LogContextImpl;
import com.alipay.mobile.common.logging.ProcessInfoImpl;
import com.alipay.mobile.common.logging.impl.BehavorloggerImpl;
import com.alipay.mobile.common.logging.impl.EventLoggerImpl;
import com.alipay.mobile.common.logging.impl.MonitorLoggerImpl;
import com.alipay.mobile.common.logging.impl.MpaasLoggerImpl;
import com.alipay.mobile.common.logging.impl.TraceLoggerImpl;

public class LoggerFactory {
    private static ProcessInfoImpl processInfo;
    private static DevicePropertyImpl deviceProperty;
    private static LogContextImpl logContext;
    private static TraceLoggerImpl traceLogger = new TraceLoggerImpl(null);
    private static BehavorloggerImpl behavorLogger;
    private static MonitorLoggerImpl monitorLogger;
    private static EventLoggerImpl eventLogger;
    private static MpaasLoggerImpl mpaasLogger;

    public static void attachProcessInfo(ProcessInfoImpl info) {
        processInfo = info;
    }

    public static void bindImpls(DevicePropertyImpl property) {
        deviceProperty = property;
    }

    public static void attachLogContext(LogContextImpl context) {
        logContext = context;
    }

    public static void bind(TraceLoggerImpl trace, BehavorloggerImpl behavor, MonitorLoggerImpl monitor,
            EventLoggerImpl event, MpaasLoggerImpl mpaas) {
        traceLogger = trace;
        behavorLogger = behavor;
        monitorLogger = monitor;
        eventLogger = event;
        mpaasLogger = mpaas;
    }

    public static DevicePropertyImpl getDeviceProperty() {
        return deviceProperty;
    }

    public static LogContextImpl getLogContext() {
        return logContext;
    }

    public static TraceLoggerImpl getTraceLogger() {
        return traceLogger;
    }

    public static MonitorLoggerImpl getMonitorLogger() {
        return monitorLogger;
    }

    public static MpaasLoggerImpl getMpaasLogger() {
        return mpaasLogger;
    }
}
