package app.position.sync

import com.github.kittinunf.fuel.core.deserializers.StringDeserializer
import cyridor.apps.videobuster.de.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.account.sync.AppContext
import app.network.FuelState
import com.github.kittinunf.fuel.coroutines.awaitResponse

class PlayerPositionAuthLoader(val view: PlayerViewModel) {

    suspend operator fun invoke() {
        // Sends the current state's items; the response is deserialized as a plain string and then
        // dropped.
        FuelState.playerPositionRequest(view.playbackData.authToken, view.playbackData.toMutableList())?.let {r ->
            withContext(Dispatchers.IO) { r.awaitResponse(StringDeserializer()) }
        } ?: AppContext.sendEvent(R.string.missing_connection)
    }
}
