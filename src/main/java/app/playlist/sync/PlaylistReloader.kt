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
import app.storage.DebugUtils
import com.github.kittinunf.fuel.coroutines.awaitResponseResult
import app.model.DataSnackbar
import app.account.sync.AppContext
import app.network.FuelState

class PlaylistReloader(val context: Context, val viewModel: PlaylistViewModel) {

    suspend operator fun invoke() {
        val d = DebugUtils.getActiveAccount(context)
        // Without a stored account nothing happens at all, not even a toast.
        if (!d.isEmpty)
            try {
                FuelState.playlistRequest(d.authToken)?.let {r ->
                    AppContext.sendEvent(R.string.playlist_reload)
                    // The reload toast appears before the network call, so it shows even if the
                    // call then fails.
                    val (value, error) = withContext(Dispatchers.IO) { r.awaitResponseResult(DebugUtils(4)) }.third
                    val response = value as DataPlaylist?
                    if (response != null) {
                        val msg = context.resources.getQuantityString(R.plurals.playlist_reload_ready, response.list.size,
                            response.list.size)
                        AppContext.pendingLogin.postValue(DataSnackbar(msg))
                        // Saved before the view model is updated, so the stored copy and the
                        // displayed playlist come from the same response.
                        DebugUtils.savePlaylist(context, response, 0)
                        viewModel.playlist.setValue(response)
                    } else if (error != null) {
                        val es = String(error.errorData, charset("UTF-8"))
                        FuelState.moshi.adapter<DataResponeErrorResult>(
                            DataResponeErrorResult::class.java).fromJson(es)?.let {
                            // A parsed server error is rethrown so the catch below shows the
                            // reload error toast and reports it.
                            throw Exception(it.toString())
                        } ?: AppContext.sendEvent(R.string.missing_connection)
                    } else {
                        ErrorReporter.report(UnknownTodoException())
                    }
                }  ?: AppContext.sendEvent(R.string.missing_connection)
            } catch (e: Exception) {
                AppContext.sendEvent(R.string.playlist_reload_error)
                ErrorReporter.report(FuelPlaylistInfoException(e))
            }
    }

}
