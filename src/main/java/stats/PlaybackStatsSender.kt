/*
 * Sends one statistics sample to the stats endpoint as a suspending function value. It records the
 * JSON on the runnable first and then checks the setting. It builds the request with the active
 * account's token and awaits the response on the IO dispatcher.
 */
package stats

import app.account.sync.AppContext
import app.network.FuelState
import app.storage.AppStorage
import com.github.kittinunf.fuel.coroutines.awaitResponse
import com.github.kittinunf.fuel.core.deserializers.StringDeserializer
import cyridor.apps.runnable.videobuster.de.SendPlayerStatsRunnable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends one sample of playback statistics (JSON) for the active account, if the user allows
 * playback statistics in the settings.
 */
class PlaybackStatsSender(private val runnable: SendPlayerStatsRunnable, private val json: String) : suspend () -> Unit {
    override suspend fun invoke() {
        // This is stored before the setting is checked, so the runnable keeps the sample even when
        // nothing is sent.
        runnable.statsJson = json
        val context = AppContext.getApplication()
        // A missing setting reads as true, so statistics are sent until the user turns them off.
        if (!androidx.preference.PreferenceManager.getDefaultSharedPreferences(context).getBoolean("settingsVodStats", true)) return
        // When createRequest gives null, nothing is sent and the call returns quietly.
        val request = FuelState.createRequest("api/v1/stats", AppStorage.getActiveAccount(context).authToken, listOf("stats" to json)) ?: return
        // The response is awaited but its content is not examined.
        withContext(Dispatchers.IO) { request.awaitResponse(StringDeserializer()) }
    }
}
