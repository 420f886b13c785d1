package cyridor.apps.listerner.videobuster.de

import android.os.Parcel
import android.os.RemoteException
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import castframework.CastStateListener
import castframework.CastStateListenerStub
import castframework.Session
import castframework.SessionManager
import castframework.SessionManagerService
import checks.SdkChecks
import com.google.android.gms.internal.cast.zza
import com.google.android.gms.internal.cast.zzc
import app.account.sync.CastSessionHolder

/**
 * Cast state listener that gives its helpers a lifecycle of their own, which follows the owner's
 * state until unregister moves it to DESTROYED.
 */
class CastStateListenerCustom(
    lifecycleOwner: LifecycleRegistry,
    namespace: String

) : CastStateListener, DefaultLifecycleObserver, LifecycleOwner {
    private val ownerLifecycle =lifecycleOwner
    private val lifecycleRegistry = LifecycleRegistry(this);
    private val sessionManagerListener: CastSessionMangerListenerCustom

    init {
        // Starts at STARTED so helpers registered below are active before the owner sends any
        // event.
        lifecycleRegistry.g(Lifecycle.State.STARTED)
        lifecycleOwner.a(this)
        val castContext = CastSessionHolder.castContext()
        if (null != castContext) {
            SdkChecks.ensureInitialized()
            val sessionManager = castContext.c
            // registers this listener with the session manager over its binder (transaction 4)
            try {
                // Runs inside try so that a RemoteException is only logged and construction goes
                // on.
                val binder: zza = sessionManager.a
                val stub = CastStateListenerStub(this)
                val parcel: Parcel = binder.zza()
                zzc.zze(parcel, stub)
                binder.zzc(4, parcel)
            } catch (e: RemoteException) {
                val args = arrayOf<Any>("addCastStateListener", SessionManagerService::class.java.simpleName)
                SessionManager.c.a(e, "Unable to call %s on %s.", *args)
            }
        }
        // Created last, after the binder registration.
        sessionManagerListener = CastSessionMangerListenerCustom(
            lifecycleRegistry, namespace
        )
    }



    /**
     * Removing before adding keeps a repeated create from registering the listener twice with the
     * session manager.
     */
    override fun a(owner: LifecycleOwner) {
        val current = (owner.lifecycle as LifecycleRegistry).c
        lifecycleRegistry.g(current)
        CastSessionHolder.sessionManager()?.apply {
            SdkChecks.ensureInitialized()
            e(sessionManagerListener, Session::class.java)
            SdkChecks.ensureInitialized()
            a(sessionManagerListener, Session::class.java)
        }

    }

    companion object{
        var activeInstance: CastStateListenerCustom? = null;
        val stateLiveData = MutableLiveData(0)
    }

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    /**
     * Does nothing unless activeInstance is set; the shown code only clears it, so it has to be
     * assigned elsewhere for this to run.
     */
    fun unregister(){
        if (activeInstance!=null) {
            ownerLifecycle.b(this)
            val castContext = CastSessionHolder.castContext()
            if (null != castContext) {
                SdkChecks.ensureInitialized()
                val sessionManager = castContext.c
                // removes this listener from the session manager over its binder (transaction 5)
                try {
                    val binder: zza = sessionManager.a
                    // A new stub is built for removal rather than reusing the one that was added.
                    val stub = CastStateListenerStub(this)
                    val parcel: Parcel = binder.zza()
                    zzc.zze(parcel, stub)
                    binder.zzc(5, parcel)
                } catch (e: RemoteException) {
                    val args = arrayOf<Any>("removeCastStateListener", SessionManagerService::class.java.simpleName)
                    SessionManager.c.a(e, "Unable to call %s on %s.", *args)
                }
            }
            CastSessionHolder.sessionManager()?.apply {
                SdkChecks.ensureInitialized()
                e(
                    sessionManagerListener, Session::class.java
                )
            }

            // Moving to DESTROYED fires onDestroy on every helper, which makes them detach and
            // unregister.
            lifecycleRegistry.g(Lifecycle.State.DESTROYED)
            activeInstance = null;
        }
    }


    override fun h(owner: LifecycleOwner) {
        val current = (owner.lifecycle as LifecycleRegistry).c
        lifecycleRegistry.g(current)
    }

    override fun onStart(owner: LifecycleOwner) {
        val current = (owner.lifecycle as LifecycleRegistry).c
        lifecycleRegistry.g(current)
    }

    override fun onStop(owner: LifecycleOwner) {
        val current = (owner.lifecycle as LifecycleRegistry).c
        lifecycleRegistry.g(current)
    }

    /**
     * The state is mirrored before unregister runs.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        val current = (owner.lifecycle as LifecycleRegistry).c
        lifecycleRegistry.g(current)
        unregister()
    }

    override fun t(owner: LifecycleOwner) {
        val current = (owner.lifecycle as LifecycleRegistry).c
        lifecycleRegistry.g(current)
    }
}
