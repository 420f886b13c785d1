/*
 * Exception whose message is built at construction as device model, " -> ", then SDK level.
 */
package cyridor.apps.exceptions.videobuster.de

import android.os.Build

class CastLoadRemoteException : Exception(Build.MODEL + " -> " + Build.VERSION.SDK_INT)
