/*
 * Sends a copy of the collected log parameters to the log API with the account's auth token, then
 * resets that copy from AppContext.logParams.
 */
package app.model

import app.account.sync.AppContext
import app.network.FuelState
import cyridor.apps.dataclasses.videobuster.de.DataAccount
import cyridor.apps.videobuster.de.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.github.kittinunf.fuel.core.deserializers.StringDeserializer

suspend fun sendLogTask(account: DataAccount) {
    val token = account.authToken
    if (FuelState.isOnline()) {
        // toList snapshots the map as pairs, so later changes to logParamsCopy do not alter the
        // request data.
        val data = AppContext.logParamsCopy.toList()
        val sendLog = FuelState.createRequest("api/v1/log", token, data)

        // A null request is reported as a missing connection, the same as being offline.
        if (sendLog == null) {
            AppContext.showMessage(R.string.missing_connection)
            return
        }

        withContext(Dispatchers.IO) {
            sendLogRequest(sendLog, converter = StringDeserializer(Charsets.UTF_8))
        }

        // Reset only after the request returns; if it throws, logParamsCopy is kept.
        AppContext.logParamsCopy.run {
            clear()
            putAll(AppContext.logParams)
        }
    } else
        AppContext.showMessage(R.string.missing_connection)
}
