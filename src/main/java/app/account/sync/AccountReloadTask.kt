package app.account.sync

import android.content.Context

import app.errors.ErrorReporter2
import app.network.FuelState
import app.storage.DebugUtils

import c5.c_2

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
        // A short pause of 150 ms before the request starts.
        delay(150)

        val token: String = account.authToken

        // With no client the reload ends silently, unlike the login and playlist tasks, which show
        // a message.
        val client = FuelState.memberRequest(token) ?: return

        val request = DebugUtils(1)

        val data = withContext(Dispatchers.IO) { AccountRequestLambda(client, request).invoke(this) }

        val result: c_2<DataAccount?, FuelError> = data.third

        val playlist = result.a()
        val error = result.b()

        if (playlist != null) {
            // The token is copied onto the new account object before it is saved, so later
            // requests keep it.
            playlist.authToken = token

            DebugUtils.saveAccount(appContext, playlist, false)

            // When the reloaded account is the active one, the active copy is replaced as well so
            // it is not stale.
            if (DebugUtils.getActiveAccount(appContext).idnr == playlist.idnr) {
                DebugUtils.setActiveAccount(appContext, playlist)

                ErrorReporter2.report(ForceSetActiveAccAfterReloadException())
            }

            DebugUtils.updateAccounts(appContext, true, 4)
        } else if (error != null) {
            ErrorReporter2.report(FuelMemberInfoException(error))
        } else {
            ErrorReporter2.report(UnknownTodoException())
        }
    }

}
