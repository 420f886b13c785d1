/*
 * Keeps four Cast helpers tied to whichever cast session is current: a message callback on the
 * namespace, a Cast.Listener, a progress listener and a remote media client callback. Session
 * start and resume attach them; end, suspend and failed resume detach them; onCreate does the same
 * for a session that already exists when the shared registry reaches CREATED. Resume and onCreate
 * detach before attaching, so re-attaching to the same session does not add the listeners twice.
 * The helpers observe the same registry and remove themselves when it is destroyed.
 */
package cyridor.apps.listerner.videobuster.de

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import app.account.sync.CastSessionHolder

class CastSessionMangerListenerCustom(
    stateListenerlifecycle: LifecycleRegistry,
    private val namespace: String
) : SessionManagerListener<Session>,
    DefaultLifecycleObserver {

    /**
     * These helpers are built before the init block: registering with a started lifecycle runs
     * onCreate at once, which attaches them to an existing session.
     */
    private val messageCallback: CastSessionMessageReceivedCallbackCustom =
        CastSessionMessageReceivedCallbackCustom(
            stateListenerlifecycle
        )
    private val sessionListener: CastSessionListenerCustom =
        CastSessionListenerCustom(
            stateListenerlifecycle
        )
    private val remoteClientListener: CastRemoteMediaClientListenerCustom =
        CastRemoteMediaClientListenerCustom(
            stateListenerlifecycle
        )
    private val remoteClientCallback: CastRemoteMediaClientCallbackCustom =
        CastRemoteMediaClientCallbackCustom(
            stateListenerlifecycle
        )

    init {
        stateListenerlifecycle.addObserver(this)
    }


    /**
     * Detaching on end stops callbacks from a session that is gone.
     */
    override fun onSessionEnded(
        session: Session,
        error: Int
    ) {
        detachListeners(session)

    }

    /**
     * Detaching first keeps a resumed session that still holds the listeners from getting them
     * registered twice.
     */
    override fun onSessionResumed(
        session: Session,
        wasSuspended: Boolean
    ) {
        detachListeners(session)
        attachListeners(session)

    }

    override fun onSessionResumeFailed(
        session: Session,
        error: Int
    ) {
        detachListeners(session)

    }

    override fun onSessionStarted(
        session: Session,
        sessionId: String
    ) {
        attachListeners(session)

    }

    override fun onSessionStarting(session: Session) {

    }

    override fun onSessionStartFailed(
        session: Session,
        error: Int
    ) {

    }

    override fun onSessionEnding(session: Session) {

    }

    override fun onSessionResuming(
        session: Session,
        sessionId: String
    ) {

    }

    override fun onSessionSuspended(
        session: Session,
        reason: Int
    ) {
        detachListeners(session)
    }

    /**
     * Covers a session already running when the registry is created, since no start callback will
     * come for it.
     */
    override fun onCreate(owner: LifecycleOwner) {
       CastSessionHolder.getCastSession()?.let {
           detachListeners(it)
           attachListeners(it)
       }
    }

    private fun attachListeners(
        currentSession: Session
    ) {
        // The cast throws if the session is not a CastSession, and the manager listener is
        // registered for every Session type.
        val castSession = currentSession as CastSession
        val messageChannel: CastSession? = castSession
        if (null != messageChannel) {
            // A disconnected session gets no message callback until a later attach finds it
            // connected.
            if (messageChannel.isConnected()) {
                messageChannel.setMessageReceivedCallbacks(namespace, messageCallback)
            }
        }
        castSession.addCastListener(sessionListener)
        val remoteMediaClient: RemoteMediaClient? = castSession.remoteMediaClient
        if (null != remoteMediaClient) {
            // Progress updates are requested every 5000 ms.
            remoteMediaClient.addProgressListener(
                remoteClientListener, 5000
            )
            remoteMediaClient.registerCallback(
                remoteClientCallback
            )
        }
    }

    private fun detachListeners(
        currentSession: Session
    ) {
        val castSession = currentSession as CastSession
        // The namespace message callback is not touched here; only attach sets it.
        castSession.removeCastListener(sessionListener)
        val remoteMediaClient: RemoteMediaClient? = castSession.remoteMediaClient
        if (null != remoteMediaClient) {
            remoteMediaClient.removeProgressListener(remoteClientListener)
            remoteMediaClient.unregisterCallback(remoteClientCallback)
        }
    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Detaches from the current session before leaving the registry, so the helpers stop
        // receiving Cast callbacks.
        CastSessionHolder.getCastSession()?.let {
            detachListeners(it)
        }
        owner.lifecycle.removeObserver(this)
    }

}
