package cyridor.apps.runnable.videobuster.de

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.MutableLiveData as b0_2
import androidx.lifecycle.DefaultLifecycleObserver as e_2
import androidx.lifecycle.Lifecycle as o_2
import androidx.lifecycle.LifecycleOwner as t_2
import androidx.lifecycle.LifecycleRegistry as v_2

import cyridor.apps.exceptions.videobuster.de.RunnableCanNotStartException

import app.errors.ErrorReporter

/**
 * Registers itself with the given registry on construction; a null registry means no callback ever
 * starts the timer.
 */
class PlaylistRentTimer(registry: v_2?) : Runnable, e_2 {
    var running = false
    var lifecycle: o_2? = registry
    val runningState = b0_2(false)

    init {
        lifecycle?.addObserver(this)
    }

    override fun onCreate(owner: t_2) {
        startTimer()
    }

    /**
     * Each call posts this runnable once with a 1000 ms delay; run() re-posts while running is
     * true, giving a one-second tick.
     */
    fun startTimer() {
        if (Handler(Looper.getMainLooper()).postDelayed(this, 1000)) {
            running = true
            runningState.setValue(true)
        } else {
            // A failed post leaves running and runningState unchanged.
            ErrorReporter.report(RunnableCanNotStartException())
        }
    }

    override fun onResume(owner: t_2) {
    }

    override fun onDestroy(owner: t_2) {
    }

    override fun onStart(owner: t_2) {
    }

    override fun onStop(owner: t_2) {
    }

    override fun run() {
        if (running) startTimer()
    }

    /**
     * After this the timer stops at the next tick, because run() no longer re-posts once running
     * is false.
     */
    override fun onPause(owner: t_2) {
        lifecycle?.removeObserver(this)
        lifecycle = null
        running = false
        runningState.setValue(false)
    }
}
