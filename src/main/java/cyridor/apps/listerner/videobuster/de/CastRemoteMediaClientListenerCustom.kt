/*
 * Serves as the progress listener that CastSessionMangerListenerCustom adds to the remote media
 * client with a 5000 ms interval; onProgressUpdated ignores the values, and its only lifecycle
 * action removes it from the registry on destroy.
 */
package cyridor.apps.listerner.videobuster.de

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.google.android.gms.cast.framework.media.RemoteMediaClient.ProgressListener

class CastRemoteMediaClientListenerCustom(
    stateListenerLifecycle: LifecycleRegistry
) : ProgressListener,
    DefaultLifecycleObserver {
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

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
    }

    /**
     * Progress and duration arrive in milliseconds and are discarded.
     */
    override fun onProgressUpdated(progressMs: Long, durationMs: Long) {

    }

    override fun onPause(owner: LifecycleOwner) {
    }

}
