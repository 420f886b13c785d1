/*
 * No-argument exception whose message describes the device as model followed by API level.
 */
package cyridor.apps.exceptions.videobuster.de

import android.os.Build

class CastSessionNotCalledOnMainThreadException : Exception(Build.MODEL + " -> " + Build.VERSION.SDK_INT)
