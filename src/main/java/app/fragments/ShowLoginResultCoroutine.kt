/*
 * After a short pause, passes an already obtained login result to CastSessionHolder to log in all
 * accounts.
 */
package app.fragments

import app.account.sync.CastSessionHolder
import cyridor.apps.dataclasses.videobuster.de.DataLoginResult
import cyridor.apps.videobuster.de.MainActivityKT
import kotlinx.coroutines.delay

internal suspend fun showLoginResultCoroutine(activity: MainActivityKT, m: DataLoginResult) {
    delay(150L)
    CastSessionHolder.loginAllAccounts(activity.applicationContext, m, false)
}
