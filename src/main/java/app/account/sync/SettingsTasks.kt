package app.account.sync

import android.content.Context
import androidx.preference.PreferenceManager
import app.network.FuelState
import app.storage.AppStorage

/** Stores whether the app may change the network state, for the network callback and the settings. */
class PermissionStateCoroutine(private val context: Context, private val granted: Boolean) : suspend () -> Unit {
    override suspend fun invoke() {
        // The preferences file and the key share one name; apply() writes to disk in the
        // background.
        context.getSharedPreferences("permissionChangeNetworkState", Context.MODE_PRIVATE).edit()
            .putBoolean("permissionChangeNetworkState", granted).apply()
    }
}

/**
 * Without the permission the app can't watch the network, so "ignore the network state" is switched
 * on; FuelState follows the stored setting.
 */
class SettingsIgnoreCoroutine(private val context: Context, private val ignore: Boolean) : suspend () -> Unit {
    override suspend fun invoke() {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        // Only true is written, so a call with ignore false never clears an earlier stored true.
        if (ignore) preferences.edit().putBoolean("settingsIgnoreNetworkState", true).apply()
        // Read back from the preferences, so a true stored by an earlier call still applies when
        // ignore is false.
        FuelState.ignoreNetworkState = preferences.getBoolean("settingsIgnoreNetworkState", false)
    }
}

/** Reloads the member info of every stored account, once per run of the app. */
class ForceReloadCoroutine(private val context: Context) : suspend () -> Unit {
    override suspend fun invoke() {
        // While AppContext.application is null this returns at once, because doneFor also starts
        // as null.
        if (doneFor === AppContext.application) return
        // Marked before the loop, so a reload that fails is not tried again for the same
        // application object.
        doneFor = AppContext.application
        for (account in AppStorage.getAccountStore(context).list) {
            CastSessionHolder.reloadMemberInfo(context, account)
        }
    }

    companion object {
        private var doneFor: Any? = null
    }
}
