/*
 * Sends the current playback data to the player-position endpoint and reads the reply as plain
 * text. The reply is then discarded, so a failed save is neither shown nor reported.
 */
package app.position.sync

import com.github.kittinunf.fuel.core.deserializers.StringDeserializer
import cyridor.apps.videobuster.de.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.account.sync.AppContext
import app.network.FuelState
import com.github.kittinunf.fuel.coroutines.awaitResponse

class PlayerPositionSaver(val viewModel: PlayerViewModel) {

    suspend operator fun invoke() {
        // The same request builder as the loader is used here, fed with the view model's auth
        // token and its playback data turned into a list.
        FuelState.playerPositionRequest(viewModel.playbackData.authToken, viewModel.playbackData.toMutableList())?.let { request ->
            withContext(Dispatchers.IO) { request.awaitResponse(StringDeserializer()) }
        } ?: AppContext.showMessage(R.string.missing_connection)
    }
}
