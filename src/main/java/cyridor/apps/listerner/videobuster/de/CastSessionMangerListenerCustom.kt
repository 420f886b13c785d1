package cyridor.apps.listerner.videobuster.de

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import castapi.MessageChannel
import castframework.CastSession
import castframework.Session
import castframework.SessionManagerListener
import castmedia.RemoteMediaClient
import checks.SdkChecks
import app.account.sync.CastSessionHolder

/**
 * Owns the four cast helper listeners and moves them onto and off the current cast session as the
 * session starts, resumes, suspends or ends.
 */
class CastSessionMangerListenerCustom(
    stateListenerlifecycle: LifecycleRegistry,
    private val namespace: String
) : SessionManagerListener,
    DefaultLifecycleObserver {

    init {
        stateListenerlifecycle.a(this)
    }

    /**
     * These helpers are built after the init block, but they only read the constructor parameter,
     * so that ordering is harmless.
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


    override fun onSessionEnded(
        session: Session,
        error: Int
    ) {
        detachListeners(session)

    }

    override fun onSessionResumed(
        session: Session,
        wasSuspended: Boolean
    ) {
        // Detaching first keeps the listeners from being added twice when a session resumes after
        // having been attached already.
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
     * On create, an existing session is re-wired in the same detach-then-attach order, so a
     * repeated create adds no duplicates.
     */
    override fun a(owner: LifecycleOwner) {
       CastSessionHolder.currentSession()?.let {
           detachListeners(it)
           attachListeners(it)
       }
    }

    private fun attachListeners(
        currentSession: Session
    ) {
        // Any session that is not a CastSession throws ClassCastException.
        val castSession = currentSession as CastSession
        SdkChecks.ensureInitialized()
        val messageChannel: MessageChannel? = castSession.i
        if (null != messageChannel) {
            // The message callback is set only when the channel is already connected; a channel
            // that connects later stays without one until the next attach.
            if (messageChannel.isConnected()) {
                messageChannel.setMessageCallback(namespace, messageCallback)
            }
        }
        SdkChecks.ensureInitialized()
        castSession.d.add(sessionListener)
        SdkChecks.ensureInitialized()
        val remoteMediaClient: RemoteMediaClient? = castSession.j
        if (null != remoteMediaClient) {
            // Progress updates are requested at a 5000 ms interval.
            remoteMediaClient.a(
                remoteClientListener, 5000
            )
            SdkChecks.ensureInitialized()
            remoteMediaClient.s.add(
                remoteClientCallback
            )
        }
    }

    private fun detachListeners(
        currentSession: Session
    ) {
        // The message callback is not cleared here, so it stays on the channel after detach.
        val castSession = currentSession as CastSession
        SdkChecks.ensureInitialized()
        castSession.d.remove(sessionListener)
        SdkChecks.ensureInitialized()
        val remoteMediaClient: RemoteMediaClient? = castSession.j
        if (null != remoteMediaClient) {
            remoteMediaClient.t(remoteClientListener)
            SdkChecks.ensureInitialized()
            remoteMediaClient.s.remove(remoteClientCallback)
        }
    }

    override fun h(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun t(owner: LifecycleOwner) {

    }

    /**
     * Detaches from the live session before unregistering, so the shared helpers stop receiving
     * session events.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        CastSessionHolder.currentSession()?.let {
            detachListeners(it)
        }
        owner.lifecycle.b(this)
    }

}
