/*
 * Walks every entry of the given preferences, reads each value as a JSON object and starts one
 * AccountImporter for each entry that holds an authToken, passing along the active member id. An
 * entry that is not a String, is not valid JSON or lacks a numeric idnr is reported and skipped,
 * and the loop goes on.
 */
package app.account.sync

import android.content.Context
import android.content.SharedPreferences
import app.errors.ErrorReporter
import app.network.FuelState.moshi

class AccountsMigrator(private val preferences: SharedPreferences, private val memberId: Int, private val context: Context) {

    suspend operator fun invoke() {
        val memberList = preferences.all
        if (memberList != null) {
            val memberIterator = memberList.entries.iterator()
            while (memberIterator.hasNext()) {
                val member = memberIterator.next()
                try {
                    val adapter = moshi.adapter(Map::class.java)
                    val memberJson = adapter.fromJson(member.value as String)
                    if (memberJson != null && memberJson.containsKey("authToken")) {
                        val authToken = memberJson["authToken"] as String
                        // Moshi reads untyped JSON numbers as Double, so 7 arrives as 7.0 and
                        // becomes 7.
                        val index = (memberJson["idnr"] as Double).toInt()
                        launch("account import: start $index") {
                            val importer = AccountImporter(authToken, memberId, context, preferences, index)
                            importer()
                        }
                    }
                } catch (e: Exception) {
                    ErrorReporter.report(e)
                }
            }
        }
    }
}
