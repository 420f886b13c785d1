package app.account.sync

import android.content.Context

import app.errors.ErrorReporter
import app.network.FuelState
import app.storage.DebugUtils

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
        // A short pause of 150 ms before the request starts.
        delay(150)

        val token: String = account.authToken

        // With no client the reload ends silently, unlike the login and playlist tasks, which show
        // a message.
        val client = FuelState.memberRequest(token) ?: return

        val request = DebugUtils(1)

        val data = withContext(Dispatchers.IO) { AccountRequestLambda(client, request).invoke(this) }

        val result: Result<DataAccount, FuelError> = data.third

        val playlist = result.component1()
        val error = result.component2()

        if (playlist != null) {
            // The token is copied onto the new account object before it is saved, so later
            // requests keep it.
            playlist.authToken = token

            DebugUtils.saveAccount(appContext, playlist, false)

            // When the reloaded account is the active one, the active copy is replaced as well so
            // it is not stale.
            if (DebugUtils.getActiveAccount(appContext).idnr == playlist.idnr) {
                DebugUtils.setActiveAccount(appContext, playlist)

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
