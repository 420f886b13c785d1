package app.playlist.sync

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.sync.AppContext
import app.network.FuelState
import app.position.sync.NavigationAction
import cyridor.apps.dataclasses.videobuster.de.DataTitle
import cyridor.apps.dataclasses.videobuster.de.DataWebsiteIntent
import cyridor.apps.videobuster.de.R

/**
 * The activity's shared state: where to navigate next, where the user came from, the drawer
 * header, the network and Play-services hints, and the title and link that are handed on.
 */
class SharedViewModel : ViewModel() {
    @JvmField
    val navigationAction = MutableLiveData(NavigationAction.UNKOWN)

    /** Set when the old accounts are to be converted. */
    @JvmField
    val convertAccounts = MutableLiveData<Boolean>()

    @JvmField
    val loggedIn = MutableLiveData(false)

    /** Set once the requests that made the user wait are done. */
    @JvmField
    val ready = MutableLiveData(false)

    @JvmField
    val consentText = MutableLiveData(ConsentText())

    /** Whether the device is online, and whether a loss of the network was seen (the warning). */
    @JvmField
    val connectState = MutableLiveData(FuelState.isOnline())

    /**
     * Within this class, only onLost sets this, and nothing here clears it, so the warning stays
     * once a loss has been seen.
     */
    @JvmField
    val networkState = MutableLiveData(false)

    @JvmField
    val playServicesVisible = MutableLiveData(false)

    @JvmField
    val playServicesState = MutableLiveData("")

    /** Addresses of the terms and the privacy policy. */
    @JvmField
    val termsUrl = MutableLiveData(AppContext.getApplication().getString(R.string.terms_url))

    @JvmField
    val privacyUrl = MutableLiveData(AppContext.getApplication().getString(R.string.privacy_url))

    @JvmField
    var websiteIntent = DataWebsiteIntent()

    @JvmField
    var selectedTitle = DataTitle()

    @JvmField
    var htmlLink = ""

    /** The playlist's scroll position (adapter position, offset) per account idnr. */
    @JvmField
    val scrollPositions = MutableLiveData<MutableMap<String, Pair<Int, Int>>>(mutableMapOf())

    /** Set when the playlist is to scroll back to where it was. */
    @JvmField
    var restorePosition = false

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
        // ConnectivityManager calls back off the main thread, so postValue is used instead of
        // setValue.
        override fun onAvailable(network: Network) {
            AppContext.networkAvailableCount++
            FuelState.internetAvailable = true
            connectState.postValue(true)
        }

        override fun onLost(network: Network) {
            AppContext.networkLostCount++
            FuelState.internetAvailable = false
            connectState.postValue(false)
            networkState.postValue(true)
        }
    }

    /** A page with no cast or network hints is open (showsHints false), or left (resumed false). */
    fun setActive(resumed: Boolean, showsHints: Boolean) {
        // Hints show when the page is left or when the open page shows hints. For example, resumed
        // true with showsHints false hides them.
        playServicesVisible.value = !resumed || showsHints
    }

    fun navigate(action: NavigationAction) {
        navigationAction.value = action
    }

    /**
     * Clears only the origin flags. The start flags are cleared by removeStart.
     */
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
