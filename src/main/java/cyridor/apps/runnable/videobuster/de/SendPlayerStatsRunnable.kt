/*
 * Every intervalMs, on the main thread, fills the shared AppContext.deviceParams map with values
 * from the player. These are the buffer, the stream position, the time since the last seek, the
 * bitrate and the index of the current video track. It then serializes the whole map to JSON with
 * Moshi and passes it to PlaybackStatsSender through AppContext.launchTask. After a successful
 * serialization the per-interval entries are zeroed, so each report carries only what was written
 * since the previous one. startSending starts the chain with a 15 000 ms interval. onStop or
 * onDestroy clear player and running, which ends the chain at the next run.
 */
package cyridor.apps.runnable.videobuster.de

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import app.account.sync.AppContext

import cyridor.apps.exceptions.videobuster.de.MoshiException
import cyridor.apps.exceptions.videobuster.de.RunnableCanNotStartException
import cyridor.apps.listerner.videobuster.de.AnalyticsListener


import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer

import app.errors.ErrorReporter

import app.network.FuelState

import stats.PlaybackStatsSender

class SendPlayerStatsRunnable : Runnable, DefaultLifecycleObserver {
    var running = false
    var intervalMs: Long = 0
    var player: ExoPlayer? = null
    var analyticsListener: AnalyticsListener? = null
    var statsJson = ""

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        player = null
        running = false
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
        player = null
        running = false
    }

    override fun run() {
        if (running) {
            player?.let {
                // buffer stays in milliseconds as the player returns it, while the next two values
                // are converted to whole seconds.
                AppContext.deviceParams["buffer"] = it.totalBufferedDuration
                AppContext.deviceParams["position_in_stream"] = (player?.currentPosition ?: 0L) / 1000
                // Example: a seek started at 100 000 ms with the clock now at 145 500 ms gives 45.
                AppContext.deviceParams["seconds_since_seek"] = (System.currentTimeMillis() - (analyticsListener?.seekStartTime
                        ?: 0L)) / 1000
                val currentPlayer = player
                if (currentPlayer != null) {
                    val format = currentPlayer.videoFormat
                    if (format != null) {
                        AppContext.deviceParams["playbackRate"] = format.bitrate
                        // playbackRate keeps bits per second while bitrate holds kilobits, so 2
                        // 500 000 becomes 2500.
                        AppContext.deviceParams["bitrate"] = format.bitrate / 1000
                        for (group in currentPlayer.currentTracks.groups) {
                            if (group.type == C.TRACK_TYPE_VIDEO) {
                                // maxVpIndex is the number of tracks in the video group; if there
                                // are several video groups, the last one wins.
                                AppContext.deviceParams["maxVpIndex"] = group.length
                                for (trackIndex in 0 until group.length) {
                                    val trackFormat = group.getTrackFormat(trackIndex)
                                    if (trackFormat.id != null) {
                                        if (trackFormat.id == format.id) {
                                            // curVpIndex is 1-based, so a playing format that
                                            // matches the third track gives 3; formats without an
                                            // id never match.
                                            AppContext.deviceParams["curVpIndex"] = trackIndex + 1
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                val map = try {
                    // A serialization failure is reported and skips both the reset and the send,
                    // but the next run is still scheduled.
                    FuelState.moshi.adapter(Map::class.java).toJson(AppContext.deviceParams)
                } catch (e: Exception) {
                    ErrorReporter.report(MoshiException(e))
                    null
                }
                if (map != null) {
                    // Entries are zeroed only after the snapshot is taken, so values written into
                    // the map between ticks appear in the next report.
                    AppContext.deviceParams["position_in_stream"] = 0
                    AppContext.deviceParams["seconds_since_seek"] = 0
                    AppContext.deviceParams["buffer"] = 0
                    AppContext.deviceParams["playerError"] = 0
                    AppContext.deviceParams["loadError"] = 0
                    AppContext.deviceParams["droppedFPS"] = 0
                    AppContext.deviceParams["startToPlay"] = 0
                    AppContext.deviceParams["bufferFillRate"] = 0
                    AppContext.deviceParams["drmError"] = 0
                    AppContext.deviceParams["curVpIndex"] = 0
                    AppContext.deviceParams["playbackRate"] = 0
                    AppContext.deviceParams["bitrate"] = 0

                    // map is the JSON string at this point, and an empty string is not sent.
                    if (map.isNotEmpty()) {
                        AppContext.launchTask("playbackStats", PlaybackStatsSender(this, map))
                    }
                }
                // Scheduling sits inside the player check, so a run that finds player null ends
                // the chain even if running is still true.
                scheduleNext()
            }

        }
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    fun scheduleNext() {
        if (Handler(Looper.getMainLooper()).postDelayed(this, intervalMs)) {
            running = true
        } else {
            ErrorReporter.report(RunnableCanNotStartException())
        }
    }

    /** Sends the playback statistics every 15 seconds while the player plays. */
    fun startSending(player: androidx.media3.common.Player) {
        this.player = player as ExoPlayer
        intervalMs = 15_000
        // A second call while running only swaps the player and interval; no second chain is
        // posted.
        if (!running) scheduleNext()
    }
}
