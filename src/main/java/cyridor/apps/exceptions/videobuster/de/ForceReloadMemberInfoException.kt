/*
 * No-argument exception whose message is the device model, an arrow, then the API level.
 */
package cyridor.apps.exceptions.videobuster.de

import android.os.Build

class ForceReloadMemberInfoException : Exception(Build.MODEL + " -> " + Build.VERSION.SDK_INT)
