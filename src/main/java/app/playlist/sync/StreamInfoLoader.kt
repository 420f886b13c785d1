/*
 * Fetches stream info for one title and starts the speed-test state with it, and marks the shared
 * log parameters as a manual run. Errors and the unknown case go to ErrorReporter. A missing
 * request or a missing state shows the missing-connection message.
 */
package app.playlist.sync

import cyridor.apps.dataclasses.videobuster.de.DataAccount
import cyridor.apps.dataclasses.videobuster.de.DataStreamInfo
import cyridor.apps.dataclasses.videobuster.de.DataTitle
import cyridor.apps.exceptions.videobuster.de.FuelStreamInfoException
import cyridor.apps.exceptions.videobuster.de.UnknownTodoException
import cyridor.apps.videobuster.de.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.errors.ErrorReporter
import app.parser.ResponseDeserializer
import app.account.sync.AppContext
import com.github.kittinunf.fuel.core.response
import app.network.FuelState

class StreamInfoLoader(
    val account: DataAccount, val title: DataTitle, val viewModel: SpeedtestViewModel) {

    suspend operator fun invoke() {
        // The `!!` throws if the title's stream map has no "idnr" entry, and this method has no
        // try block to catch it.
        FuelState.streamInfoRequest(account.authToken, title.getInt(title.stream["idnr"]!!).toString())?.let { request ->
            val (value, error) = withContext(Dispatchers.IO) { request.response(ResponseDeserializer(5)) }.third
            val streamInfo = value as DataStreamInfo?
            if (streamInfo != null) {
                // The text is appended to the existing message entry; if there is no entry,
                // toString turns the null into the text "null".
                AppContext.logParamsCopy.put("message", AppContext.logParamsCopy["message"].toString() + " manuell:")
                AppContext.logParamsCopy.put("stream_idnr", streamInfo.idnr.toString())
                // The state is reset before it is started. When the state is null, both steps are
                // skipped and the missing-connection message is shown instead.
                viewModel.state.value?.reset()
                viewModel.state.value?.let { state ->
                    state.start(streamInfo)
                } ?: AppContext.showMessage(R.string.missing_connection)
            } else if (error != null) {
                AppContext.showMessage(R.string.error_counter_04)
                ErrorReporter.report(FuelStreamInfoException(error))
            } else {
                ErrorReporter.report(UnknownTodoException())
            }
        }  ?: AppContext.showMessage(R.string.missing_connection)
    }
}
