package app.playlist.sync

import android.content.Context
import android.view.View
import app.account.sync.AppContext
import app.account.sync.launch
import app.storage.AppStorage
import cyridor.apps.videobuster.de.R
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.SpeedtestState

/** What the speed-test screen asked for last; UNKNOWN once it was handled. */
enum class SpeedtestAction { UNKNOWN, LOGIN, SPEEDTEST }

/** View model of the speed-test screen: its buttons' requests. */
class SpeedtestViewModel : ViewModel() {
    @JvmField
    val requestedAction = MutableLiveData(SpeedtestAction.UNKNOWN)

    @JvmField
    val state = MutableLiveData(SpeedtestState())

    /** Loads the stream info of the active account's first title and tests its hosts. */
    fun startSpeedtest(context: Context) {
        val account = AppStorage.getActiveAccount(context)
        // Without an auth token nothing is loaded; only the empty-account-list message is shown.
        if (account.authToken.isEmpty()) return AppContext.showMessage(R.string.speedtest_empty_acc_list)
        val title = AppStorage.getPlaylist(context, account).list.first()
        // The loader gets this view model so it can report back to the screen.
        launch("speedtest stream info") { StreamInfoLoader(account, title, this@SpeedtestViewModel)() }
    }

    fun navigate(view: View, state: SpeedtestAction) {
        // value, unlike postValue, must be set on the main thread.
        requestedAction.value = state
    }
}
