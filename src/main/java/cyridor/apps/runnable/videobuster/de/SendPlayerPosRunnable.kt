/*
 * Samples a media3 ExoPlayer on the main thread every intervalMs and saves the playback position
 * and state through PlayerPositionSaver. startSending stores the player, sets a 15 000 ms interval
 * and posts the first run. Each run samples, then reposts, until onStop or onDestroy clears
 * running and player. samplePlayerState writes position, bitrate and playState into the shared
 * playbackData. It launches a save only when the position moved or a ready-state change was seen,
 * and only while playState is known. playState is reset to UNKNOWN at each scheduling, so only
 * states set between ticks count. sendState saves at once, outside the timer.
 */
package cyridor.apps.runnable.videobuster.de

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.MutableLiveData as b0_2
import androidx.lifecycle.DefaultLifecycleObserver as e_2
import androidx.lifecycle.LifecycleOwner as t_2

import app.account.sync.launch
import app.model.PlaybackSession
import app.position.sync.PlayState
import app.position.sync.PlayerPositionSaver
import app.position.sync.PlayerViewModel

import cyridor.apps.dataclasses.videobuster.de.DataGetPlayerPosition
import cyridor.apps.exceptions.videobuster.de.RunnableCanNotStartException

import androidx.media3.common.Player as j_2
import androidx.media3.exoplayer.ExoPlayer as e0_2
import androidx.media3.exoplayer.ExoPlayer as s_2

import app.errors.ErrorReporter

class SendPlayerPosRunnable : Runnable, e_2, PlayerViewModel {
    var running = false
    var intervalMs: Long = 0
    var player: s_2? = null
    override val playbackData = PlaybackSession()
    override val readyState = b0_2(false)
    var lastPosition = 0L

    var playState = PlayState.UNKNOWN

    init {
        DataGetPlayerPosition()
    }

    override fun updatePosition(position: DataGetPlayerPosition) {
    }

    override fun onCreate(owner: t_2) {
    }

    override fun onResume(owner: t_2) {
    }

    /**
     * Clearing player as well as running makes any still-queued run return without sampling.
     */
    override fun onDestroy(owner: t_2) {
        running = false
        player = null
    }

    override fun onStart(owner: t_2) {
    }

    override fun onStop(owner: t_2) {
        running = false
        player = null
    }

    override fun run() {
        if (running && player != null) {
            samplePlayerState()
            scheduleNext()
        }
    }

    override fun onPause(owner: t_2) {
    }

    fun scheduleNext() {
        // After this reset, a ready player counts as changed on the next tick only if setState
        // stored a state in the meantime.
        playState = PlayState.UNKNOWN
        if (Handler(Looper.getMainLooper()).postDelayed(this, intervalMs)) {
            running = true
        } else {
            ErrorReporter.report(RunnableCanNotStartException())
        }
    }

    fun samplePlayerState() {
        player?.let { simpleExoPlayer ->
            val exoPlayer = simpleExoPlayer as e0_2
            var stateChanged = false
            // Playback states: 2 = buffering, 3 = ready, 4 = ended
            when (exoPlayer.playbackState) {
                2 -> {
                    playState = PlayState.BUFFERING
                }

                3 -> {
                    // Example: setState(PAUSED) is called, then the tick finds the player ready
                    // and paused; stateChanged becomes true and a save follows even if the
                    // position did not move.
                    if (playState !== PlayState.STOPPED && playState !== PlayState.UNKNOWN) {
                        stateChanged = true
                        playState = when ((simpleExoPlayer as j_2).isPlaying) {

                            true -> PlayState.PLAYING

                            false -> PlayState.PAUSED
                        }
                    }
                }

                4 -> playState = PlayState.ENDED
            }
            // isPlaying overrides every state except STOPPED
            if ((simpleExoPlayer as j_2).isPlaying && playState !== PlayState.STOPPED) playState = PlayState.PLAYING
            // Example: 30 000 ms at the last tick and 45 000 ms now triggers a save, while an
            // unchanged position saves only when stateChanged is true.
            if (lastPosition != exoPlayer.currentPosition || stateChanged) {
                lastPosition = exoPlayer.currentPosition
                playbackData.position = lastPosition
                var bitrate = 0
                (player as e0_2?)?.let {
                    // Without a known video format the bitrate falls back to 0.
                    bitrate = it.videoFormat?.bitrate ?: 0
                }
                playbackData.bitrate = bitrate
                playbackData.playstate = playState
                // With playState UNKNOWN, for example an idle or paused player with no state set
                // since the last tick, the fields are updated but no save is launched.
                if (playState !== PlayState.UNKNOWN) {
                    launch("savePosition") { PlayerPositionSaver(this)() }
                    playState = PlayState.UNKNOWN
                }
            }
        }
    }

    /** Samples the player's position every 15 seconds and saves it when it changed. */
    fun startSending(player: androidx.media3.common.Player) {
        this.player = player as s_2
        intervalMs = 15_000
        // A second call while running only swaps the player and interval; it does not start a
        // second callback chain.
        if (!running) scheduleNext()
    }

    fun setState(state: PlayState) {
        playState = state
    }

    /** Saves the current position with playState now, for instance when playback stops. */
    fun sendState() {
        // Falls back to lastPosition when onStop or onDestroy has already cleared the player.
        playbackData.position = player?.currentPosition ?: lastPosition
        playbackData.playstate = playState
        launch("savePosition") { PlayerPositionSaver(this)() }
    }
}
