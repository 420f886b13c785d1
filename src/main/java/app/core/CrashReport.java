/*
 * Each construction of a report gathers device, network, DRM and app state into the shared static
 * diagnostics map, then decides whether and how to send the throwable through CrashReporter. A
 * throwable is never sent when isConnectionError matches it or its direct cause. Otherwise,
 * checked exceptions are tagged low priority and sent as an exception or a crash depending on
 * silent. RuntimeExceptions and Errors are tagged high; when they are also uncaught, they go
 * straight to the ACRA ErrorReporter and a restart event is posted. The constructor ends by
 * clearing recentErrors and the map, keeping only the multi-window entry.
 */
package app.core;

import kotlin.Triple;
import kotlin.Unit;

import java.net.ConnectException;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import app.account.sync.AppContext;
import app.account.sync.CastSessionHolder;
import app.account.sync.CrashReporter;

import cyridor.apps.exceptions.videobuster.de.DummyException;

import java.net.UnknownHostException;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLProtocolException;

import app.storage.AppStorage;
import app.storage.DebugUtils;

import org.acra.ErrorReporter;

import androidx.media3.common.C;
import androidx.media3.exoplayer.drm.FrameworkMediaDrm;

import app.network.FuelState;

import androidx.core.content.ContextCompat;

import kotlin.text.StringsKt;
import app.account.sync.AccountConstants;

public final class CrashReport {
    /**
     * Shared by every report and kept in insertion order; whatever is in it when a report is sent
     * goes along as custom data, and the constructor empties it afterwards except for
     * IsInMultiWindowMode.
     */
    public static final LinkedHashMap diagnostics = new LinkedHashMap();
    /**
     * Cleared at the end of every report, whether or not the report was sent.
     */
    public static final ArrayList recentErrors = new ArrayList();
    public final boolean silent;
    public final Throwable throwable;
    public final boolean uncaught;

