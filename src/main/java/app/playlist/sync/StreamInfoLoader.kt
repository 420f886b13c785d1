package app.playlist.sync

import cyridor.apps.dataclasses.videobuster.de.DataAccount
import cyridor.apps.dataclasses.videobuster.de.DataStreamInfo
import cyridor.apps.dataclasses.videobuster.de.DataTitle
import cyridor.apps.exceptions.videobuster.de.FuelStreamInfoException
import cyridor.apps.exceptions.videobuster.de.UnknownTodoException
import cyridor.apps.videobuster.de.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import l9.ErrorReporter
import m7.DebugUtils
import app.account.sync.AppContext
import r9.e
import t8.FuelState

class StreamInfoLoader(
    val account: DataAccount, val title: DataTitle, val viewModel: NavigationHandler) {

    suspend operator fun invoke() {
        // The stream id is read from the title's "idnr" entry through getInt and sent as text.
        FuelState.streamInfoRequest(account.authToken, title.getInt(title.stream["idnr"]).toString())?.let { r ->
            val (value, error) = withContext(Dispatchers.IO) { e(r, DebugUtils(5)) }.third
            val p = value as DataStreamInfo?
            if (p != null) {
                // Appends to any earlier message; if none was set, the map lookup gives null and
                // the text starts with "null".
                AppContext.debugParams.put("message", AppContext.debugParams["message"] + " manuell:")
                AppContext.debugParams.put("stream_idnr", p.idnr.toString())
                // Reset runs before show so that no earlier result stays on screen; without a
                // speed test only a toast appears.
                viewModel.speedtest.value?.reset()
                viewModel.speedtest.value?.let { st ->
                    st.show(p)
                } ?: AppContext.showToast(R.string.missing_connection)
            } else if (error != null) {
                AppContext.showToast(R.string.error_counter_04)
                ErrorReporter.report(FuelStreamInfoException(error))
            } else {
                ErrorReporter.report(UnknownTodoException())
            }
        }  ?: AppContext.showToast(R.string.missing_connection)
    }
}
