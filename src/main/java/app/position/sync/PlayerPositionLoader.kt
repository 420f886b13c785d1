/*
 * Loads the saved player position and hands it to the player view model. It then marks the model
 * as ready, so the player can go on whether or not the load succeeded.
 */
package app.position.sync

import cyridor.apps.dataclasses.videobuster.de.DataGetPlayerPosition
import cyridor.apps.exceptions.videobuster.de.FuelPlayerPosException
import cyridor.apps.exceptions.videobuster.de.UnknownTodoException
import cyridor.apps.videobuster.de.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.errors.ErrorReporter
import app.parser.ResponseDeserializer
import com.github.kittinunf.fuel.coroutines.awaitResponseResult
import app.account.sync.AppContext
import app.network.FuelState

class PlayerPositionLoader(val viewModel: PlayerViewModel, val authToken: String, val items: List<Pair<String, Any?>>) {

    suspend operator fun invoke() {
        FuelState.playerPositionRequest(authToken, items)?.let { request ->
            val (value, error) = withContext(Dispatchers.IO) { request.awaitResponseResult(ResponseDeserializer(2)) }.third
            val position = value as DataGetPlayerPosition?
            if (position != null) {
                viewModel.updatePosition(position)
            } else if (error != null) {
                ErrorReporter.report(FuelPlayerPosException(error))
                // On a request error the model still gets a default position, so playback is not
                // left waiting for one.
                viewModel.updatePosition(DataGetPlayerPosition())
            } else {
                ErrorReporter.report(UnknownTodoException())
            }
            // Ready is set after the success, error and unknown cases alike, but not when no
            // request could be built.
            viewModel.readyState.setValue(true)
        } ?: AppContext.showMessage(R.string.missing_connection)
    }

}
