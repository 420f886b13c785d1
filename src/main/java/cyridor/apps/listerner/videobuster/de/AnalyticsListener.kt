/*
 * Turns Media3 analytics callbacks into LiveData that screens observe, and adds error, bandwidth
 * and dropped-frame figures to the shared AppContext.deviceParams map. It also watches the
 * Lifecycle given to its constructor, where onStop clears the readiness flags and the started
 * marker that onRenderedFirstFrame sets. The seeking flag links two callbacks:
 * onPositionDiscontinuity raises it, and the next rendered first frame stamps seekStartTime and
 * lowers it. onEvents republishes each event batch and, when playback turns on, hands the player
 * itself to position and playerStats. Every update goes through setValue, so callbacks must arrive
 * on the main thread.
 */
package cyridor.apps.listerner.videobuster.de

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Player.PositionInfo
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.account.sync.AppContext
import app.model.DataBandwidthEstimate
import app.errors.ErrorReporter
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import app.position.sync.PlayState
import java.io.IOException

class AnalyticsListener(lifecycleOwner: Lifecycle) : androidx.media3.exoplayer.analytics.AnalyticsListener, DefaultLifecycleObserver {
    /**
     * Wall-clock milliseconds of the first frame drawn after a seek; stays 0 until a seek
     * completes.
     */
    var seekStartTime: Long = 0
    var seeking = false
    /**
     * True from the first rendered frame until onStop, and gates the playbackResumed pulse.
     */
    private var started = false
    /**
     * Raised by onPlayerError; nothing in this class sets it back to false.
     */
    val playerErrorState = MutableLiveData(false)
    val playbackResumed = MutableLiveData(false)
    val playbackState = MutableLiveData(PlayState.UNKNOWN)
    val firstFrameRendered = MutableLiveData(false)
    val videoReady = MutableLiveData(false)
    val playerReady = MutableLiveData(false)
    val bufferStats = MutableLiveData(DataBandwidthEstimate(0,0L,0L))

    /** The player's events, and whether the player's options show. */
    val events = MutableLiveData<androidx.media3.exoplayer.analytics.AnalyticsListener.Events>()
    val optionsVisible = MutableLiveData(false)

    /** The player, handed on when playback starts, for sending its position and its statistics. */
    val position = MutableLiveData<androidx.media3.common.Player>()
    val playerStats = MutableLiveData<androidx.media3.common.Player>()

    /** The state to report for the position. */
    val receiverState = MutableLiveData(PlayState.UNKNOWN)
    init {
        lifecycleOwner.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    /**
     * After a stop, observers wait for a fresh first frame, and no resume pulse is sent until one
     * is drawn.
     */
    override fun onStop(owner: LifecycleOwner) {
        started = false
        videoReady.setValue(false)
        playerReady.setValue(false)
        firstFrameRendered.setValue(false)
    }

    override fun onDestroy(owner: LifecycleOwner) {


    }














    override fun onDrmSessionManagerError(
        eventTime: EventTime,
        error: Exception
    ) {
        // The as Int cast needs drmError to hold an Int before the first error arrives, or it
        // throws; each error adds 1.
        AppContext.deviceParams["drmError"] = AppContext.deviceParams["drmError"] as Int + 1
    }









    override fun onRenderedFirstFrame(
        eventTime: EventTime,
        output: Any,
        renderTimeMs: Long
    ) {
        started = true;
        // Only a frame that follows a seek updates seekStartTime, so plain starts leave the last
        // stamp in place.
        if (seeking){
            val now = System.currentTimeMillis();
            seekStartTime = now;
        }
        videoReady.setValue(true)
        playerReady.setValue(true)
        firstFrameRendered.setValue(true)
        seeking = false
    }

    override fun onPlaybackStateChanged(
        eventTime: EventTime,
        state: Int,
    ) {
        // No else branch: any other state value leaves playbackState as it was.
        when (state) {
            Player.STATE_READY -> playbackState.setValue(PlayState.READY)
            Player.STATE_BUFFERING -> playbackState.setValue(PlayState.BUFFERING)
            Player.STATE_ENDED -> playbackState.setValue(PlayState.ENDED)
            // Idle: the player stopped, or failed.
            Player.STATE_IDLE -> playbackState.setValue(PlayState.STOPPED)
        }
    }

    override fun onBandwidthEstimate(
        eventTime: EventTime,
        totalLoadTimeMs: Int,
        totalBytesLoaded: Long,
        bitrateEstimate: Long
    ) {
        // Averages the old value with the new estimate, both in kbit/s. Example: (0 + 8000000 /
        // 1000) / 2 = 4000; the next 8000000 gives (4000 + 8000) / 2 = 6000.
        AppContext.deviceParams["bufferFillRate"] = ((AppContext.deviceParams["bufferFillRate"] as Int + bitrateEstimate / 1000) / 2).toInt();

        // bufferStats keeps the raw bit/s estimate, while deviceParams holds the averaged kbit/s
        // figure.
        bufferStats.setValue(DataBandwidthEstimate(totalLoadTimeMs, totalBytesLoaded, bitrateEstimate))
    }




    override fun onPlayWhenReadyChanged(
        eventTime: EventTime,
        playWhenReady: Boolean,
        reason: Int
    ) {
        // Setting READY as soon as play is requested lets observers react before the player
        // reports STATE_READY; a later BUFFERING callback overwrites it.
        if(playWhenReady){
            playbackState.setValue(PlayState.READY)
        }
        // a short true/false pulse tells observers that playback was resumed
        if (reason == 1 && started){
            // Only reason 1 counts, and only after a frame has been drawn since the last stop.
            playbackResumed.setValue(true)
            playbackResumed.setValue(false)
        }
    }

    override fun onPositionDiscontinuity(
        eventTime: EventTime,
        oldPosition: PositionInfo,
        newPosition: PositionInfo,
        reason: Int
    ) {
        if (reason == 1){
            seeking = true;
        }
    }












    override fun onLoadError(
        eventTime: EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        // Counted even when wasCanceled is true, with the same Int precondition as drmError.
        AppContext.deviceParams["loadError"] = AppContext.deviceParams["loadError"] as Int + 1
        ErrorReporter.report(error)
    }





    override fun onPlayerError(
        eventTime: EventTime,
        error: PlaybackException
    ) {
        AppContext.deviceParams["playerError"] = AppContext.deviceParams["playerError"] as Int + 1
        ErrorReporter.report(error)
        playerErrorState.setValue(true)
    }


    override fun onDroppedVideoFrames(
        eventTime: EventTime,
        droppedFrames: Int,
        elapsedMs: Long
    ) {
        // Adds the frame count of each report, so reports of 3 and 5 frames raise droppedFPS by 8.
        AppContext.deviceParams["droppedFPS"] = AppContext.deviceParams["droppedFPS"] as Int + droppedFrames

    }

    override fun onEvents(player: androidx.media3.common.Player, events: androidx.media3.exoplayer.analytics.AnalyticsListener.Events) {
        this.events.value = events
        // Only a change in playing state updates receiverState; a pause keeps the last player in
        // position and playerStats.
        if (events.contains(androidx.media3.exoplayer.analytics.AnalyticsListener.EVENT_IS_PLAYING_CHANGED)) {
            receiverState.value = if (player.isPlaying) PlayState.PLAYING else PlayState.PAUSED
            if (player.isPlaying) {
                // Both receive the live player object, so observers read its current values rather
                // than a snapshot.
                position.value = player
                playerStats.value = player
            }
        }
    }
}
