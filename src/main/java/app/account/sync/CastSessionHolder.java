/*
 * Static helpers for casting, device type and account work. Each cast lookup walks one chain:
 * getRemoteMediaClient asks getCastSession, which asks getSessionManager, which asks
 * getCastContext, which first checks Google Play Services through getPlayServicesStatus. Every
 * step catches IllegalStateException, reports it through ErrorReporter and returns null, so
 * callers must handle null at each level. The device checks also write sub_type into
 * AppContext.logParams, and the account and playlist methods hand coroutine tasks to
 * AppContext.launchTask.
 */
package app.account.sync;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.MutableLiveData;

import kotlin.Triple;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import cyridor.apps.dataclasses.videobuster.de.DataAccount;
import cyridor.apps.dataclasses.videobuster.de.DataLogin;
import cyridor.apps.dataclasses.videobuster.de.DataLoginResult;
import cyridor.apps.exceptions.videobuster.de.CastIgnoreWhileMissingPlayServicesException;
import cyridor.apps.exceptions.videobuster.de.CastNotCalledOnMainThreadException;
import cyridor.apps.exceptions.videobuster.de.CastRemoteMediaClientNotCalledOnMainThreadException;
import cyridor.apps.exceptions.videobuster.de.CastSessionManagerNotCalledOnMainThreadException;
import cyridor.apps.exceptions.videobuster.de.CastSessionNotCalledOnMainThreadException;
import cyridor.apps.videobuster.de.R;

import java.text.NumberFormat;
import java.util.Locale;


