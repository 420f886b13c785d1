package app.network

import app.account.sync.AppContext
import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.fuel.core.Request
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import cyridor.apps.videobuster.de.R

/**
 * Network state, the one Moshi instance of the app and the builders of every API request. The API
 * address is the string resource api_url; each builder gives null while offline.
 */
object FuelState {
    @JvmField
    val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    /** Client code sent with log requests. */
    const val code = "android"

    /** Set from the settings: requests go out even when no network is reported. */
    @JvmField
    var ignoreNetworkState = false

    /** Switched on once the accounts may be converted to the current format. */
    @JvmField
    var enabled = false

    /** Set by the network callback. */
    @JvmField
    var internetAvailable = true

    @JvmStatic
    fun isOnline() = ignoreNetworkState || internetAvailable

    /** Address of the API server: the string resource api_url unless this is set (tests set it). */
    @JvmField
    var apiUrl: String? = null

    /** POST to an API path with form parameters, authorized by the token when there is one. */
    @JvmStatic
    fun createRequest(path: String, token: String, params: List<Pair<String, Any?>>): Request? {
        if (!isOnline()) return null
        // path is appended with no separator, so the base address has to end with a slash.
        val request = Fuel.post((apiUrl ?: AppContext.getApplication().getString(R.string.api_url)) + path, params)
        // An empty token sends no Authorization header, as the login and user-check requests do.
        return if (token.isEmpty()) request else request.header("Authorization" to "Bearer $token")
    }

    @JvmStatic
    fun memberRequest(token: String) = createRequest("api/v1/member", token, emptyList())

    @JvmStatic
    fun playlistRequest(token: String) = createRequest("api/v1/playlist", token, emptyList())

    /** Asks the server how the user logs in; it answers with an error naming the next step. */
    @JvmStatic
    fun userCheckRequest(user: String) = createRequest("api/v1/login/check", "", listOf("username" to user))

    @JvmStatic
    fun loginRequest(user: String, password: String) =
        createRequest("api/v1/login", "", listOf("username" to user, "password" to password))

    /** The resume position of a title; with position and state among the params it also saves them. */
    @JvmStatic
    fun playerPositionRequest(token: String, params: List<Pair<String, Any?>>) = createRequest("api/v1/position", token, params)

    /** A test file of a streaming host, for the speed test. */
    @JvmStatic
    fun fileRequest(host: String, file: String): Request? = if (isOnline()) Fuel.get("http://$host/$file") else null

    @JvmStatic
    fun streamInfoRequest(token: String, streamIdnr: String) =
        createRequest("api/v1/stream", token, listOf("stream_idnr" to streamIdnr))

    /**
     * Computed on each access from the device's Android release string.
     */
    val userAgent get() = "FilmRental/1.0 (Android ${android.os.Build.VERSION.RELEASE})"
}
