/*
 * Builds its message from device model and SDK integer when it is constructed.
 */
package cyridor.apps.exceptions.videobuster.de

import android.os.Build

class CastSessionManagerNotCalledOnMainThreadException :
    Exception(Build.MODEL + " -> " + Build.VERSION.SDK_INT)
