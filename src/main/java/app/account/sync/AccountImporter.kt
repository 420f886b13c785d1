/*
 * Imports one stored member: it fetches the account for a token, saves it as active or inactive,
 * then may fetch and store that member's playlist. Each request raises the shared activity counter
 * before it starts and lowers it once on every path, failures included, so the counter is back at
 * its old value when the call ends. How long the account request took decides both whether the
 * member's old preference entry is removed and whether the playlist step runs.
 */
package app.account.sync

import android.content.Context
import android.content.SharedPreferences
import cyridor.apps.dataclasses.videobuster.de.DataAccount
import cyridor.apps.dataclasses.videobuster.de.DataPlaylist
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.errors.ErrorReporter
import app.network.FuelState
import app.parser.ResponseDeserializer
import app.storage.AppStorage
import com.github.kittinunf.fuel.coroutines.awaitResponse

/**
 * idnr is the id of the active member, and index keys both the old preference entry and the saved
 * playlist.
 */
class AccountImporter(
    private val authToken: String,
    private val idnr: Int,
    private val context: Context,
    private val preferences: SharedPreferences,
    private val index: Int
) {
    suspend operator fun invoke() {
        val activityCounter = AppContext.activityCount
        activityCounter.value = activityCounter.value?.plus(1)
        val start = System.currentTimeMillis()
        try {
            val request = FuelState.memberRequest(authToken)
            if (request != null) {
                val result = withContext(Dispatchers.IO) {
                    request.awaitResponse(ResponseDeserializer(1))
                }
                // A response of another type makes this cast throw, which lands in the catch
                // below, so the counter is still lowered.
                val account = result.third as DataAccount
                account.authToken = authToken
                if (account.idnr == idnr) {
                    AppStorage.saveAccount(context, account, active = true)
                } else {
                    AppStorage.saveAccount(context, account, active = false)
                }
                activityCounter.value = activityCounter.value?.minus(1)
            } else activityCounter.value = activityCounter.value?.minus(1)
        } catch (e: Exception) {
            activityCounter.value = activityCounter.value?.minus(1)
            ErrorReporter.report(e)
        }
        val requestTime = System.currentTimeMillis() - start
        // The time is measured across the whole try, failures included: 80 ms keeps the entry at
        // index, 250 ms removes it and still fetches the playlist, and 6000 ms removes it and
        // skips the playlist.
        if (requestTime > 100) {
            val edit = preferences.edit()
            edit.remove(index.toString())
            edit.apply()
        }
        // The playlist is fetched only when the account request took under five seconds; from
        // 5000 ms on it is skipped and the playlists preferences are left as they are
        if (requestTime < 5000) {
            try {
                activityCounter.value = activityCounter.value?.plus(1)
                val request = FuelState.playlistRequest(authToken)
                if (request != null) {
                    val result = withContext(Dispatchers.IO) {
                        request.awaitResponse(ResponseDeserializer(4))
                    }
                    val playlist = result.third as DataPlaylist
                    AppStorage.savePlaylist(context, playlist, index)
                    activityCounter.value = activityCounter.value?.minus(1)
                } else activityCounter.value = activityCounter.value?.minus(1)
            } catch (e: Exception) {
                activityCounter.value = activityCounter.value?.minus(1)
                ErrorReporter.report(e)
            }
            // The stored playlist cache is dropped once the import has run
            val playlistPreferences = context.getSharedPreferences("playlists", Context.MODE_PRIVATE)
            val edit = playlistPreferences.edit()
            edit.clear()
            edit.apply()
        }
    }
}
