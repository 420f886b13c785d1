/*
 * Runs one speedtest download against a brand's host, reads the transfer time from the response
 * headers and folds the sample into the shared SpeedtestState. Each call adds a sample to
 * speedList and adds its bytes and milliseconds to that brand's running total in speedResults,
 * then counts itself in downloadsDone. The call that brings downloadsDone to downloadCount
 * computes speeds for all samples and totals and writes them into listResults. Because pingTask
 * updates the same state, whichever task finishes its last step sees both flags set and fires
 * onFinished and testFinished.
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
import kotlin.jvm.internal.Ref
import java.util.NoSuchElementException

suspend fun downloadTask(
    brandEntry: Map.Entry<String, String>,
    state: SpeedtestState,
    calValue: Ref.ObjectRef<String>
) {
    //############ DOWNLOAD ###########
    val downloadBaseUrl = brandEntry.value.run {
        // Keeps only the part before the first slash, so "cdn1/files" yields "cdn1"; a value
        // without a slash is used whole.
        if (!contains("/")) this
        else substring(0, indexOf("/"))
    }
    val downloadUrl = if (FuelState.isOnline())
        FuelState.fileRequest(downloadBaseUrl, "512kb.bin")
    else null

    // Offline, or a request that could not be built, ends the task before progress or any counter
    // changes.
    if (downloadUrl == null) {
        AppContext.showMessage(R.string.missing_connection)
        return
    }
    val startTime = System.currentTimeMillis()
    val downloadJob = withContext(Dispatchers.IO) {
        downloadRequest(downloadUrl, converter = StringDeserializer(Charsets.UTF_8))
    }
    val endTime = System.currentTimeMillis()

    val res = downloadJob.second
    state.progress.value = state.progress.value?.plus(1)

    // wird erst nach der Anfrage gelesen
    val mpdValue = calValue.element
    val speed = Speed()
    val resHeaders = res.headers
    speed.status = res.responseMessage
    speed.contentLength = res.contentLength
    try {
        // last() throws NoSuchElementException when a header is absent; a non-numeric value falls
        // to the second catch and leaves ms as it was.
        val timeRec = resHeaders["X-Android-Received-Millis"].last().toLong()
        val timeSent = resHeaders["X-Android-Sent-Millis"].last().toLong()
        if (timeRec > 0 && timeSent > 0)
            speed.ms = (timeRec - timeSent).toInt()
    } catch (exception: NoSuchElementException) {
        ErrorReporter.report(FuelMissingResponseHeaderException("Speedtest Download"))
        speed.ms = 255
    } catch (exception: Exception) {
        ErrorReporter.report(UnkownSpeedtestException(exception))
    }

    speed.mpd = mpdValue
    state.speedList.add(Pair(brandEntry.key, speed))
    val existingSpeed = state.speedResults[brandEntry.key]
    if (existingSpeed != null) {
        // Sums bytes and ms per brand; the kBit and mBit values come from calculateSpeed on these
        // totals.
        existingSpeed.contentLength += speed.contentLength
        existingSpeed.ms += speed.ms
        existingSpeed.counter++
    } else {
        // The brand's total starts as a copy, so the sample in speedList keeps its own values.
        state.speedResults[brandEntry.key] = Speed().apply { mpd = speed.mpd; contentLength = speed.contentLength; ms = speed.ms; status = speed.status }
    }
    state.downloadsDone++

    if (state.downloadsDone >= state.downloadCount) {
        // Only the download that completes the count reaches here, and per-sample speeds are
        // computed before the per-brand totals.
        state.speedList.forEach { calculateSpeed(it.second) }

        for ((index, entrySet) in state.speedResults.entries.withIndex()) {
            val (brand, speed) = entrySet.toPair()
            calculateSpeed(speed)

            val toResult = state.listResults[brand]
            if (toResult != null) {
                toResult.mpd = speed.mpd
                toResult.kBit = speed.kBit
                toResult.mBit = speed.mBit
            } else {
                state.listResults[brand] = DataSpeedtestResult().apply {
                    mpd = speed.mpd
                    kBit = speed.kBit
                    mBit = speed.mBit
                }
            }
            // Labels follow the iteration order of speedResults, so the first brand becomes
            // "Server 1" and every brand in speedResults gets one.
            state.listResults[brand]?.name = "Server ${index + 1}"

        }
        state.downloadFinished = true
    }
    if (state.pingFinished && state.downloadFinished) {
        state.onFinished()
        state.testFinished.value = true
    }
}
