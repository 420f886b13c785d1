/*
 * Runs one ping request against a brand's host and records the round trip read from the response
 * headers into the shared SpeedtestState. Each sample goes to pingList, and its milliseconds are
 * added to the brand's entry in pingResults with counter incremented. The call that brings
 * pingsDone to pingCount replaces each brand's sum with its rounded mean and copies ms and host
 * into listResults. Alongside downloadTask, whichever finishes last triggers onFinished and sets
 * testFinished.
 */
package app.model

import app.account.sync.AppContext
import app.network.FuelState
import app.errors.ErrorReporter
import cyridor.apps.exceptions.videobuster.de.FuelMissingResponseHeaderException
import cyridor.apps.exceptions.videobuster.de.UnkownSpeedtestException
import cyridor.apps.videobuster.de.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.github.kittinunf.fuel.core.deserializers.StringDeserializer
import java.util.NoSuchElementException
import kotlin.math.roundToInt

suspend fun pingTask(brandEntry: Map.Entry<String, String>, state: SpeedtestState) {
    //########## PING ############
    val pingBaseUrl = brandEntry.value.run {
        if (!contains("/")) this
        else substring(0, indexOf("/"))
    }
    val pingUrl = if (FuelState.isOnline())
        FuelState.fileRequest(pingBaseUrl, "ping.bin")
    else null

    if (pingUrl == null) {
        AppContext.showMessage(R.string.missing_connection)
        return
    }
    val res = withContext(Dispatchers.IO) {
        pingRequest(pingUrl, converter = StringDeserializer(Charsets.UTF_8))
    }.second

    state.progress.value = state.progress.value?.plus(1)

    val ping = Ping()
    val resHeaders = res.headers
    ping.status = res.responseMessage
    res.url.host?.let { ping.host = it }
    try {
        // A missing header is reported and ms keeps the value a new Ping starts with; unlike the
        // download path no fallback value is set.
        val timeRec = resHeaders["X-Android-Received-Millis"].last().toLong()
        val timeSent = resHeaders["X-Android-Sent-Millis"].last().toLong()
        if (timeRec > 0 && timeSent > 0)
            ping.ms = (timeRec - timeSent).toInt()
    } catch (exception: NoSuchElementException) {
        ErrorReporter.report(FuelMissingResponseHeaderException("Speedtest Ping"))
    } catch (exception: Exception) {
        ErrorReporter.report(UnkownSpeedtestException(exception))
    }
    state.pingList.add(Pair(brandEntry.key, ping))
    val existingPing = state.pingResults[brandEntry.key]
    if (existingPing != null) {
        existingPing.ms += ping.ms
        existingPing.counter++
    } else {
        // The first sample object itself becomes the brand's running total.
        state.pingResults[brandEntry.key] = ping
    }
    state.pingsDone++

    if (state.pingsDone >= state.pingCount) {
        for ((brand, ping) in state.pingResults) {
            // Example: pings summing 90 ms with counter 3 give 30; roundToInt rounds halves up, so
            // a mean of 20.5 becomes 21.
            ping.ms = (1.0f * ping.ms / ping.counter).roundToInt() //mittelwert aus allen pingtimes
            val toResult = state.listResults[brand]
            if (toResult != null) {
                toResult.ms = ping.ms
                toResult.host = ping.host
            } else {
                state.listResults[brand] = DataSpeedtestResult().apply {
                    ms = ping.ms
                    host = ping.host
                }
            }
        }
        state.pingFinished = true
    }
    if (state.pingFinished && state.downloadFinished) {
        state.onFinished()
        state.testFinished.value = true
    }
}
