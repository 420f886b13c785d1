/*
 * Process-wide static state: LiveData holders that carry login, network, cast, snackbar and error
 * events through the app, parameter maps for device and log reporting, and a main-thread coroutine
 * scope. The static initializer fills the holders and maps before first use, but application stays
 * unset until assigned from outside, so getApplication fails until then. launchTask starts suspend
 * blocks in appScope, and CastSessionHolder starts its account and playlist tasks through it.
 */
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

import kotlin.jvm.functions.Function1;

import java.util.LinkedHashMap;


import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.snackbar.Snackbar;
import app.model.DataSnackbar;

import app.network.FuelState;

public abstract class AppContext {
    public static final MutableLiveData<Integer> activityCount;
    /**
     * Device and stream fields for reporting, keyed in the order listed in the static initializer.
     */
    public static final LinkedHashMap baseParams;
    public static final MutableLiveData<Integer> customInstanceId;
    public static final MutableLiveData<Pair<String, Boolean>> networkRegistration;
    public static final MutableLiveData<Boolean> loginSucceeded;
    public static final MutableLiveData<Boolean> pauseState;
    public static final MutableLiveData<DataSnackbar> snackbarMessage;
    public static final MutableLiveData<app.model.DataException> loadError;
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
    /**
     * Must be assigned before getApplication is called, or that call throws.
     */
    public static Application application;
    public static Snackbar currentSnackbar;
    public static final CoroutineScope appScope;
    public static int networkAvailableCount;
    public static int networkLostCount;
    /**
     * Starts true; CastSessionHolder.reloadPlaylist launches a reload only when this is false or
     * the call forces it.
     */
    public static boolean isReady;
    public static final LinkedHashMap deviceParams;
    public static final LinkedHashMap<String, Object> logParams;
    public static final LinkedHashMap<String, Object> logParamsCopy;

    static {
        // One boxed zero is the start value of every zero-initialized holder and map entry;
        // Integer is immutable, so no holder can change another through it.
        Integer zeroBox = 0;
        networkRegistration = new MutableLiveData(new Pair("", false));
        activityCount = new MutableLiveData(zeroBox);
        pauseState = new MutableLiveData(false);
        restartEvent = new MutableLiveData(false);
        isReady = true;
        speedCount = new MutableLiveData(zeroBox);
        // Unlike the other counters, sessionLevel starts at 1.
        sessionLevel = new MutableLiveData(1);
        loginSucceeded = new MutableLiveData(false);
        customInstanceId = new MutableLiveData(zeroBox);
        Pair[] deviceEntries = new Pair[]{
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
        // mapOf keeps the array order, and the LinkedHashMap copy keeps it too while allowing
        // later puts.
        baseParams = new LinkedHashMap(MapsKt.mapOf(deviceEntries));
        // deviceParams gets the same entries as baseParams at this moment; later puts into either
        // map do not show up in the other.
        LinkedHashMap mapCopy = new LinkedHashMap();
        mapCopy.putAll(baseParams);
        deviceParams = mapCopy;
        // FuelState.code is read once here, at class initialization, and is not refreshed later.
        Pair[] logEntries = new Pair[]{
                new Pair("device_type", "Android"),
                new Pair("code", FuelState.code),
                new Pair("facility", "log"),
                new Pair("message", "Android Speedtest")
        };
        logParams = new LinkedHashMap(MapsKt.mapOf(logEntries));
        // logParamsCopy is a snapshot taken now, so the sub_type that CastSessionHolder.isFireTv
        // or isLeanback later writes lands only in logParams.
        mapCopy = new LinkedHashMap();
        mapCopy.putAll(logParams);
        logParamsCopy = mapCopy;
        snackbarMessage = new MutableLiveData(null);
        loadError = new MutableLiveData(null);
        // MainScope uses the main dispatcher with a supervisor job, so one failing task does not
        // cancel the others in this scope.
        appScope = CoroutineScopeKt.MainScope();
        sessionCounter = new MutableLiveData(zeroBox);
    }

    public static final Application getApplication() {
        Application app = application;
        if (app == null) {
            // This call always throws, naming globalApplication, so the following throw is never
            // reached.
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
        // The cast to Function1 happens inside the coroutine, so a block of the wrong type fails
        // only when the task runs; the scope argument is not passed on.
        BuildersKt.launch(appScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ((Function1) block).invoke(continuation));
    }

    /**
     * Builds a DataSnackbar from the message's string id and hands it to snackbarMessage.
     */
    public static final void showMessage(int messageId) {
        DataSnackbar snackbar = new DataSnackbar(messageId, null, 30);
        // postValue may be called from any thread; observers get the value later on the main
        // thread, and if several posts come before that, only the last is delivered.
        snackbarMessage.postValue(snackbar);
    }
}
