package app.core

import android.util.Log

/** Debug log of the crash reporter. */
object CrashLog {
    @JvmStatic
    fun debug(message: String) {
        // All crash-reporter debug lines share the CrashReport tag, so they can be filtered
        // together.
        Log.d("CrashReport", message)
    }
}
