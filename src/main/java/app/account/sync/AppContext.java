package app.account.sync;

import base.BrandEntry;
import base.ContextKeys;

import common.CoroutineStart;
import common.Dispatchers;
import common.LaunchedCoroutine;
import common.RootJob;

import android.app.Application;
import android.os.Build;

import androidx.lifecycle.b0_2;
import androidx.lifecycle.o0_2;

import maps.MapUtils;

import contexts.CoroutineContext;
import contexts.EmptyContext;

import cyridor.apps.dataclasses.videobuster.de.DataTitle;
import cyridor.apps.exceptions.videobuster.de.UnknownTodoException;

import functions.Function1;

import java.util.LinkedHashMap;

import kotlinx.coroutines.internal.ContextScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.scheduling.DefaultScheduler;

import kotlin.jvm.internal.Intrinsics;
import helpers.ErrorReporter2;

import dialogs.Dialog2;
import app.model.DataSnackbar;

import config.FuelState;

import support.ContextMerger;

public abstract class AppContext {
    public static final b0_2 activityCount;
    public static final LinkedHashMap baseParams;
    public static final b0_2 errorLevel;
    public static final b0_2 loginState;
    public static final b0_2 loadingState;
    public static final b0_2 pauseState;
    public static final b0_2 pendingLogin;
    public static final b0_2 pendingRegister;
    public static final b0_2 sessionLevel;
    public static final b0_2 sessionCounter;
    public static final b0_2 speedCount;
    public static Application application;
    public static Dialog2 statusReceiver;
    public static final ContextScope appScope;
    public static int pendingCount;
    public static int errorCount;
    public static boolean isReady;
    public static final LinkedHashMap deviceParams;
    public static final LinkedHashMap logParams;
    public static final LinkedHashMap logParamsCopy;

    static {
        // One boxed zero serves as the initial value of several holders and of the numeric log
        // parameters.
        Integer zeroBox = 0;
        b0_2 loginData = new b0_2(new BrandEntry("", false));
        loginState = loginData;
        activityCount = new b0_2(zeroBox);
        b0_2 booleanData = new b0_2(false);
        pauseState = booleanData;
        new b0_2(false);
        // isReady starts true, so reloadPlaylist runs only when forced until this changes.
        isReady = true;
        new DataTitle();
        speedCount = new b0_2(zeroBox);
        b0_2 intData = new b0_2(1);
        sessionLevel = intData;
        loadingState = new b0_2(false);
        intData = new b0_2(zeroBox);
        errorLevel = intData;
        BrandEntry[] brandEntries = new BrandEntry[]{
                new BrandEntry("device", Build.MODEL),
                new BrandEntry("device_api", Build.VERSION.SDK_INT),
                new BrandEntry("stream_format", "dash"),
                new BrandEntry("device_type", "android"),
                new BrandEntry("customInstanceID", zeroBox),
                new BrandEntry("sub_type", "base"),
                new BrandEntry("server", ""),
                new BrandEntry("url", ""),
                new BrandEntry("stream_scope", ""),
                new BrandEntry("stream_idnr", zeroBox),
                new BrandEntry("stream_uuid", ""),
                new BrandEntry("stream_quality", zeroBox),
                new BrandEntry("stream_variant", ""),
                new BrandEntry("content_provider", ""),
                new BrandEntry("position_in_stream", zeroBox),
                new BrandEntry("seconds_since_seek", zeroBox),
                new BrandEntry("maxVpIndex", zeroBox),
                new BrandEntry("curVpIndex", zeroBox),
                new BrandEntry("startToPlay", zeroBox),
                new BrandEntry("playerError", zeroBox),
                new BrandEntry("loadError", zeroBox),
                new BrandEntry("drmError", zeroBox),
                new BrandEntry("playbackRate", zeroBox),
                new BrandEntry("bitrate", zeroBox),
                new BrandEntry("droppedFPS", zeroBox),
                new BrandEntry("buffer", zeroBox),
                new BrandEntry("bufferFillRate", zeroBox)
        };
        baseParams = (LinkedHashMap) MapUtils.mapOf(brandEntries);
        // deviceParams starts as a separate shallow copy of baseParams. Later puts to either map
        // do not affect the other.
        LinkedHashMap mapCopy = new LinkedHashMap();
        mapCopy.putAll(baseParams);
        deviceParams = mapCopy;
        BrandEntry[] paramArray = new BrandEntry[]{
                new BrandEntry("device_type", "Android"),
                new BrandEntry("code", FuelState.code),
                new BrandEntry("facility", "log"),
                new BrandEntry("message", "Android Speedtest")
        };
        logParams = (LinkedHashMap) MapUtils.mapOf(paramArray);
        // Same copy pattern for logParams. CastSessionHolder adds sub_type to logParams at
        // runtime, not to these copies.
        mapCopy = new LinkedHashMap();
        mapCopy.putAll(logParams);
        logParamsCopy = mapCopy;
        pendingLogin = new b0_2(null);
        pendingRegister = new b0_2(null);
        // A root job with no parent, combined with the main dispatcher, forms appScope's context.
        CoroutineContext scopeContext = new RootJob(null);
        DefaultScheduler scheduler = Dispatchers.Default;
        scopeContext = scopeContext.plus(MainDispatcherLoader.dispatcher);
        appScope = new ContextScope(scopeContext);
        sessionCounter = new b0_2(zeroBox);
    }

    /**
     * Throws if application was never assigned. It must be set before anything, including
     * getCastContext, calls this.
     */
    public static final Application getApplication() {
        Application app = application;
        if (app == null) {
            Intrinsics.throwUninitializedPropertyAccessException("globalApplication");
            throw null;
        }
        return app;
    }

    /**
     * The block runs wrapped in a TimeoutRunner and starts immediately under
     * CoroutineStart.DEFAULT.
     */
    public static final void launchTask(String name, Function1 block) {
        Intrinsics.checkNotNullParameter(name, "name");
        TimeoutRunner runner = new TimeoutRunner(block, null);
        EmptyContext emptyContext = EmptyContext.INSTANCE;
        CoroutineStart start = CoroutineStart.DEFAULT;
        CoroutineContext merged = ContextMerger.merge(appScope.getCoroutineContext(), emptyContext, true);
        DefaultScheduler scheduler = Dispatchers.Default;
        CoroutineContext context;
        // Dispatchers.Default is added only when the merged context has no entry under
        // INTERCEPTOR_KEY. appScope already carries the main dispatcher.
        if (merged != scheduler && merged.get(ContextKeys.INTERCEPTOR_KEY) == null) {
            context = merged.plus(scheduler);
        } else {
            context = merged;
        }

        LaunchedCoroutine coroutine = new LaunchedCoroutine(context, true);
        coroutine.start(start, coroutine, runner);
        // A failure while registering the completion handler is reported, not thrown to the
        // caller.
        try {
            coroutine.invokeOnCompletion(o0_2.E);
        } catch (Exception e) {
            ErrorReporter2.reportError(new UnknownTodoException());
        }
    }

    /**
     * Builds a DataSnackbar from paramInt and hands it to pendingLogin.
     */
    public static final void sendEvent(int paramInt) {
        DataSnackbar snackbar = new DataSnackbar(paramInt, null, 30);
        pendingLogin.i(snackbar);
    }
}
