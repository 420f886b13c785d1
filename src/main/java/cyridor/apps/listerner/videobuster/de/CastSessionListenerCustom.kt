/*
 * Provides the Cast.Listener that CastSessionMangerListenerCustom adds to and removes from each
 * cast session. Its device callbacks only pass on to the Cast.Listener base methods or do nothing,
 * so attaching it changes no app state; it joins the shared registry at construction and leaves it
 * when that registry is destroyed.
 */
package cyridor.apps.listerner.videobuster.de

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.google.android.gms.cast.ApplicationMetadata
import com.google.android.gms.cast.Cast

class CastSessionListenerCustom(stateListenerLifecycle: LifecycleRegistry) :
    Cast.Listener(), DefaultLifecycleObserver {
    init {
        stateListenerLifecycle.addObserver(this)
    }


    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    /**
     * Removes only the lifecycle observation; detaching from the session is left to the session
     * manager listener.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
    }


    override fun onApplicationDisconnected(errorCode: Int) {
        super.onApplicationDisconnected(errorCode)

    }

    override fun onApplicationMetadataChanged(applicationMetadata: ApplicationMetadata?) {
        super.onApplicationMetadataChanged(applicationMetadata)

    }

    override fun onApplicationStatusChanged() {
        super.onApplicationStatusChanged()

    }

    override fun onDeviceNameChanged() {
        super.onDeviceNameChanged()
    }

    /**
     * Unlike the other device callbacks, volume changes skip the base method.
     */
    override fun onVolumeChanged() {

    }

    override fun onActiveInputStateChanged(activeInputState: Int) {

        super.onActiveInputStateChanged(activeInputState)
    }

    override fun onStandbyStateChanged(standbyState: Int) {
        super.onStandbyStateChanged(standbyState)
    }
    override fun onPause(owner: LifecycleOwner) {
    }

}
