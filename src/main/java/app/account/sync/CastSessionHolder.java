package app.account.sync;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.media.session.h0_2;
import android.view.View;
import android.view.Window;

import androidx.lifecycle.b0_2;

import base.PlayServicesStatus;

import playservices.PlayServicesAvailability;
import playservices.PlayServicesInfo;

import common.StringHelper;

import app.session.DebugUtils;

import cyridor.apps.dataclasses.videobuster.de.DataAccount;
import cyridor.apps.dataclasses.videobuster.de.DataLogin;
import cyridor.apps.dataclasses.videobuster.de.DataLoginResult;
import cyridor.apps.exceptions.videobuster.de.CastIgnoreWhileMissingPlayServicesException;
import cyridor.apps.exceptions.videobuster.de.CastNotCalledOnMainThreadException;
import cyridor.apps.exceptions.videobuster.de.CastRemoteMediaClientNotCalledOnMainThreadException;
import cyridor.apps.exceptions.videobuster.de.CastSessionManagerNotCalledOnMainThreadException;
import cyridor.apps.exceptions.videobuster.de.CastSessionNotCalledOnMainThreadException;
import cyridor.apps.videobuster.de.R;

import insets.InsetsControllerApi23;
import insets.InsetsControllerApi26;
import insets.InsetsControllerApi30;
import insets.InsetsControllerLegacy;

import java.text.NumberFormat;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import helpers.ErrorReporter2;

import requests.RequestsKt;

import cast.CastContext;
import cast.CastMessageSender;
import cast.SessionManager;

import castmedia.RemoteMediaClient;

import castlog.Logger;

public abstract class CastSessionHolder {
    public static final b0_2 playServicesAvailable;
    public static final NumberFormat decimalFormat;
    public static final NumberFormat twoDigitFormat;
    public static int accountCount;
    public static int retryCount;
    public static boolean accountsLoaded;

    static {
        // Starts holding false.
        b0_2 availableState = new b0_2(false);
        playServicesAvailable = availableState;
        // German separators with exactly two fraction digits, for example 1234.5 -> "1.234,50" and
        // 3 -> "3,00".
        NumberFormat decimals = NumberFormat.getNumberInstance(Locale.GERMAN);
        decimals.setMinimumFractionDigits(2);
        decimals.setMaximumFractionDigits(2);
        decimalFormat = decimals;
        // Exactly two integer digits: 5 -> "05". Higher digits are dropped, so 123 -> "23".
        NumberFormat twoDigits = NumberFormat.getNumberInstance(Locale.GERMAN);
        twoDigits.setMinimumIntegerDigits(2);
        twoDigits.setMaximumIntegerDigits(2);
        twoDigitFormat = twoDigits;
    }

    public static final void reloadMemberInfo(final Context context, final DataAccount acc) {
        // Runs as a named background task through AppContext.launchTask. The name embeds the
        // account idnr.
        AppContext.launchTask(StringHelper.concat("reload memberinfo (", acc.getIdnr(), ")"), new AccountReloadTask(context, acc, null));
    }

    /**
     * Returns null when no session manager exists, or when an IllegalStateException is reported
     * instead of thrown.
     */
    public static final CastMessageSender getCastSession() {
        CastMessageSender session = null;
        try {
            SessionManager manager = getSessionManager();
            if (manager != null) {
                session = manager.getCurrentSession();
            }
        } catch (IllegalStateException e) {
            ErrorReporter2.reportError(new CastSessionNotCalledOnMainThreadException());
        }
        return session;
    }

    /**
     * Returns null, after reporting, when Play Services is unavailable or the call is not on the
     * main thread. Callers must handle null.
     */
    public static final CastContext getCastContext() {
        PlayServicesStatus status = getPlayServicesStatus(AppContext.getApplication());
        boolean available = (Boolean) status.available;
        String message = (String) status.message;
        String reason = (String) status.reason;

        if (available) {
            try {
                Logger logger = CastContext.logger;
                // Throws IllegalStateException off the main thread, which is caught below.
                RequestsKt.checkMainThread();
                return CastContext.instance;
            } catch (IllegalStateException e) {
                ErrorReporter2.reportError(new CastNotCalledOnMainThreadException());
                return null;
            }
        }

        if (available) {
            throw new androidx.fragment.app.z_2();
        } else {
            // The status reason text goes into the report.
            ErrorReporter2.reportError(new CastIgnoreWhileMissingPlayServicesException(reason));
            return null;
        }
    }

    /**
     * Each layer of context, manager, session and client turns failures into null. A null client
     * can mean any layer failed.
     */
    public static final RemoteMediaClient getRemoteMediaClient() {
        RemoteMediaClient client = null;
        try {
            CastMessageSender session = getCastSession();
            if (session != null) {
                client = session.getRemoteMediaClient();
            }
        } catch (IllegalStateException e) {
            ErrorReporter2.reportError(new CastRemoteMediaClientNotCalledOnMainThreadException());
        }
        return client;
    }

