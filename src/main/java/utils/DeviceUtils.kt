/*
 * Gives the stream requests the device parameters.
 */
package utils

import android.content.Context
import app.account.sync.AppContext
import app.account.sync.CastSessionHolder

/** What the stream requests tell about the device. */
object DeviceUtils {
    @JvmStatic
    fun getDeviceInfo(context: Context): Map<String, Any?> {
        CastSessionHolder.isFireTv(context)
        CastSessionHolder.isLeanback(context)
        // The LinkedHashMap constructor copies the entries, so callers can change the result
        // without touching AppContext.deviceParams.
        return LinkedHashMap(AppContext.deviceParams as Map<String, Any?>)
    }
}
