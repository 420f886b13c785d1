package app.playlist.sync

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.sync.AppContext
import app.network.FuelState
import app.position.sync.LoginSource
import cyridor.apps.dataclasses.videobuster.de.DataTitle
import cyridor.apps.dataclasses.videobuster.de.DataWebsiteIntent

/**
 * The activity's shared state: where to navigate next, where the user came from, the drawer
 * header, the network and Play-services hints, and the title and link that are handed on.
 */
class ConnectViewModel : ViewModel() {
    @JvmField
    val navigationAction = MutableLiveData(LoginSource.UNKOWN)

    /** Set when the old accounts are to be converted. */
    @JvmField
    val loginSource = MutableLiveData<Boolean>()

    @JvmField
    val loggedIn = MutableLiveData(false)

    @JvmField
    val consentText = MutableLiveData(ConsentText())

    @JvmField
    val statusText = MutableLiveData("")

    @JvmField
    val connectState = MutableLiveData(false)

    @JvmField
    val networkState = MutableLiveData(FuelState.isOnline())

    @JvmField
    val playServicesVisible = MutableLiveData(false)

    @JvmField
    val playServicesState = MutableLiveData("")

    @JvmField
    var websiteIntent = DataWebsiteIntent()

    @JvmField
    var title = DataTitle()

    @JvmField
    var htmlLink = ""

    @JvmField
    var loginFromMain = false

    @JvmField
    var loginFromSpeedtest = false

    @JvmField
    var playlistFromMain = false

    @JvmField
    var startStream = false

    @JvmField
    var startSpeedTest = false

    @JvmField
    var startFromLimit = false

    val networkRequest: NetworkRequest = NetworkRequest.Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()

    /** Keeps FuelState and networkState in step with the network, and counts the changes for crash reports. */
    val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            AppContext.pendingCount++
            FuelState.internetAvailable = true
            networkState.postValue(FuelState.isOnline())
        }

        override fun onLost(network: Network) {
            AppContext.errorCount++
            FuelState.internetAvailable = false
            networkState.postValue(FuelState.isOnline())
        }
    }

    fun navigate(source: LoginSource) {
        navigationAction.value = source
    }

    fun resetOrigin() {
        loginFromMain = false
        loginFromSpeedtest = false
        playlistFromMain = false
    }

    fun removeStart() {
        startStream = false
        startSpeedTest = false
    }
}
