package app.account.sync

import android.content.Context

import app.errors.ErrorReporter
import app.network.FuelState
import app.storage.DebugUtils

import cyridor.apps.dataclasses.videobuster.de.DataAccount
import cyridor.apps.dataclasses.videobuster.de.DataLogin
import cyridor.apps.exceptions.videobuster.de.FuelPlaylistInfoException
import cyridor.apps.exceptions.videobuster.de.UnknownTodoException
import cyridor.apps.videobuster.de.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PlaylistLoadTask(
    private val data: DataLogin, private val appContext: Context,
    private val playlistChain: DataAccount
) : suspend () -> Unit {

    override suspend fun invoke() {

        // A null client means no connection; the user is told and nothing is saved.
        val client = FuelState.playlistRequest(data.authToken)

        if (client == null) {
            AppContext.sendEvent(R.string.missing_connection)
            return
        }

        val request = DebugUtils(4)

        // The request runs on the IO dispatcher; only the third element of the returned value is
        // used.
        val result =
            withContext(Dispatchers.IO) { PlaylistRequestLambda(client, request).invoke(this) }.third

        val playlist = result.component1()
        val error = result.component2()

        if (playlist != null) {
            // The playlist is stored under the owning account's idnr, taken from playlistChain
            // rather than from the login data.
            DebugUtils.savePlaylist(appContext, playlist, playlistChain.idnr)
        } else if (error != null) {
            ErrorReporter.report(FuelPlaylistInfoException(error))
        } else {
            ErrorReporter.report(UnknownTodoException())
        }
    }
}
