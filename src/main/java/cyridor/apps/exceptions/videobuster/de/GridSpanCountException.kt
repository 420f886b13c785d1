/*
 * No-argument exception whose text is the device model and API level joined by an arrow.
 */
package cyridor.apps.exceptions.videobuster.de

import android.os.Build

class GridSpanCountException : Exception(Build.MODEL + " -> " + Build.VERSION.SDK_INT)
