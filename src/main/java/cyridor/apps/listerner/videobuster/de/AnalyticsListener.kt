package cyridor.apps.listerner.videobuster.de

import analytics.EventTime
import android.support.v4.media.session.n_2
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import codec.CodecStats
import app.account.sync.AppContext
import app.model.DataBandwidthEstimate
import player.PlaybackError
import player.PlayerHandle
import player.PlayerPosition
import player.VideoInfo
import reporting.ErrorReporter2
import source.LoadEventInfo
import source.MediaLoadData
import app.position.sync.PlayState
import java.io.IOException

/**
 * Playback listener that turns player callbacks into LiveData flags and running counters in
 * AppContext.statistics; it registers itself as an observer on the lifecycle passed in.
 */
class AnalyticsListener(lifecycleOwner: Lifecycle) : cyridor.apps.listerner.videobuster.de.AnalyticsListener, DefaultLifecycleObserver {
    private var seekStartTime: Long = 0
    var seeking = false
    private var started = false
    val playerErrorState = MutableLiveData(false)
    val playbackResumed = MutableLiveData(false)
    val playbackState = MutableLiveData(PlayState.UNKNOWN)
    val firstFrameRendered = MutableLiveData(false)
    val videoReady = MutableLiveData(false)
    val playerReady = MutableLiveData(false)
    val bufferStats = MutableLiveData(DataBandwidthEstimate(0,0L,0L))
    init {
        lifecycleOwner.a(this)
    }
    override fun n() {
    }

    override fun q() {
    }

    override fun a(owner: LifecycleOwner) {
    }

    override fun h(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    /**
     * Clears the render flags so a restarted screen waits for a new first frame instead of reusing
     * the old true values.
     */
    override fun onStop(owner: LifecycleOwner) {
        started = false
        videoReady.h(false)
        playerReady.h(false)
        firstFrameRendered.h(false)
    }

    override fun onDestroy(owner: LifecycleOwner) {


    }

    override fun t(owner: LifecycleOwner) {

    }

    override fun a0() {
    }

    override fun z() {
    }

    override fun i() {
    }

    override fun g0() {
    }

    override fun j0() {
    }

    override fun d0() {
    }

    override fun x() {
    }

    override fun y() {
    }

    override fun u() {
    }

    override fun k() {
    }

    override fun A(
        eventTime: EventTime,
        mediaLoadData: MediaLoadData
    ) {
    }

    override fun L() {
    }

    override fun H(value: CodecStats) {
    }

    override fun h0(
        eventTime: EventTime,
        error: Exception
    ) {
        // Throws if "drmError" has no Int entry in statistics yet, so the map must be seeded
        // before the first error arrives.
        AppContext.statistics["drmError"] = AppContext.statistics["drmError"] as Int + 1
    }

    override fun J() {
    }

    override fun d() {
    }

    override fun r0() {
    }

    override fun N() {
    }

    override fun S() {
    }

    override fun l() {
    }

    override fun Q() {
    }

    override fun b0() {
    }

    /**
     * First-frame callback; it marks the player as started, which later makes play-when-ready
     * changes count as resumes.
     */
    override fun j(
        eventTime: EventTime,
        output: Any
    ) {
        started = true;
        // Only a seek that was flagged in t0 restamps seekStartTime, and seeking is reset
        // afterwards so the next frame does not restamp it.
        if (seeking){
            val now = System.currentTimeMillis();
            seekStartTime = now;
        }
        videoReady.h(true)
        playerReady.h(true)
        firstFrameRendered.h(true)
        seeking = false;
    }

    override fun f(
        state: Int,
        eventTime: EventTime,
    ) {
        // Any other state value leaves playbackState unchanged.
        when (state) {
            3 -> playbackState.h(PlayState.READY)
            2 -> playbackState.h(PlayState.BUFFERING)
            4 -> playbackState.h(PlayState.ENDED)
        }
    }

    override fun m0(
        eventTime: EventTime,
        totalLoadTimeMs: Int,
        totalBytesLoaded: Long,
        bitrateEstimate: Long
    ) {
        // Averages the old value with the new estimate, then divides the whole sum by 1000, so the
        // stored value shrinks by a factor of 1000 on every call. Example: (0 + 8000000) / 2 /
        // 1000 = 4000; the next 8000000 gives (4000 + 8000000) / 2 / 1000 = 4002.
        AppContext.statistics["bufferFillRate"] = ((AppContext.statistics["bufferFillRate"] as Int + bitrateEstimate) / 2 / 1000).toInt();

        bufferStats.h(DataBandwidthEstimate(totalLoadTimeMs, totalBytesLoaded, bitrateEstimate))
    }

    override fun E() {
    }

    override fun c() {

    }

    override fun V() {

    }

    override fun f0(
        reason: Int,
        eventTime: EventTime,
        playWhenReady: Boolean
    ) {
        if(playWhenReady){
            playbackState.h(PlayState.READY)
        }
        // a short true/false pulse tells observers that playback was resumed
        if (reason == 1 && started){
            playbackResumed.h(true)
            playbackResumed.h(false)
        }
    }

    override fun t0(
        reason: Int,
        oldPosition: PlayerPosition,
        newPosition: PlayerPosition,
        eventTime: EventTime
    ) {
        // Only reason 1 counts as a seek and starts the seeking window that ends at the next first
        // frame.
        if (reason == 1){
            seeking = true;
        }
    }

    override fun M() {
    }

    override fun q0() {

    }

    override fun l0() {

    }

    override fun e(value: VideoInfo) {
    }

    override fun Z() {
    }

    override fun s() {
    }

    override fun F() {
    }

    override fun W(
        first: PlayerHandle,
        second: n_2
    ) {
    }

    override fun P() {
    }

    override fun O() {
    }

    override fun s0() {

    }

    override fun G(
        eventTime: EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException
    ) {
        AppContext.statistics["loadError"] = AppContext.statistics["loadError"] as Int + 1
        ErrorReporter2.report(error)
    }

    override fun R() {
    }

    override fun X() {
    }

    override fun w() {
    }

    override fun n0() {
    }

    override fun K(
        eventTime: EventTime,
        error: PlaybackError
    ) {
        // playerErrorState is set and never cleared here, so a caller has to reset it.
        AppContext.statistics["playerError"] = AppContext.statistics["playerError"] as Int + 1
        ErrorReporter2.report(error)
        playerErrorState.h(true)
    }

    override fun o0() {
    }

    override fun m(
        eventTime: EventTime,
        droppedFrames: Int
    ) {
        // This is a running total of dropped frames, not a rate.
        AppContext.statistics["droppedFPS"] = AppContext.statistics["droppedFPS"] as Int + droppedFrames

    }

    override fun r() {
    }

    override fun e0() {
    }

    override fun i0() {
    }

    override fun Y() {
    }

    override fun v() {
    }

    override fun C() {
    }

    override fun I() {
    }

    override fun g() {
    }

    override fun B() {
    }

    override fun U() {
    }

    override fun p() {
    }

    override fun k0() {
    }

    override fun D() {
    }

    override fun T() {
    }

    override fun b() {
    }

    override fun c0() {
    }

    override fun p0() {
    }

}
