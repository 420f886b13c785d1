/*
 * Carries only device info in its message: Build.MODEL, " -> ", Build.VERSION.SDK_INT.
 */
package cyridor.apps.exceptions.videobuster.de

import android.os.Build

class ForceReloadOnceMemberInfoException : Exception(Build.MODEL + " -> " + Build.VERSION.SDK_INT)
