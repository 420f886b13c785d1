package app.account.sync

import android.content.Context

import app.errors.ErrorReporter
import app.network.FuelState
import app.storage.DebugUtils

import cyridor.apps.dataclasses.videobuster.de.DataLogin
import cyridor.apps.exceptions.videobuster.de.FuelMemberInfoException
import cyridor.apps.exceptions.videobuster.de.UnknownTodoException
import cyridor.apps.videobuster.de.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class AccountLoginTask(private val data: DataLogin, private val appContext: Context, private val doReschedule: Boolean) : suspend () -> Unit {

    override suspend fun invoke() {
        val client = FuelState.memberRequest(data.authToken)

        if (client == null) {
            AppContext.sendEvent(R.string.missing_connection)
            return
        }

        val request = DebugUtils(1)

        val result =
            withContext(Dispatchers.IO) { MemberRequestLambda(client, request).invoke(this) }.third

        val account = result.component1()
        val error = result.component2()

        // A failed member request saves nothing, but leaves the batch, so the counter check below
        // still sees the batch end.
        if (account == null) {
            if (error != null) {
                AppContext.sendEvent(R.string.error_fuel_account)
                ErrorReporter.report(FuelMemberInfoException(error))
            } else {
                ErrorReporter.report(UnknownTodoException())
            }

            CastSessionHolder.accountCount--
        } else {

            // The token is copied onto the fetched account before it is saved.
            account.authToken = data.authToken

            DebugUtils.saveAccount(appContext, account, true)

            // The playlist is loaded as a separate task and is not awaited before the counter check
            // below.
            AppContext.launchTask("login: playlist (${data.idnr})", PlaylistLoadTask(data, appContext, account))
            CastSessionHolder.retryCount++
        }

        // the last finished login process resets the counters and announces the change
        // once a login of the batch was saved
        if (CastSessionHolder.retryCount == CastSessionHolder.accountCount && CastSessionHolder.retryCount > 0) {
            // The counters reset before the 1500 ms delay, so a new batch can start counting while
            // the message is pending.
            CastSessionHolder.retryCount = 0
            CastSessionHolder.accountCount = 0
            CastSessionHolder.accountsLoaded = doReschedule
            delay(1500);
            AppContext.sendEvent(R.string.account_login_valid)
            AppContext.loadingState.postValue(true)
        }
    }

}
