/*
 * Loads the playlist of a freshly saved account and is launched by AccountLoginTask: it requests
 * the playlist with the login's token on the IO dispatcher and stores the answer. Without a
 * request it shows missing_connection, and a failed answer is only reported. Unlike the login
 * task, it changes no batch counter.
 */
package app.account.sync

import android.content.Context

import app.errors.ErrorReporter
import app.network.FuelState
import app.storage.AppStorage
import app.parser.ResponseDeserializer

import cyridor.apps.dataclasses.videobuster.de.DataAccount
import cyridor.apps.dataclasses.videobuster.de.DataLogin
import cyridor.apps.exceptions.videobuster.de.FuelPlaylistInfoException
import cyridor.apps.exceptions.videobuster.de.UnknownTodoException
import cyridor.apps.videobuster.de.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PlaylistLoadTask(
    private val data: DataLogin, private val appContext: Context,
    private val account: DataAccount
) : suspend () -> Unit {

    override suspend fun invoke() {

        val request = FuelState.playlistRequest(data.authToken)

        if (request == null) {
            AppContext.showMessage(R.string.missing_connection)
            return
        }

        val deserializer = ResponseDeserializer(4)

        // withContext suspends until the request finishes on the IO dispatcher; third is the
        // Result, whose component1 and component2 give the playlist or the error, with the other
        // one null.
        val result =
            withContext(Dispatchers.IO) { PlaylistRequestLambda(request, deserializer).invoke(this) }.third

        val playlist = result.component1()
        val error = result.component2()

        if (playlist != null) {
            // The playlist is stored under the owning account's idnr, taken from account rather
            // than from the login data.
            AppStorage.savePlaylist(appContext, playlist, account.idnr)
        } else if (error != null) {
            ErrorReporter.report(FuelPlaylistInfoException(error))
        } else {
            ErrorReporter.report(UnknownTodoException())
        }
    }
}
