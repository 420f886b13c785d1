package app.storage

import android.content.pm.ApplicationInfo
import app.account.sync.AppContext

/**
 * Until MainApplication.onCreate sets the application, the caller's fallback decides.
 */
object DebugUtils {
    /** True in a debuggable build; the flag is what callers assume when no application is set. */
    @JvmStatic
    fun isDebug(fallback: Boolean): Boolean = AppContext.application?.let {
        // The debuggable flag of the installed build.
        it.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    } ?: fallback
}
