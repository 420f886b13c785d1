/*
 * Sends exceptions to ACRA together with a map of log parameters. Each report method sets
 * TryRestartApp to "false" in CrashReport.diagnostics, copies the map into ACRA's custom data,
 * sends the report, then clears the custom data and resets logIndex, so no entries carry over to
 * the next report. The two report methods differ only in the ACRA call that sends the report.
 */
package app.account.sync;

import app.core.CrashReport;

import kotlin.jvm.internal.Intrinsics;

import org.acra.ErrorReporter;

import org.acra.ACRA;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public abstract class CrashReporter {
    public static final ErrorReporter reporter;
    /**
     * The next number given to an empty key: two empty keys become "1" and "2". It restarts at 1
     * after each report.
     */
    public static int logIndex;

    static {
        reporter = ACRA.getErrorReporter();
        logIndex = 1;
    }

    public static final void putCustomData(String key, final String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        // empty keys get a running index so they do not overwrite each other
        if (key.length() == 0) {
            key = String.valueOf(logIndex++);
        }

        reporter.putCustomData(key, value);
    }

    public static final void putCustomDataMap(final LinkedHashMap map) {
        Intrinsics.checkNotNullParameter(map, "map");

        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            // Values go through String.valueOf, so a null value is stored as "null".
            putCustomData((String) entry.getKey(), String.valueOf(entry.getValue()));
        }
    }

    public static final void reportCrash(Throwable throwable, LinkedHashMap logParams) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        Intrinsics.checkNotNullParameter(logParams, "logParams");
        CrashReport.diagnostics.put("TryRestartApp", "false");
        putCustomDataMap(logParams);
        reporter.handleException(throwable);
        reporter.clearCustomData();
        logIndex = 1;
    }

    public static final void reportException(Throwable throwable, LinkedHashMap logParams) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        Intrinsics.checkNotNullParameter(logParams, "logParams");
        CrashReport.diagnostics.put("TryRestartApp", "false");
        putCustomDataMap(logParams);
        reporter.handleSilentException(throwable);
        reporter.clearCustomData();
        logIndex = 1;
    }
}
