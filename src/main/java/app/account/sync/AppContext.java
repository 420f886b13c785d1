package app.account.sync;

import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

import android.app.Application;
import android.os.Build;

import androidx.lifecycle.MutableLiveData;

import kotlin.collections.MapsKt;

import cyridor.apps.dataclasses.videobuster.de.DataTitle;

import kotlin.jvm.functions.Function1;

import java.util.LinkedHashMap;


import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.snackbar.Snackbar;
import app.model.DataSnackbar;

import app.network.FuelState;
import cyridor.apps.exceptions.videobuster.de.UnknownTodoException;
import kotlinx.coroutines.internal.ContextScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.scheduling.DefaultScheduler;

public abstract class AppContext {
    public static final MutableLiveData<Integer> activityCount;
    public static final LinkedHashMap baseParams;
    public static final MutableLiveData<Integer> errorLevel;
    public static final MutableLiveData<Pair<String, Boolean>> loginState;
    public static final MutableLiveData<Boolean> loadingState;
    public static final MutableLiveData<Boolean> pauseState;
    public static final MutableLiveData<DataSnackbar> pendingLogin;
    public static final MutableLiveData<app.model.DataException> pendingRegister;
    public static final MutableLiveData<Boolean> restartEvent;
    /** The cast receiver's player state, and whether casting plays. */
    public static final MutableLiveData<Integer> remotePlayerState = new MutableLiveData(0);
    public static final MutableLiveData<Boolean> castActive = new MutableLiveData(false);
    /** The cast state (CastState) and whether a cast session runs. */
    public static final MutableLiveData<Integer> castState = new MutableLiveData(0);
    public static final MutableLiveData<Boolean> castSessionActive = new MutableLiveData(false);
    public static final MutableLiveData<Integer> sessionLevel;
    public static final MutableLiveData<Integer> sessionCounter;
    public static final MutableLiveData<Integer> speedCount;
    public static Application application;
    public static Snackbar statusReceiver;
    public static final CoroutineScope appScope;
    public static int pendingCount;
    public static int errorCount;
    public static boolean isReady;
    public static final LinkedHashMap deviceParams;
    /** deviceParams under the name the playback statistics use. */
    public static LinkedHashMap params;
    public static final LinkedHashMap logParams;
    public static final LinkedHashMap logParamsCopy;
    /** logParamsCopy and logParams under the names the log upload uses. */
    public static LinkedHashMap<String, Object> logData;
    public static LinkedHashMap<String, Object> defaultLogData;

    static {
        // One boxed zero serves as the initial value of several holders and of the numeric log
        // parameters.
        Integer zeroBox = 0;
        MutableLiveData loginData = new MutableLiveData(new Pair("", false));
        loginState = loginData;
        activityCount = new MutableLiveData(zeroBox);
        MutableLiveData booleanData = new MutableLiveData(false);
        pauseState = booleanData;
        restartEvent = new MutableLiveData(false);
        // isReady starts true, so reloadPlaylist runs only when forced until this changes.
        isReady = true;
        new DataTitle();
        speedCount = new MutableLiveData(zeroBox);
        MutableLiveData intData = new MutableLiveData(1);
        sessionLevel = intData;
        loadingState = new MutableLiveData(false);
        intData = new MutableLiveData(zeroBox);
        errorLevel = intData;
        Pair[] brandEntries = new Pair[]{
                new Pair("device", Build.MODEL),
                new Pair("device_api", Build.VERSION.SDK_INT),
                new Pair("stream_format", "dash"),
                new Pair("device_type", "android"),
                new Pair("customInstanceID", zeroBox),
                new Pair("sub_type", "base"),
                new Pair("server", ""),
                new Pair("url", ""),
                new Pair("stream_scope", ""),
                new Pair("stream_idnr", zeroBox),
                new Pair("stream_uuid", ""),
                new Pair("stream_quality", zeroBox),
                new Pair("stream_variant", ""),
                new Pair("content_provider", ""),
                new Pair("position_in_stream", zeroBox),
                new Pair("seconds_since_seek", zeroBox),
                new Pair("maxVpIndex", zeroBox),
                new Pair("curVpIndex", zeroBox),
                new Pair("startToPlay", zeroBox),
                new Pair("playerError", zeroBox),
                new Pair("loadError", zeroBox),
                new Pair("drmError", zeroBox),
                new Pair("playbackRate", zeroBox),
                new Pair("bitrate", zeroBox),
                new Pair("droppedFPS", zeroBox),
                new Pair("buffer", zeroBox),
                new Pair("bufferFillRate", zeroBox)
        };
        baseParams = new LinkedHashMap(MapsKt.mapOf(brandEntries));
        // deviceParams starts as a separate shallow copy of baseParams. Later puts to either map
        // do not affect the other.
        LinkedHashMap mapCopy = new LinkedHashMap();
        mapCopy.putAll(baseParams);
        deviceParams = mapCopy;
        params = mapCopy;
        Pair[] paramArray = new Pair[]{
                new Pair("device_type", "Android"),
                new Pair("code", FuelState.code),
                new Pair("facility", "log"),
                new Pair("message", "Android Speedtest")
        };
        logParams = new LinkedHashMap(MapsKt.mapOf(paramArray));
        // Same copy pattern for logParams. CastSessionHolder adds sub_type to logParams at
        // runtime, not to these copies.
        mapCopy = new LinkedHashMap();
        mapCopy.putAll(logParams);
        logParamsCopy = mapCopy;
        logData = logParamsCopy;
        defaultLogData = logParams;
        pendingLogin = new MutableLiveData(null);
        pendingRegister = new MutableLiveData(null);
        // A root job with no parent, combined with the main dispatcher, forms appScope's context.
        appScope = CoroutineScopeKt.MainScope();
        sessionCounter = new MutableLiveData(zeroBox);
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
     * The block (a suspend () -> Unit) starts immediately in appScope, on the main dispatcher.
     */
    public static final void launchTask(String name, Object block) {
        Intrinsics.checkNotNullParameter(name, "name");
        CoroutineStart start = CoroutineStart.DEFAULT;
        BuildersKt.launch(appScope, EmptyCoroutineContext.INSTANCE, start, (scope, continuation) -> ((Function1) block).invoke(continuation));
    }

    /**
     * Builds a DataSnackbar from paramInt and hands it to pendingLogin.
     */
    public static final void sendEvent(int paramInt) {
        DataSnackbar snackbar = new DataSnackbar(paramInt, null, 30);
        pendingLogin.postValue(snackbar);
    }

    /** sendEvent under the name its callers use. */
    public static void showMessage(int paramInt) {
        sendEvent(paramInt);
    }
}
