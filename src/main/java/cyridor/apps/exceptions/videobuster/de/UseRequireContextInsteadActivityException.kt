/*
 * Message names the device model and API level, read when the exception is built.
 */
package cyridor.apps.exceptions.videobuster.de

import android.os.Build

class UseRequireContextInsteadActivityException :
    Exception(Build.MODEL + " -> " + Build.VERSION.SDK_INT)