import app.errors.ErrorReporter;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public abstract class CastSessionHolder {
    /**
     * Starts false; no method here writes it.
     */
    public static final MutableLiveData playServicesAvailable;
    /**
     * Formats with German separators and exactly two decimals, e.g. 1234.5 becomes "1.234,50".
     */
    public static final NumberFormat decimalFormat;
    /**
     * Pads or cuts the integer part to exactly two digits: 7 becomes "07" and 123 becomes "23".
     */
    public static final NumberFormat twoDigitFormat;
    /**
     * Set by loginAllAccounts to the number of accounts it starts logins for.
     */
    public static int accountCount;
    public static int savedLoginCount;
    public static boolean accountsLoaded;
    /** Set while a login runs that should open the playlist when it succeeds. */
    public static boolean loginPending;
    public static final MutableLiveData<Boolean> loginRequired = new MutableLiveData(false);

    static {
        playServicesAvailable = new MutableLiveData(false);
        NumberFormat decimals = NumberFormat.getNumberInstance(Locale.GERMAN);
        decimals.setMinimumFractionDigits(2);
        decimals.setMaximumFractionDigits(2);
        decimalFormat = decimals;
        NumberFormat twoDigits = NumberFormat.getNumberInstance(Locale.GERMAN);
        twoDigits.setMinimumIntegerDigits(2);
        twoDigits.setMaximumIntegerDigits(2);
        twoDigitFormat = twoDigits;
    }

    public static final void reloadMemberInfo(final Context context, final DataAccount acc) {
        // The task label includes the account's idnr, so acc must not be null.
        AppContext.launchTask("reload memberinfo (" + acc.getIdnr() + ")", new AccountReloadTask(context, acc));
    }

    public static final CastSession getCastSession() {
        CastSession session = null;
        try {
            SessionManager manager = getSessionManager();
            if (manager != null) {
                // Null when there is no manager or no session runs; an IllegalStateException from
                // this call is caught below, since getSessionManager only catches its own.
                session = manager.getCurrentCastSession();
            }
        } catch (IllegalStateException e) {
            ErrorReporter.report(new CastSessionNotCalledOnMainThreadException());
        }
        return session;
    }

    public static final CastContext getCastContext() {
        Triple status = getPlayServicesStatus(AppContext.getApplication());
        // The first element is the availability flag and the third the reason; the localized
        // message in the second is not used here.
        boolean available = (Boolean) status.getFirst();
        String reason = (String) status.getThird();

        if (available) {
            try {
                // An IllegalStateException from getSharedInstance is reported as a call off the
                // main thread and becomes null.
                return CastContext.getSharedInstance(AppContext.getApplication());
            } catch (IllegalStateException e) {
                ErrorReporter.report(new CastNotCalledOnMainThreadException());
                return null;
            }
        }

        // Reached whenever services count as unavailable, Fire TV included with an empty reason,
        // and reported again on every lookup, so each getRemoteMediaClient call in that state
        // files one report.
        ErrorReporter.report(new CastIgnoreWhileMissingPlayServicesException(reason));
        return null;
    }

    public static final RemoteMediaClient getRemoteMediaClient() {
        RemoteMediaClient client = null;
        try {
            CastSession session = getCastSession();
            if (session != null) {
                // Null when no session is current.
                client = session.getRemoteMediaClient();
            }
        } catch (IllegalStateException e) {
            ErrorReporter.report(new CastRemoteMediaClientNotCalledOnMainThreadException());
        }
        return client;
    }

    public static final SessionManager getSessionManager() {
        SessionManager manager = null;
        try {
            CastContext castContext = getCastContext();
            if (castContext != null) {
                // Null when getCastContext gives null.
                manager = castContext.getSessionManager();
            }
        } catch (IllegalStateException e) {
            ErrorReporter.report(new CastSessionManagerNotCalledOnMainThreadException());
        }
        return manager;
    }

    /**
     * Shows the status and navigation bars of the window again.
     */
    public static final void showSystemUi(final Window window) {
        WindowCompat.getInsetsController(window, window.getDecorView()).show(WindowInsetsCompat.Type.systemBars());
    }

    /**
     * Hides the status and navigation bars of the window.
     */
    public static final void hideSystemUi(final Window window) {
        View decorView = window.getDecorView();
        WindowCompat.getInsetsController(window, decorView).hide(WindowInsetsCompat.Type.systemBars());
    }

    public static final boolean isFireTv(Context context) {
        PackageManager packageManager = context.getPackageManager();
        boolean result;
        // Any one of the three features is enough. Because getPlayServicesStatus calls this
        // method, each cast lookup on Fire TV rewrites sub_type to "fire".
        if (packageManager != null && (packageManager.hasSystemFeature("amazon.hardware.fire_tv") || packageManager.hasSystemFeature("com.amazon.software.fireos") || packageManager.hasSystemFeature("com.fireos.sdk.fireos_core"))) {
            AppContext.logParams.put("sub_type", "fire");
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    public static final boolean isLeanback(Context context) {
        PackageManager packageManager = context.getPackageManager();
        boolean result;
        // Also sets sub_type, here to "leanback"; on a device matching both checks, whichever
        // method ran last decides the stored value.
        if (packageManager != null && (packageManager.hasSystemFeature("com.google.android.tv.installed") || packageManager.hasSystemFeature("android.software.leanback_only") || packageManager.hasSystemFeature("android.hardware.type.television"))) {
            AppContext.logParams.put("sub_type", "leanback");
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    public static final Triple getPlayServicesStatus(Context context) {
        boolean fireTv = isFireTv(context);
        // Stays empty for every result code that counts as available.
        String message = "";
        // Fire TV returns (false, "", "") at once, without querying Google Play Services.
        if (fireTv) {
            return new Triple(Boolean.FALSE, "", "");
        } else {
            int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
            boolean avail = true;
            String reason;
            // Missing, disabled, invalid, updating and a missing permission each give unavailable, with a localized message and a fixed
            // reason. Every other code counts as available, with empty strings.
            if (code != ConnectionResult.SERVICE_MISSING) {
                if (code != ConnectionResult.SERVICE_DISABLED) {
                    if (code != ConnectionResult.SERVICE_INVALID) {
                        if (code != ConnectionResult.SERVICE_UPDATING) {
                            if (code != ConnectionResult.SERVICE_MISSING_PERMISSION) {
                                reason = "";
                            } else {
                                message = context.getString(R.string.play_services_missing_permission);
                                reason = "Google Play Services missing permission";
                                avail = false;
                            }
                        } else {
                            message = context.getString(R.string.play_services_missing_updating);
                            reason = "Google Play Services updating";
                            avail = false;
                        }
                    } else {
                        message = context.getString(R.string.play_services_invalid);
                        reason = "Google Play Services invalid";
                        avail = false;
                    }
                } else {
                    message = context.getString(R.string.play_services_disabled);
                    reason = "Google Play Services disabled";
                    avail = false;
                }
            } else {
                message = context.getString(R.string.play_services_missing);
                reason = "Google Play Services missing";
                avail = false;
            }

            // E.g. SERVICE_UPDATING gives (false, the updating message, "Google Play Services
            // updating"), while SUCCESS gives (true, "", "").
            return new Triple(avail, message, reason);
        }
    }

    public static final void loginAllAccounts(final Context context, final DataLoginResult loginResult, final boolean force) {
        // accountCount is set before any task starts; an empty account list sets it to 0 and
        // launches nothing.
        accountCount = loginResult.getAccounts().size();

        for (DataLogin login : loginResult.getAccounts()) {
            // One task per login, each launched separately in appScope with the same force flag,
            // so the logins run independently of one another.
            AppContext.launchTask("login: memberinfo (" + login.getIdnr() + ")", new AccountLoginTask(login, context, force));
        }
    }

    public static final void reloadPlaylist(Context context, boolean force) {
        // AppContext.isReady starts true, so without force no reload starts until something sets
        // it false.
        if (!AppContext.isReady || force) {
            AppContext.launchTask("reload playlist", new PlaylistFetcher(context));
        }
    }
}
