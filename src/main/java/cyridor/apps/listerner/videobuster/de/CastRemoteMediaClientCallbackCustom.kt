package cyridor.apps.listerner.videobuster.de

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import castmedia.Callback
import com.google.android.gms.cast.MediaError
import common.BrandEntry
import app.account.sync.AppContext
import app.account.sync.CastSessionHolder
import cyridor.apps.exceptions.videobuster.de.UnknownTodoException
import cyridor.apps.videobuster.de.R
import org.json.JSONObject
import reporting.ErrorReporter2

/**
 * Cast media callback that sends a "stream" target message on every status update and mirrors the
 * remote player state into AppContext.
 */
class CastRemoteMediaClientCallbackCustom(
    stateListenerLifecycle: LifecycleRegistry
) : Callback(),
    DefaultLifecycleObserver {
    init {
        stateListenerLifecycle.a(this)
    }

    override fun b() {

    }

    override fun d() {


    }

    override fun f() {


    }

    override fun c(error: MediaError) {


    }

    override fun i() {
        // A send failure is reported but does not stop the player-state update that follows.
        try {
            val ctx = AppContext.context()
                CastSessionHolder.currentSession()?.e(ctx.getString(R.string.player_cast_namespace), JSONObject(ErrorReporter2.mapOf(
                    BrandEntry(
                        "target",
                        "stream"
                    )))
                    .toString())
        }catch (e: Exception){
            ErrorReporter2.report(UnknownTodoException())
        }
        val remote = CastSessionHolder.remoteMediaClient()
        if (remote!=null){

            // The state is read twice, so the value published and the value switched on can differ
            // if it changes in between.
            AppContext.remotePlayerState.h(remote.h())
            when(remote.h()){
                0 -> {

                }
                1 -> {

                }
                // States 2, 3 and 4 clear castActive; states 0, 1 and 5 leave it unchanged; any
                // other value is reported.
                2 -> {
                    AppContext.castActive.h(false);

                }
                3 -> {
                    AppContext.castActive.h(false);

                }
                4 -> {
                    AppContext.castActive.h(false);

                }
                5 -> {

                }
                else -> ErrorReporter2.report(UnknownTodoException())
            }

        }
    }

    override fun g() {

    }

    override fun e() {


    }

    override fun a(owner: LifecycleOwner) {

    }

    override fun h(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Removes itself on destroy so the registry no longer holds this callback.
        owner.lifecycle.b(this)
    }

    override fun t(owner: LifecycleOwner) {

    }

}
