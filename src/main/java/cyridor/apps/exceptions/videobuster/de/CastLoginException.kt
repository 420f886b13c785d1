/*
 * Takes no arguments; the message reads the running device's model and API level.
 */
package cyridor.apps.exceptions.videobuster.de

import android.os.Build

class CastLoginException : Exception(Build.MODEL + " -> " + Build.VERSION.SDK_INT)