    /**
     * All work happens here, so constructing the object is the report. throwable must be non-null
     * because getCause is called on it unconditionally. silent chooses reportException over
     * reportCrash, and uncaught only changes the path for RuntimeExceptions and Errors.
     */
    public CrashReport(Throwable throwable, boolean silent, boolean uncaught) {
        this.throwable = throwable;
        this.silent = silent;
        this.uncaught = uncaught;
        AppContext.getApplication();
        AppContext.getApplication();
        // Unit.INSTANCE is used as a flag: a non-null value means the value was written, and null
        // triggers the fallback entry. The same variable is reused for the airplane-mode check
        // below.
        Unit defaultState = Unit.INSTANCE;
        int sdkInt = Build.VERSION.SDK_INT;
        LinkedHashMap logParams = diagnostics;
        // getActiveNetwork needs API 23, so older devices get fixed placeholder values. When the
        // ConnectivityManager is null, neither network key is written in this report.
        if (sdkInt >= 23) {
            try {
                ConnectivityManager connectivityManager = ContextCompat.getSystemService(AppContext.getApplication(), ConnectivityManager.class);
                if (connectivityManager != null) {
                    Network activeNetwork = connectivityManager.getActiveNetwork();
                    Unit networkState;
                    if (activeNetwork != null) {
                        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(activeNetwork);
                        if (networkInfo != null) {
                            logParams.put("ActiveNetworkInfo", String.valueOf(networkInfo));
                        }
                        logParams.put("ActiveNetworkCapa", String.valueOf(connectivityManager.getNetworkCapabilities(activeNetwork)));
                        networkState = defaultState;
                    } else {
                        networkState = null;
                    }
                    // networkState is null only when there is no active network; both keys then
                    // get the same marker text.
                    if (networkState == null) {
                        logParams.put("ActiveNetworkInfo", "no active network");
                        logParams.put("ActiveNetworkCapa", "no active network");
                    }
                }
            } catch (Exception e) {
                // String.valueOf turns a null message into the text "null", so the keys always
                // receive a string.
                logParams.put("ActiveNetworkInfo", String.valueOf(e.getMessage()));
                logParams.put("ActiveNetworkCapa", String.valueOf(e.getMessage()));
            }
        } else {
            logParams.put("ActiveNetworkInfo", "minSdk23");
            logParams.put("ActiveNetworkCapa", "minSdk23");
        }
        ContentResolver contentResolver = AppContext.getApplication().getContentResolver();
        if (contentResolver != null) {
            // The setting value can itself be null, and the map stores it as is.
            logParams.put("AirPlaneModeOn", Settings.Global.getString(contentResolver, "airplane_mode_on"));
        } else {
            defaultState = null;
        }
        // defaultState becomes null only when the content resolver was null, so "unknown" never
        // overwrites a value read above.
        if (defaultState == null) {
            logParams.put("AirPlaneModeOn", "unknown");
        }
        logParams.put("FireTv", String.valueOf(CastSessionHolder.isFireTv(AppContext.getApplication())));
        logParams.put("LeanbackDevice", String.valueOf(CastSessionHolder.isLeanback(AppContext.getApplication())));
        // Only the first (availability) and third (message) parts of the triple are logged; the
        // second is ignored.
        Triple playServicesStatus = CastSessionHolder.getPlayServicesStatus(AppContext.getApplication());
        Boolean available = (Boolean) playServicesStatus.getFirst();
        String statusMessage = (String) playServicesStatus.getThird();
        logParams.put("PlayServicesAvailable", String.valueOf(available));
        logParams.put("PlayServicesMessage", statusMessage);
        Resources resources = AppContext.getApplication().getResources();
        logParams.put("Metrics", String.valueOf(resources != null ? resources.getDisplayMetrics() : null));
        try {
            // Any exception while opening the account store or listing it is recorded as "unknown"
            // rather than aborting the report.
            logParams.put("Accounts", String.valueOf(AppStorage.getAccountStore(AppContext.getApplication()).getList().size()));
        } catch (Exception e) {
            logParams.put("Accounts", "unknown");
        }
        logParams.put("NetworkConnect", String.valueOf(AppContext.networkAvailableCount));
        logParams.put("NetworkDisconnect", String.valueOf(AppContext.networkLostCount));
        // The counters are zeroed after being read, so the next report starts them from zero.
        AppContext.networkAvailableCount = 0;
        AppContext.networkLostCount = 0;
        logParams.put("FuelSettingsIgnoreNetworkState", String.valueOf(FuelState.ignoreNetworkState));
        logParams.put("FuelStatusInternetAvailable", String.valueOf(FuelState.internetAvailable));
        logParams.put("CanDoRequest", String.valueOf(FuelState.isOnline()));
        logParams.put("UncaughtException", String.valueOf(this.uncaught));
        logParams.put("RuntimeException", String.valueOf(this.throwable instanceof RuntimeException));
        logParams.put("InstanceId", String.valueOf(AppContext.customInstanceId.getValue()));
        // Only the direct cause is inspected here and in the suppression check; deeper causes are
        // ignored.
        Throwable cause = this.throwable.getCause();
        if (cause != null) {
            logParams.put("RuntimeCauseException", String.valueOf(cause instanceof RuntimeException));
        }
        try {
            // The quick check only creates an instance and releases it at once. Any exception
            // during creation or release records "fail".
            FrameworkMediaDrm.newInstance(C.WIDEVINE_UUID).release();
            logParams.put("DrmQuickCheck", "supported");
        } catch (Exception e) {
            logParams.put("DrmQuickCheck", "fail");
        }
        FrameworkMediaDrm drm = null;
        // drm is declared outside the try so the catch can release an instance that was created
        // before a property read failed. In that case all seven keys are overwritten with
        // "unknown", including any that had already been filled.
        try {
            drm = FrameworkMediaDrm.newInstance(C.WIDEVINE_UUID);
            logParams.put("DrmVendor", drm.getPropertyString("vendor"));
            logParams.put("DrmVersion", drm.getPropertyString("version"));
            logParams.put("DrmDesc", drm.getPropertyString("description"));
            logParams.put("DrmAlgo", drm.getPropertyString("algorithms"));
            logParams.put("DrmSecurityLevel", drm.getPropertyString("securityLevel"));
            logParams.put("DrmMaxSessions", drm.getPropertyString("maxNumberOfSessions"));
            logParams.put("DrmOpenSessions", drm.getPropertyString("numberOfOpenSessions"));
            drm.release();
        } catch (Exception e) {
            if (drm != null) drm.release();
            logParams.put("DrmVendor", "unknown");
            logParams.put("DrmVersion", "unknown");
            logParams.put("DrmDesc", "unknown");
            logParams.put("DrmAlgo", "unknown");
            logParams.put("DrmSecurityLevel", "unknown");
            logParams.put("DrmMaxSessions", "unknown");
            logParams.put("DrmOpenSessions", "unknown");
        }
        // Debug builds log the flags and the throwable plus its cause. The stack trace is printed
        // only when the throwable would not be suppressed below.
        if (DebugUtils.isDebug(false)) {
            CrashLog.debug("silent  : " + this.silent);
            CrashLog.debug("uncaught: " + this.uncaught);
            CrashLog.debug("Exception:");
            CrashLog.debug("  message           : " + this.throwable.getMessage());
            CrashLog.debug("  class             : " + ((Object) this.throwable.getClass()));
            CrashLog.debug("  isRuntimeException: " + (this.throwable instanceof RuntimeException));
            CrashLog.debug("  isError           : " + (this.throwable instanceof Error));
            if (cause != null) {
                CrashLog.debug("SubException:");
                CrashLog.debug("  message           : " + cause.getMessage());
                CrashLog.debug("  class             : " + ((Object) cause.getClass()));
                CrashLog.debug("  isRuntimeException: " + (cause instanceof RuntimeException));
                CrashLog.debug("  isError           : " + (cause instanceof Error));
            }
            Throwable checked = this.throwable;
            int suppressed;
            if (!isConnectionError(checked)) {
                Throwable checkedCause = checked.getCause();
                if (checkedCause == null ? true : !isConnectionError(checkedCause)) {
                    suppressed = 0;
                } else {
                    suppressed = 1;
                }
            } else {
                suppressed = 1;
            }
            if (suppressed == 0) {
                this.throwable.printStackTrace();
            }
        }
        // Connection errors of the throwable or its cause are not sent
        Throwable checked = this.throwable;
        int suppressed;
        // For example, an IOException whose cause is an UnknownHostException fails the first test,
        // but its cause matches, so suppressed becomes 1 and nothing is sent.
        if (!isConnectionError(checked)) {
            Throwable checkedCause = checked.getCause();
            if (checkedCause == null ? true : !isConnectionError(checkedCause)) {
                suppressed = 0;
            } else {
                suppressed = 1;
            }
        } else {
            suppressed = 1;
        }
        if (suppressed != 0) {
            if (DebugUtils.isDebug(false)) {
                CrashLog.debug("!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                CrashLog.debug("!!! SUPPRESSED: NOT SEND !!!");
                CrashLog.debug("!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
            }
        } else {
            Throwable reported = this.throwable;
            boolean isRuntime = reported instanceof RuntimeException;
            boolean isSilent = this.silent;
            // Checked exceptions, meaning neither RuntimeException nor Error, always take the
            // low-priority path, whatever the uncaught flag says.
            if (!isRuntime && !(reported instanceof Error)) {
                CrashReporter.putCustomData("Prio", "low");
                if (isSilent) {
                    CrashReporter.reportException(reported, logParams);
                } else {
                    CrashReporter.reportCrash(reported, logParams);
                }
            } else {
                CrashReporter.putCustomData("Prio", ".H.I.G.H.");
                // For an uncaught runtime failure, the map goes in as custom data with
                // TryRestartApp added. The throwable is then passed to the ACRA reporter directly
                // instead of through reportCrash. After that, logIndex is reset to 1 and a restart
                // is requested through restartEvent.
                if (this.uncaught) {
                    logParams.put("TryRestartApp", "true");
                    CrashReporter.putCustomDataMap(logParams);
                    ErrorReporter errorReporter = CrashReporter.reporter;
                    errorReporter.handleException(reported, true);
                    CrashReporter.logIndex = 1;
                    AppContext.restartEvent.postValue(Boolean.TRUE);
                } else if (isSilent) {
                    CrashReporter.reportException(reported, logParams);
                } else {
                    CrashReporter.reportCrash(reported, logParams);
                }
            }
        }
        recentErrors.clear();
        // Only the multi-window flag survives the reset
        String multiWindow = (String) logParams.get("IsInMultiWindowMode");
        // If no multi-window value was recorded, "false" is stored so the key is always present
        // after a reset.
        String multiWindowValue = multiWindow == null ? "false" : multiWindow;
        logParams.clear();
        logParams.put("IsInMultiWindowMode", multiWindowValue);
    }

    /**
     * Returns true when the throwable is an instance of any of seven exception types, subclasses
     * included. Otherwise it returns true when its message contains any of nine phrases, ignoring
     * case (the third argument is ignoreCase). A null message gives false. For example, an
     * IOException with the message "Connection Timed Out" matches "timed out", and a message such
     * as "Request cancelled" matches "cancel".
     */
    public static boolean isConnectionError(Throwable throwable) {
        if (!(throwable instanceof DummyException) && !(throwable instanceof ConnectException) && !(throwable instanceof TimeoutException) && !(throwable instanceof UnknownHostException) && !(throwable instanceof SSLProtocolException) && !(throwable instanceof SocketTimeoutException) && !(throwable instanceof CancellationException)) {
            String message = throwable.getMessage();
            if (message != null) {
                if (!StringsKt.contains(message, "not connected", true) && !StringsKt.contains(message, "connection abort", true) && !StringsKt.contains(message, "failed to connect", true) && !StringsKt.contains(message, "cancel", true) && !StringsKt.contains(message, "unexpected end", true) && !StringsKt.contains(message, "read error", true) && !StringsKt.contains(message, "timed out", true) && !StringsKt.contains(message, "timeout", true) && !StringsKt.contains(message, "unable to resolve", true)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }
}
