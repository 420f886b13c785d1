/*
 * Refreshes one stored account: after a 150 ms delay it requests member info with the account's
 * saved token on the IO dispatcher, and saves the answer with that token set. If the stored active
 * account has the same idnr, the reloaded account replaces it and the swap is reported; then
 * CastSessionHolder.reloadPlaylist runs. Errors are only reported, and stored data stays as it
 * was.
 */
package app.account.sync

import android.content.Context

import app.errors.ErrorReporter
import app.network.FuelState
import app.storage.AppStorage
import app.parser.ResponseDeserializer

import com.github.kittinunf.result.Result

import com.github.kittinunf.fuel.core.FuelError

import cyridor.apps.dataclasses.videobuster.de.DataAccount
import cyridor.apps.exceptions.videobuster.de.ForceSetActiveAccAfterReloadException
import cyridor.apps.exceptions.videobuster.de.FuelMemberInfoException
import cyridor.apps.exceptions.videobuster.de.UnknownTodoException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class AccountReloadTask(private val appContext: Context, private val account: DataAccount) : suspend () -> Unit {

    /**
     * Reloads the member info of the account and stores it locally.
     */

    override suspend fun invoke() {
        delay(150)

        val token: String = account.authToken

        // With no request the reload ends silently, unlike the login and playlist tasks, which show
        // a message.
        val request = FuelState.memberRequest(token) ?: return

        val deserializer = ResponseDeserializer(1)

        // AccountRequestLambda casts the response result to DataAccount; third below holds that
        // Result.
        val data = withContext(Dispatchers.IO) { AccountRequestLambda(request, deserializer).invoke(this) }

        val result: Result<DataAccount, FuelError> = data.third

        val reloadedAccount = result.component1()
        val error = result.component2()

        if (reloadedAccount != null) {
            reloadedAccount.authToken = token

            AppStorage.saveAccount(appContext, reloadedAccount, false)

            // The comparison is by idnr, so the active account is swapped for any reload of the
            // same member.
            if (AppStorage.getActiveAccount(appContext).idnr == reloadedAccount.idnr) {
                AppStorage.setActiveAccount(appContext, reloadedAccount)

                ErrorReporter.report(ForceSetActiveAccAfterReloadException())
            }

            CastSessionHolder.reloadPlaylist(appContext, true)
        } else if (error != null) {
            ErrorReporter.report(FuelMemberInfoException(error))
        } else {
            ErrorReporter.report(UnknownTodoException())
        }
    }

}
