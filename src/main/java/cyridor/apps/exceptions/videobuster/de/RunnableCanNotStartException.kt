/*
 * Takes no arguments; the message describes the device as model, " -> ", API level.
 */
package cyridor.apps.exceptions.videobuster.de

import android.os.Build

class RunnableCanNotStartException : Exception(Build.MODEL + " -> " + Build.VERSION.SDK_INT)
