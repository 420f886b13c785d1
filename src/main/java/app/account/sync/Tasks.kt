package app.account.sync

import android.content.Context
import app.storage.DebugUtils
import cyridor.apps.dataclasses.videobuster.de.DataAccount

/** Starts a named suspending task through AppContext.launchTask, for Kotlin callers. */
fun launch(name: String, block: suspend () -> Unit) = AppContext.launchTask(name, block)

/**
 * Stores an account that the old storage held; the one that was active there becomes the active
 * account.
 */
fun Context.checkAllAccountsForceReload(account: DataAccount, saveInfo: Boolean) =
    DebugUtils.saveAccount(this, account, saveInfo)
