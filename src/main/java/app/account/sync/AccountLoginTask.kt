/*
 * Runs one login of a batch as a suspend task: it fetches member info for the login's token on the
 * IO dispatcher, saves the account with that token, and launches a PlaylistLoadTask for it. Batch
 * progress lives in counters on CastSessionHolder that every login task shares. A save raises
 * savedLoginCount and a failure lowers accountCount, so the task that makes them equal and above
 * zero ends the batch. Without a request it shows missing_connection and leaves the counters
 * unchanged.
 */
package app.account.sync

import android.content.Context

import app.errors.ErrorReporter
import app.network.FuelState
import app.storage.AppStorage
import app.parser.ResponseDeserializer

import cyridor.apps.dataclasses.videobuster.de.DataLogin
import cyridor.apps.exceptions.videobuster.de.FuelMemberInfoException
import cyridor.apps.exceptions.videobuster.de.UnknownTodoException
import cyridor.apps.videobuster.de.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class AccountLoginTask(private val data: DataLogin, private val appContext: Context, private val force: Boolean) : suspend () -> Unit {

    override suspend fun invoke() {
        val request = FuelState.memberRequest(data.authToken)

        if (request == null) {
            AppContext.showMessage(R.string.missing_connection)
            return
        }

        val deserializer = ResponseDeserializer(1)

        val result =
            withContext(Dispatchers.IO) { MemberRequestLambda(request, deserializer).invoke(this) }.third

        val account = result.component1()
        val error = result.component2()

        // A failed member request saves nothing, but leaves the batch, so the counter check below
        // still sees the batch end.
        if (account == null) {
            if (error != null) {
                AppContext.showMessage(R.string.error_fuel_account)
                ErrorReporter.report(FuelMemberInfoException(error))
            } else {
                ErrorReporter.report(UnknownTodoException())
            }

            // Example: in a batch of 3 with one failure, accountCount drops to 2, so the batch
            // ends when the second save brings savedLoginCount to 2.
            CastSessionHolder.accountCount--
        } else {

            // AccountReloadTask later reads the token from the stored account, so it is set before
            // saving.
            account.authToken = data.authToken

            AppStorage.saveAccount(appContext, account, true)

            AppContext.launchTask("login: playlist (${data.idnr})", PlaylistLoadTask(data, appContext, account))
            CastSessionHolder.savedLoginCount++
        }

        // the last finished login process resets the counters and announces the change
        // once a login of the batch was saved
        if (CastSessionHolder.savedLoginCount == CastSessionHolder.accountCount && CastSessionHolder.savedLoginCount > 0) {
            CastSessionHolder.savedLoginCount = 0
            CastSessionHolder.accountCount = 0
            CastSessionHolder.accountsLoaded = force
            delay(1500)
            AppContext.showMessage(R.string.account_login_valid)
            AppContext.loginSucceeded.postValue(true)
        }
    }

}
