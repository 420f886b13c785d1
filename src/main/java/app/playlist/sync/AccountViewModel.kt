/*
 * Holds the stored account list in LiveData; the loader, run as a suspend function, reads the
 * account store and publishes it.
 */
package app.playlist.sync

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.storage.AppStorage
import cyridor.apps.dataclasses.videobuster.de.DataAccountList

/** The stored accounts, for the account list. */
class AccountViewModel : ViewModel() {
    @JvmField
    val accounts = MutableLiveData<DataAccountList>()
}

/** Shows the stored accounts. */
class AccountListLoader(private val context: Context, private val viewModel: AccountViewModel) : suspend () -> Unit {
    override suspend fun invoke() {
        // LiveData's value setter must run on the main thread, so the loader must be called from
        // it.
        viewModel.accounts.value = AppStorage.getAccountStore(context)
    }
}
