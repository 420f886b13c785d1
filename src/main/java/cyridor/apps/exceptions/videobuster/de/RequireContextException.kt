/*
 * Message is formed at construction from device model and SDK level.
 */
package cyridor.apps.exceptions.videobuster.de

import android.os.Build

class RequireContextException : Exception(Build.MODEL + " -> " + Build.VERSION.SDK_INT)
