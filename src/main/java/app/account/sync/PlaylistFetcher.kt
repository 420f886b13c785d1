package app.account.sync

import android.content.Context
import cyridor.apps.exceptions.videobuster.de.FuelPlaylistInfoException
import cyridor.apps.exceptions.videobuster.de.UnknownTodoException
import cyridor.apps.videobuster.de.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.account.sync.AppContext.isReady
import app.account.sync.AppContext.sendEvent
import app.errors.ErrorReporter.report as reportError
import app.network.FuelState.playlistRequest
import app.storage.DebugUtils as ResponseDeserializer
import app.storage.DebugUtils.Companion.getActiveAccount as loadActiveAccount
import app.storage.DebugUtils.Companion.savePlaylist
import com.github.kittinunf.fuel.coroutines.awaitResponseResult
import cyridor.apps.dataclasses.videobuster.de.DataPlaylist

class PlaylistFetcher(private val context: Context) : suspend () -> Unit {

    override suspend operator fun invoke() {
        val activeAccount = loadActiveAccount(context)
        try {
            val request = playlistRequest(activeAccount.authToken)
            // A null request means none could be built: the user is told the connection is missing
            // and nothing is saved
            if (request == null) {
                sendEvent(R.string.missing_connection)
                return
            }
            val result = withContext(Dispatchers.IO) {
                request.awaitResponseResult(ResponseDeserializer(4))
            }
            // third carries either a playlist or an error; a playlist is saved under index 0, and
            // with neither an unknown error is reported
            val playlist = result.third.component1() as DataPlaylist?
            val error = result.third.component2()
            if (playlist != null) {
                savePlaylist(context, playlist, 0)
                isReady = true
            } else if (error != null) {
                reportError(FuelPlaylistInfoException(error))
            } else {
                reportError(UnknownTodoException())
            }
        } catch (e: Exception) {
            reportError(e)
            isReady = true
        }
    }
}
