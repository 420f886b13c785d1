/*
 * Reloads the active account's playlist from the server and pushes it to storage, a snackbar and
 * the view model. Once the request has been built, progress and failures are shown through
 * AppContext messages. Failures are also sent to ErrorReporter. Nothing happens without an active
 * account. A parsed server error body is rethrown as an exception so that it ends in the same
 * catch block as transport or parsing failures.
 */
package app.playlist.sync

import android.content.Context
import cyridor.apps.dataclasses.videobuster.de.DataPlaylist
import cyridor.apps.dataclasses.videobuster.de.DataResponeErrorResult
import cyridor.apps.exceptions.videobuster.de.FuelPlaylistInfoException
import cyridor.apps.exceptions.videobuster.de.UnknownTodoException
import cyridor.apps.videobuster.de.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.errors.ErrorReporter
import app.storage.AppStorage
import app.parser.ResponseDeserializer
import com.github.kittinunf.fuel.coroutines.awaitResponseResult
import app.model.DataSnackbar
import app.account.sync.AppContext
import app.network.FuelState

class PlaylistReloader(val context: Context, val viewModel: PlaylistViewModel) {

    suspend operator fun invoke() {
        val account = AppStorage.getActiveAccount(context)
        // An empty account means nobody is signed in, so no request is sent and no message is
        // shown.
        if (!account.isEmpty)
            try {
                // A null request from FuelState falls through to the missing-connection message at
                // the end of the chain.
                FuelState.playlistRequest(account.authToken)?.let { request ->
                    AppContext.showMessage(R.string.playlist_reload)
                    // The call runs on the IO dispatcher, and only the third element, the Result,
                    // is kept and split into its value and its error.
                    val (value, error) = withContext(Dispatchers.IO) { request.awaitResponseResult(ResponseDeserializer(4)) }.third
                    val response = value as DataPlaylist?
                    if (response != null) {
                        // The list size is passed twice: once to pick the plural form and once as
                        // the format argument, so 3 items gives the "3 …" plural text.
                        val msg = context.resources.getQuantityString(R.plurals.playlist_reload_ready, response.list.size,
                            response.list.size)
                        AppContext.snackbarMessage.postValue(DataSnackbar(msg))
                        AppStorage.savePlaylist(context, response, 0)
                        viewModel.playlist.setValue(response)
                    } else if (error != null) {
                        // The error body is decoded as UTF-8 and parsed as an error result. If
                        // parsing succeeds, the throw leads to the reload-error message and a
                        // report. If it yields null, only the missing-connection message is shown.
                        val errorBody = String(error.errorData, charset("UTF-8"))
                        FuelState.moshi.adapter<DataResponeErrorResult>(
                            DataResponeErrorResult::class.java).fromJson(errorBody)?.let {
                            throw Exception(it.toString())
                        } ?: AppContext.showMessage(R.string.missing_connection)
                    } else {
                        ErrorReporter.report(UnknownTodoException())
                    }
                }  ?: AppContext.showMessage(R.string.missing_connection)
            } catch (e: Exception) {
                AppContext.showMessage(R.string.playlist_reload_error)
                ErrorReporter.report(FuelPlaylistInfoException(e))
            }
    }

}
