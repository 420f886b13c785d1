package utils

import androidx.lifecycle.MutableLiveData

/**
 * State of the player screen: the error text it shows, the swipe that shows or hides its controls,
 * and the player settings with their defaults, which also keep the loaded stream info.
 */
object AppState {
    @JvmField
    val errorMessage = MutableLiveData<String?>()

    /** 1 and 3 hide the player's controls, 2 shows them. */
    @JvmField
    val swipeState = MutableLiveData(0)

    @JvmField
    val defaultSettings: Map<String, Any?> = mapOf("quality" to 0, "audio" to "")

    /**
     * A mutable copy, so putSetting never changes the defaults.
     */
    @JvmField
    val settings: MutableMap<String, Any?> = defaultSettings.toMutableMap()

    /** Keeps a value for the playback under the key. */
    @JvmStatic
    fun putSetting(key: String, value: Any?) {
        settings[key] = value
    }
}
