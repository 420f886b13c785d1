package app.playlist.sync

import app.account.sync.AppContext

/**
 * Startet den Speedtest für den aktuellen Stream.
 */
class SpeedtestStarter(private val viewModel: PlayerViewModel) {
    suspend fun run() {
        val streamInfo = viewModel.streamInfo

        // Schritt 1: Speedtest-State zurücksetzen und Listener setzen.
        val speedtest = viewModel.speedtest
        // The reset precedes start, so the run begins from a cleared state.
        speedtest.reset()
        // observeForever binds these observers to no lifecycle, so they stay attached until
        // removed.
        speedtest.finished.observeForever(viewModel.speedtestObserver)
        viewModel.streamObservable.observeForever(viewModel.readyObserver)

        // Schritt 2: Logparameter erweitern und Speedtest starten.
        val logParams = AppContext.logParamsCopy
        // If "message" is absent, the nullable concatenation gives "null auto:".
        logParams["message"] = logParams["message"].toString() + " auto:"
        logParams["stream_idnr"] = streamInfo.idnr.toString()
        // Started only once both observers are attached, so its result reaches them.
        speedtest.start(streamInfo)
    }
}
