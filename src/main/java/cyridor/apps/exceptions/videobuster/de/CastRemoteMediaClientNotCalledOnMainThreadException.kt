/*
 * Same device-description message as the others: model, " -> ", integer API level.
 */
package cyridor.apps.exceptions.videobuster.de

import android.os.Build

class CastRemoteMediaClientNotCalledOnMainThreadException : Exception(Build.MODEL + " -> " + Build.VERSION.SDK_INT)