    public static final SessionManager getSessionManager() {
        SessionManager manager = null;
        try {
            CastContext castContext = getCastContext();
            if (castContext != null) {
                manager = castContext.getSessionManager();
            }
        } catch (IllegalStateException e) {
            ErrorReporter2.reportError(new CastSessionManagerNotCalledOnMainThreadException());
        }
        return manager;
    }

    /**
     * Picks a controller by SDK level: 30 and up, 26 to 29, 23 to 25, then below 23. The order
     * must stay highest first.
     */
    public static final void hideSystemUi(final Window ctrl) {
        View decorView = ctrl.getDecorView();
        h0_2 decorHandle = new h0_2(decorView, 11);
        int sdkInt = Build.VERSION.SDK_INT;
        DebugUtils controller;
        if (sdkInt >= 30) {
            controller = new InsetsControllerApi30(ctrl, decorHandle);
        } else if (sdkInt >= 26) {
            controller = new InsetsControllerApi26(ctrl, decorHandle);
        } else if (sdkInt >= 23) {
            controller = new InsetsControllerApi23(ctrl, decorHandle);
        } else {
            controller = new InsetsControllerLegacy(ctrl, decorHandle);
        }

        controller.onResumeNoop();
        controller.onDestroyNoop();
    }

    /**
     * Any one of the three features counts. A match also sets sub_type to "fire" in
     * AppContext.logParams. A null PackageManager yields false and leaves logParams untouched.
     */
    public static final boolean isFireTv(Context context) {
        PackageManager packageManager = context.getPackageManager();
        boolean result;
        if (packageManager != null && (packageManager.hasSystemFeature("amazon.hardware.fire_tv") || packageManager.hasSystemFeature("com.amazon.software.fireos") || packageManager.hasSystemFeature("com.fireos.sdk.fireos_core"))) {
            AppContext.logParams.put("sub_type", "fire");
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Any one of the three features counts. A match sets sub_type to "leanback" in logParams.
     * After both checks, the last match wins.
     */
    public static final boolean isLeanback(Context context) {
        PackageManager packageManager = context.getPackageManager();
        boolean result;
        if (packageManager != null && (packageManager.hasSystemFeature("com.google.android.tv.installed") || packageManager.hasSystemFeature("android.software.leanback_only") || packageManager.hasSystemFeature("android.hardware.type.television"))) {
            AppContext.logParams.put("sub_type", "leanback");
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Fire TV counts as unavailable without querying Play Services, with an empty message and
     * reason.
     */
    public static final PlayServicesStatus getPlayServicesStatus(Context context) {
        boolean fireTv = isFireTv(context);
        String message = "";
        if (fireTv) {
            return new PlayServicesStatus(Boolean.FALSE, "", "");
        } else {
            int code = PlayServicesAvailability.instance.checkAvailability(context, PlayServicesInfo.versionCode);
            boolean avail = true;
            String reason;
            // Codes 1, 3, 9, 18 and 19 each give unavailable, with a localized message and a fixed
            // reason. Every other code counts as available, with empty strings.
            if (code != 1) {
                if (code != 3) {
                    if (code != 9) {
                        if (code != 18) {
                            if (code != 19) {
                                reason = "";
                            } else {
                                message = context.getString(R.string.play_services_missing_permission);
                                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                                reason = "Google Play Services missing permission";
                                avail = false;
                            }
                        } else {
                            message = context.getString(R.string.play_services_missing_updating);
                            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                            reason = "Google Play Services updating";
                            avail = false;
                        }
                    } else {
                        message = context.getString(R.string.play_services_invalid);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                        reason = "Google Play Services invalid";
                        avail = false;
                    }
                } else {
                    message = context.getString(R.string.play_services_disabled);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    reason = "Google Play Services disabled";
                    avail = false;
                }
            } else {
                message = context.getString(R.string.play_services_missing);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                reason = "Google Play Services missing";
                avail = false;
            }

            return new PlayServicesStatus(avail, message, reason);
        }
    }

    /**
     * accountCount is set to the list size before any task starts, which is 0 for an empty list.
     * Each login then gets its own concurrent task.
     */
    public static final void loginAllAccounts(final Context context, final DataLoginResult loginResult, final boolean force) {
        accountCount = loginResult.getAccounts().size();

        for (DataLogin login : loginResult.getAccounts()) {
            AppContext.launchTask(StringHelper.concat("login: memberinfo (", login.getIdnr(), ")"), new AccountLoginTask(login, context, force, null));
        }
    }

    /**
     * Skipped while AppContext.isReady is true, unless forced.
     */
    public static final void reloadPlaylist(Context context, boolean force) {
        if (!AppContext.isReady || force) {
            AppContext.launchTask("reload playlist", new PlaylistFetcher(context, null));
        }
    }
}
