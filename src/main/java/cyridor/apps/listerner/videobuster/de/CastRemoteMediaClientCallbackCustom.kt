/*
 * Reacts to status updates from a Cast remote media client: each update sends a small JSON message
 * to the receiver on the app's cast namespace, then copies the remote player state into
 * AppContext.remotePlayerState and clears AppContext.castActive for some states.
 * CastSessionMangerListenerCustom registers it with the client, and it removes itself from its
 * lifecycle on destroy; every other callback is empty.
 */
package cyridor.apps.listerner.videobuster.de

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.cast.MediaError
import app.account.sync.AppContext
import app.account.sync.CastSessionHolder
import cyridor.apps.exceptions.videobuster.de.UnknownTodoException
import cyridor.apps.videobuster.de.R
import org.json.JSONObject
import app.errors.ErrorReporter

class CastRemoteMediaClientCallbackCustom(
    stateListenerLifecycle: LifecycleRegistry
) : RemoteMediaClient.Callback(),
    DefaultLifecycleObserver {
    init {
        stateListenerLifecycle.addObserver(this)
    }

    override fun onMetadataUpdated() {

    }

    override fun onQueueStatusUpdated() {


    }

    override fun onPreloadStatusUpdated() {


    }

    override fun onMediaError(error: MediaError) {


    }

    override fun onStatusUpdated() {
        try {
            val ctx = AppContext.getApplication()
                // The message body is {"target":"stream"}; with no current cast session nothing is
                // sent.
                CastSessionHolder.getCastSession()?.sendMessage(ctx.getString(R.string.player_cast_namespace), JSONObject(mapOf(
                    Pair(
                        "target",
                        "stream"
                    )))
                    .toString())
        }catch (e: Exception){
            // Any failure is reported as an UnknownTodoException without the caught exception, and
            // the state update below still runs.
            ErrorReporter.report(UnknownTodoException())
        }
        val remote = CastSessionHolder.getRemoteMediaClient()
        if (remote!=null){

            // Published before the branch, so every state value reaches remotePlayerState, even
            // ones reported as unknown.
            AppContext.remotePlayerState.value = remote.playerState
            // States 2, 3 and 4 set castActive to false; 0, 1 and 5 change nothing more; any other
            // value is reported.
            when(remote.playerState){
                0 -> {

                }
                1 -> {

                }
                2 -> {
                    AppContext.castActive.value = false;

                }
                3 -> {
                    AppContext.castActive.value = false;

                }
                4 -> {
                    AppContext.castActive.value = false;

                }
                5 -> {

                }
                else -> ErrorReporter.report(UnknownTodoException())
            }

        }
    }

    override fun onSendingRemoteMediaRequest() {

    }

    override fun onAdBreakStatusUpdated() {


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

    override fun onPause(owner: LifecycleOwner) {

    }

}
