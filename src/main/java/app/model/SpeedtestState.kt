package app.model

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import app.network.FuelState
import com.squareup.moshi.Types
import app.account.sync.launch
import app.account.sync.AppContext
import app.storage.AppStorage
import cyridor.apps.dataclasses.videobuster.de.DataStreamInfo
import kotlin.jvm.internal.Ref

/**
 * One speed test: pings and downloads against each streaming host of a stream, their raw
 * samples, the averaged result per host, and how far the test got.
 */
class SpeedtestState {
    /** Requests done so far, out of maxCount. */
    @JvmField
    val progress = MutableLiveData(0)

    @JvmField
    val testFinished = MutableLiveData(false)

    /** testFinished and progress under the names the speed-test screen reads. */
    @JvmField
    val finished = testFinished

    @JvmField
    val currentCount = progress

    @JvmField
    val resultItems = MutableLiveData<List<DataSpeedtestResult>>(emptyList())

    val pingList = mutableListOf<Pair<String, Ping>>()
    val speedList = mutableListOf<Pair<String, Speed>>()
    val pingResults = LinkedHashMap<String, Ping>()
    val speedResults = LinkedHashMap<String, Speed>()
    val listResults = LinkedHashMap<String, DataSpeedtestResult>()

    /** The finished test's rows, one per host. */
    @JvmField
    val results = listResults
    var pingCount = 0
    var pingsDone = 0
    var downloadCount = 0
    var downloadsDone = 0
    var pingFinished = false
    var downloadFinished = false

    /** Requests the test makes, pings and downloads. */
    @JvmField
    var maxCount = 0

    /**
     * Returns every counter, list and flag to its starting value, so the same instance can run
     * another test.
     */
    fun reset() {
        progress.value = 0
        testFinished.value = false
        pingList.clear()
        speedList.clear()
        pingResults.clear()
        speedResults.clear()
        listResults.clear()
        pingCount = 0
        pingsDone = 0
        downloadCount = 0
        downloadsDone = 0
        pingFinished = false
        downloadFinished = false
        maxCount = 0
    }

    /** Pings each host of the stream and downloads a test file from it, [ROUNDS] times each. */
    fun start(streamInfo: DataStreamInfo) {
        val hosts = streamInfo.hosts.entries.associate { it.key.toString() to it.value.toString() }
        // A stream without hosts finishes at once. Both phases are marked done and the empty rows
        // are logged before finished turns true.
        if (hosts.isEmpty()) {
            pingFinished = true
            downloadFinished = true
            onFinished()
            testFinished.value = true
            return
        }
        // Each host is pinged and downloaded ROUNDS times. With 3 hosts that is 6 pings plus 6
        // downloads, so maxCount is 12.
        pingCount = hosts.size * ROUNDS
        downloadCount = hosts.size * ROUNDS
        maxCount = pingCount + downloadCount
        repeat(ROUNDS) {
            for (host in hosts.entries) {
                // A host with no URL gets an empty mpd string rather than null.
                val mpd = Ref.ObjectRef<String>().apply { element = streamInfo.urls[host.key]?.toString() ?: "" }
                launch("speedtest ping ${host.key}") { pingTask(host, this) }
                launch("speedtest download ${host.key}") { downloadTask(host, this, mpd) }
            }
        }
    }

    /** Shows the rows and uploads them in the log's message for the active account. */
    fun onFinished() {
        resultItems.value = listResults.values.toList()
        AppContext.logParamsCopy["message"] = AppContext.logParamsCopy["message"].toString() + " " + rowsJson()
        val account = AppStorage.getActiveAccount(AppContext.getApplication())
        launch("speedtest log") { sendLogTask(account) }
    }

    /** Keeps the rows in the results store. */
    fun updateList(store: SharedPreferences) {
        // The rows replace whatever was stored under "results" before. apply() writes in the
        // background.
        store.edit().putString("results", rowsJson()).apply()
    }

    private fun rowsJson(): String {
        val rows = Types.newParameterizedType(List::class.java, DataSpeedtestResult::class.java)
        // Rows come out in host insertion order, since listResults is a LinkedHashMap.
        return FuelState.moshi.adapter<List<DataSpeedtestResult>>(rows).toJson(listResults.values.toList())
    }

    companion object {
        const val ROUNDS = 2
    }
}

/** Turns a download sample into kBit/s and MBit/s. */
fun calculateSpeed(speed: Speed) {
    // A zero or negative duration leaves kBit and mBit unchanged and avoids a division by zero.
    if (speed.ms <= 0) return
    // Bytes times 8 over milliseconds gives kBit/s. For example, 500,000 bytes in 400 ms is 10,000
    // kBit/s, or 10 MBit/s.
    speed.kBit = speed.contentLength * 8f / speed.ms
    speed.mBit = speed.kBit / 1000f
}
