/*
 * Builds its device-description message from model and SDK level when it is created.
 */
package cyridor.apps.exceptions.videobuster.de

import android.os.Build

class ForceSetActiveAccAfterReloadException : Exception(Build.MODEL + " -> " + Build.VERSION.SDK_INT)
