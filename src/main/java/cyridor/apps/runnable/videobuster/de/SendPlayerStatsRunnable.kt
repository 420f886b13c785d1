package cyridor.apps.runnable.videobuster.de

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.e_2
import androidx.lifecycle.t_2

import app.account.sync.AppContext

import cyridor.apps.exceptions.videobuster.de.MoshiException
import cyridor.apps.exceptions.videobuster.de.RunnableCanNotStartException
import cyridor.apps.listerner.videobuster.de.AnalyticsListener

import g1.x_2

import k1.e0_2
import k1.s_2

import reporting.ErrorReporter2

import json.FuelState

import stats.PlaybackStatsSender

class SendPlayerStatsRunnable : Runnable, e_2 {
    var running = false
    var intervalMs: Long = 0
    var player: s_2? = null
    var analyticsListener: AnalyticsListener? = null
    var statsJson = ""

    override fun a(owner: t_2) {
    }

    override fun h(owner: t_2) {
    }

    override fun onDestroy(owner: t_2) {
        player = null
        running = false
    }

    override fun onStart(owner: t_2) {
    }

    override fun onStop(owner: t_2) {
        player = null
        running = false
    }

    override fun run() {
        if (running) {
            player?.let {
                val exoPlayer = it as e0_2
                exoPlayer.X()
                AppContext.params["buffer"] = x_2.S(exoPlayer.h0.q)
                // Position and time since the last seek are sent in whole seconds; with no
                // listener the seek time is 0, so the value is seconds since the epoch.
                AppContext.params["position_in_stream"] = ((player as e0_2?)?.y() ?: 0L) / 1000
                AppContext.params["seconds_since_seek"] = (System.currentTimeMillis() - (analyticsListener?.seekStartTime
                        ?: 0L)) / 1000
                val currentPlayer = player as e0_2?
                if (currentPlayer != null) {
                    currentPlayer.X()
                    val format = currentPlayer.O
                    if (format != null) {
                        AppContext.params["playbackRate"] = format.r
                        // For example, a format rate of 4500000 gives playbackRate 4500000 and
                        // bitrate 4500.
                        AppContext.params["bitrate"] = format.r / 1000
                        for (arrayIndex in currentPlayer.B().k) {
                            // Track type 2 is video
                            if (arrayIndex.l.m == 2) {
                                AppContext.params["maxVpIndex"] = arrayIndex.k
                                // curVpIndex is one-based, so 0 means no track matched the current
                                // format; the last match wins.
                                for (i1 in 0 until arrayIndex.k) {
                                    val format1 = arrayIndex.l.n[i1]
                                    if (format1.k != null) {
                                        if (format1.k == format.k) {
                                            AppContext.params["curVpIndex"] = i1 + 1
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                val map = try {
                    FuelState.moshi.a(Map::class.java).toJson(AppContext.params)
                } catch (e: Exception) {
                    ErrorReporter2.report(MoshiException(e))
                    null
                }
                // Counters are reset only after serialisation succeeds, so a failed pass keeps its
                // values for the next tick.
                if (map != null) {
                    AppContext.params["position_in_stream"] = 0
                    AppContext.params["seconds_since_seek"] = 0
                    AppContext.params["buffer"] = 0
                    AppContext.params["playerError"] = 0
                    AppContext.params["loadError"] = 0
                    AppContext.params["droppedFPS"] = 0
                    AppContext.params["startToPlay"] = 0
                    AppContext.params["bufferFillRate"] = 0
                    AppContext.params["drmError"] = 0
                    AppContext.params["curVpIndex"] = 0
                    AppContext.params["playbackRate"] = 0
                    AppContext.params["bitrate"] = 0

                    // An empty serialised string is never sent, but the next tick is still
                    // scheduled.
                    if (map.isNotEmpty()) {
                        AppContext.launch("playbackStats", PlaybackStatsSender(this, map, null))
                    }
                }
                // Scheduling happens only while a player is set; a null player ends the loop even
                // if running is true.
                scheduleNext()
            }

        }
    }

    override fun t(owner: t_2) {
    }

    fun scheduleNext() {
        if (Handler(Looper.getMainLooper()).postDelayed(this, intervalMs)) {
            running = true
        } else {
            ErrorReporter2.report(RunnableCanNotStartException())
        }
    }
}
