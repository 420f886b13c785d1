/*
 * No-argument exception whose message is built from Build.MODEL and Build.VERSION.SDK_INT.
 */
package cyridor.apps.exceptions.videobuster.de

import android.os.Build

class UnknownTodoException : Exception(Build.MODEL + " -> " + Build.VERSION.SDK_INT)
