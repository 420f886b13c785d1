/*
 * Finds the active member id from the activeMember preferences, then uses the memberList
 * preferences to decide whether to reset stored state or import every listed account. With no
 * member list, the activeMember and speedtestResult stores are cleared. With a list and a
 * connection an AccountsMigrator runs, and offline with a list nothing happens.
 */
package app.account.sync

import android.content.Context
import org.json.JSONObject
import app.core.UserAccount
import app.errors.ErrorReporter
import app.network.FuelState.isOnline

class ActiveMemberMigrator(private val context: Context) {

    suspend operator fun invoke() {
        val activeMemberPreferences = context.getSharedPreferences("activeMember", Context.MODE_PRIVATE)
        var activeUserAccount = UserAccount(JSONObject())
        // Exactly one stored entry is taken as the active member; with none the empty account
        // stays, and with several it stays too and an error is reported.
        if (activeMemberPreferences.all.size == 1) {
            val activeMember = activeMemberPreferences.all.values.first() as String
            val activeMemberJSON = JSONObject(activeMember)
            activeUserAccount = UserAccount(activeMemberJSON)
        } else if (activeMemberPreferences.all.size > 1) {
            ErrorReporter.report(Exception("Es darf nur einen aktiven Kunden geben!"))
        }
        // If all these fields are empty the id is 0, so the importers save each account as
        // inactive unless its idnr is 0.
        val memberId = if (activeUserAccount.givenName.isNotEmpty() || activeUserAccount.surname.isNotEmpty() || activeUserAccount.email.isNotEmpty() || activeUserAccount.authToken.isNotEmpty() || activeUserAccount.userIdnr.isNotEmpty() || activeUserAccount.tenantId.isNotEmpty() || activeUserAccount.brandId.isNotEmpty()) activeUserAccount.userIdnr.toInt() else 0
        val preferences = context.getSharedPreferences("memberList", Context.MODE_PRIVATE) ?: return
        val allPreferences = preferences.all
        when {
            allPreferences.isEmpty() -> {
                context.getSharedPreferences("activeMember", Context.MODE_PRIVATE)?.let {
                    val edit = it.edit()
                    edit.clear()
                    edit.apply()
                }
                val speedtestPrefs = context.getSharedPreferences("speedtestResult", Context.MODE_PRIVATE)
                if (speedtestPrefs != null) {
                    val edit = speedtestPrefs.edit()
                    edit.clear()
                    edit.apply()
                }
            }
            isOnline() -> {
                launch("account import: start") {
                    val migrator = AccountsMigrator(preferences, memberId, context)
                    migrator()
                }
            }
        }
    }
}
