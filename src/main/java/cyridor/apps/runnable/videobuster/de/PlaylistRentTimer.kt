/*
 * Runs a once-a-second tick on the main thread for as long as a lifecycle keeps it going.
 * Registering with the given registry at construction makes onCreate post the first tick. Each run
 * posts the next one while running is true. onPause ends the loop by clearing running, detaching
 * from the lifecycle and publishing false on runningState. runningState therefore reads true while
 * ticks are being scheduled. As LiveData.setValue requires, every change to it happens on the main
 * thread.
 */
package cyridor.apps.runnable.videobuster.de

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

import cyridor.apps.exceptions.videobuster.de.RunnableCanNotStartException

import app.errors.ErrorReporter

class PlaylistRentTimer(registry: LifecycleRegistry?) : Runnable, DefaultLifecycleObserver {
    var running = false
    var lifecycle: Lifecycle? = registry
    val runningState = MutableLiveData(false)

    init {
        lifecycle?.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        startTimer()
    }

    fun startTimer() {
        // postDelayed returns false when the main looper is quitting; the failure is then reported
        // and running and runningState keep their previous values.
        if (Handler(Looper.getMainLooper()).postDelayed(this, 1000)) {
            running = true
            runningState.setValue(true)
        } else {
            ErrorReporter.report(RunnableCanNotStartException())
        }
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun run() {
        // A tick that was already queued when onPause ran still fires once, but it finds running
        // false and ends the chain here.
        if (running) startTimer()
    }

    override fun onPause(owner: LifecycleOwner) {
        lifecycle?.removeObserver(this)
        lifecycle = null
        running = false
        runningState.setValue(false)
    }
}
