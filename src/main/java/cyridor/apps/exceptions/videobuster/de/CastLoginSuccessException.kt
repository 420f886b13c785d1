/*
 * Message is made at construction from Build.MODEL and Build.VERSION.SDK_INT joined by an arrow.
 */
package cyridor.apps.exceptions.videobuster.de

import android.os.Build

class CastLoginSuccessException : Exception(Build.MODEL + " -> " + Build.VERSION.SDK_INT)
