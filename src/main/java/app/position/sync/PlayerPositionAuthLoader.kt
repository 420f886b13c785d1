package app.position.sync

import com.github.kittinunf.fuel.core.deserializers.StringDeserializer
import cyridor.apps.videobuster.de.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.account.sync.AppContext
import r9.d
import t8.FuelState

class PlayerPositionAuthLoader(val view: PlayerViewModel) {

    suspend operator fun invoke() {
        // Sends the current state's items; the response is deserialized as a plain string and then
        // dropped.
        FuelState.playerPositionRequest(view.state().authToken, view.state().toMutableList())?.let {r ->
            withContext(Dispatchers.IO) { d(r, StringDeserializer()) }
        } ?: AppContext.showToast(R.string.missing_connection)
    }
}
