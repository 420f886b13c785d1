/*
 * Loads the stream info for a cast session. It builds a request from the view model's auth token
 * and stream number, and runs it on the IO dispatcher through StreamInfoFetch. It then either
 * stores the result and calls onStreamInfoLoaded with true, or shows a message and reports the
 * error.
 */
package app.playlist.sync

import app.account.sync.AppContext
import app.network.FuelState
import app.errors.ErrorReporter
import app.parser.ResponseDeserializer
import cyridor.apps.dataclasses.videobuster.de.DataStreamInfo
import cyridor.apps.exceptions.videobuster.de.FuelStreamInfoException
import cyridor.apps.exceptions.videobuster.de.UnknownTodoException
import cyridor.apps.videobuster.de.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Lädt StreamInfo und setzt den folgenden Ablauf in Gang.
 */
class CastStreamInfoLoader(private val vm: PlayerViewModel) {
    suspend fun run() {
        // Schritt 1: Stream-Info-Request erzeugen.
        val streamInfoRequest = FuelState.streamInfoRequest(
            vm.auth.authToken,
            vm.streamRequest.streamIdnr.toString()
        ) ?: run {
            AppContext.showMessage(R.string.missing_connection)
            // Without a request nothing is fetched, and onStreamInfoLoaded is never called.
            return
        }

        val (value, error) = withContext(Dispatchers.IO) {
            StreamInfoFetch(streamInfoRequest, ResponseDeserializer(5)).run()
        }

        if (value != null) {
            // The cast throws if the deserializer yields another type, and nothing here catches
            // it.
            vm.streamInfo = value as DataStreamInfo
            PlayerViewModel.onStreamInfoLoaded(vm, true)
        } else if (error != null) {
            // Errors here show error_counter_01 and are reported, instead of going to
            // loadError.
            AppContext.showMessage(R.string.error_counter_01)
            ErrorReporter.report(FuelStreamInfoException(error))
        } else {
            // With neither a value nor an error, only a report is made, with no user message.
            ErrorReporter.report(UnknownTodoException(),)
        }
    }
}
