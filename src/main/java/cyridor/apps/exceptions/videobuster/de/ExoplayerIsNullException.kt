/*
 * Message records the device model and SDK level, read once at construction.
 */
package cyridor.apps.exceptions.videobuster.de

import android.os.Build

class ExoplayerIsNullException : Exception(Build.MODEL + " -> " + Build.VERSION.SDK_INT)
