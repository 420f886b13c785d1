/*
 * Fetches the playlist for the active account, stores it at index 0 and sets the shared isReady
 * flag. Being a suspend () -> Unit, it can be handed to any code that takes such an action.
 */
package app.account.sync

import android.content.Context
import cyridor.apps.exceptions.videobuster.de.FuelPlaylistInfoException
import cyridor.apps.exceptions.videobuster.de.UnknownTodoException
import cyridor.apps.videobuster.de.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.account.sync.AppContext.isReady
import app.errors.ErrorReporter
import app.network.FuelState
import app.parser.ResponseDeserializer
import app.storage.AppStorage
import com.github.kittinunf.fuel.coroutines.awaitResponseResult
import cyridor.apps.dataclasses.videobuster.de.DataPlaylist

class PlaylistFetcher(private val context: Context) : suspend () -> Unit {

    override suspend operator fun invoke() {
        val activeAccount = AppStorage.getActiveAccount(context)
        try {
            val request = FuelState.playlistRequest(activeAccount.authToken)
            // Without a request the user sees a missing-connection message and isReady is left
            // unchanged.
            if (request == null) {
                AppContext.showMessage(R.string.missing_connection)
                return
            }
            val result = withContext(Dispatchers.IO) {
                request.awaitResponseResult(ResponseDeserializer(4))
            }
            // The result holds either a value or an error; only a stored playlist sets isReady, a
            // reported error leaves it as it was, and a thrown exception below sets it anyway.
            val playlist = result.third.component1() as DataPlaylist?
            val error = result.third.component2()
            if (playlist != null) {
                AppStorage.savePlaylist(context, playlist, 0)
                isReady = true
            } else if (error != null) {
                ErrorReporter.report(FuelPlaylistInfoException(error))
            } else {
                ErrorReporter.report(UnknownTodoException())
            }
        } catch (e: Exception) {
            ErrorReporter.report(e)
            isReady = true
        }
    }
}
