/*
 * Bridges the owner's Lifecycle to a private LifecycleRegistry that all Cast helpers observe,
 * copying the owner's state into it on each lifecycle event, and publishes CastContext state
 * changes through companion LiveData. Construction sets the registry to STARTED, builds the
 * session manager listener with its helpers, then observes the owner. When the owner is destroyed
 * the registry follows to DESTROYED, so the helpers remove themselves, and unregister detaches
 * from the Cast framework.
 */
package cyridor.apps.listerner.videobuster.de

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.Session
import app.account.sync.CastSessionHolder
import android.os.Parcel
import android.os.RemoteException
import com.google.android.gms.internal.cast.zza
import com.google.android.gms.internal.cast.zzc

class CastStateListenerCustom(
    lifecycleOwner: Lifecycle,
    namespace: String

) : CastStateListener, DefaultLifecycleObserver, LifecycleOwner {
    private val ownerLifecycle =lifecycleOwner
    /**
     * This class is its own LifecycleOwner, so the helpers' lifecycle is this registry rather than
     * the owner's.
     */
    private val lifecycleRegistry = LifecycleRegistry(this);
    private val sessionManagerListener: CastSessionMangerListenerCustom

    init {
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        CastSessionHolder.getCastContext()?.addCastStateListener(this)
        sessionManagerListener = CastSessionMangerListenerCustom(
            lifecycleRegistry, namespace
        )
        // Observing comes last: it runs onCreate at once, which registers sessionManagerListener.
        lifecycleOwner.addObserver(this)
    }



    override fun onCreate(owner: LifecycleOwner) {
        // Mirroring can move the registry down too: an owner still in CREATED steps it back from
        // STARTED, which sends onStop to the helpers.
        lifecycleRegistry.currentState = owner.lifecycle.currentState
        CastSessionHolder.getSessionManager()?.apply {
            // Removing first keeps exactly one registration if onCreate runs again.
            removeSessionManagerListener(sessionManagerListener, Session::class.java)
            addSessionManagerListener(sessionManagerListener, Session::class.java)
        }

    }

    companion object{
        var instance: CastStateListenerCustom? = null;
        /**
         * Holds 0 until the first cast state callback arrives.
         */
        val stateLiveData = MutableLiveData(0)

        /** True while a cast device is connected, so the local player gives way. */
        val castConnected = MutableLiveData(false)
    }

    override val lifecycle: Lifecycle get() = lifecycleRegistry

    override fun onCastStateChanged(state: Int) {
        stateLiveData.value = state
        castConnected.value = state == com.google.android.gms.cast.framework.CastState.CONNECTED
    }

    /**
     * Does nothing unless this listener is the registered instance, which it then clears.
     */
    fun unregister(){
        if (instance!=null) {
            ownerLifecycle.removeObserver(this)
            CastSessionHolder.getCastContext()?.removeCastStateListener(this)
            CastSessionHolder.getSessionManager()?.apply {
                removeSessionManagerListener(
                    sessionManagerListener, Session::class.java
                )
            }

            // Moving to DESTROYED sends onDestroy to any helper still observing, and each removes
            // itself.
            lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
            instance = null;
        }
    }


    override fun onResume(owner: LifecycleOwner) {
        lifecycleRegistry.currentState = owner.lifecycle.currentState
    }

    override fun onStart(owner: LifecycleOwner) {
        lifecycleRegistry.currentState = owner.lifecycle.currentState
    }

    override fun onStop(owner: LifecycleOwner) {
        lifecycleRegistry.currentState = owner.lifecycle.currentState
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // The owner is DESTROYED here, so the helpers are torn down before unregister runs.
        lifecycleRegistry.currentState = owner.lifecycle.currentState
        unregister()
    }

    override fun onPause(owner: LifecycleOwner) {
        lifecycleRegistry.currentState = owner.lifecycle.currentState
    }
}
