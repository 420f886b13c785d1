/*
 * Carries no caller data; its text names the device model and SDK level.
 */
package cyridor.apps.exceptions.videobuster.de

import android.os.Build

class CastNotCalledOnMainThreadException : Exception(Build.MODEL + " -> " + Build.VERSION.SDK_INT)
