package app.playlist.sync

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.SpeedtestState

/** What the speed-test screen asked for last; UNKNOWN once it was handled. */
enum class ConnectionState { UNKNOWN, LOGIN, SPEEDTEST }

/** View model of the speed-test screen: its buttons' requests. */
class NavigationHandler : ViewModel() {
    @JvmField
    val connectionState = MutableLiveData(ConnectionState.UNKNOWN)

    @JvmField
    val speedtestStateData = MutableLiveData(SpeedtestState())

    fun navigate(view: View, state: ConnectionState) {
        connectionState.value = state
    }
}
