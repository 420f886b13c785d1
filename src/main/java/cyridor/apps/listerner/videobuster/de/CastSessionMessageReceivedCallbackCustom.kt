/*
 * Parses JSON text that the cast receiver sends on the namespace and publishes its parts through
 * companion LiveData shared by every instance: a user message, a login result and stream data. The
 * message is read once as a Moshi map for the simple keys; when a streamData key is present the
 * whole message is read again and converted, top-level map and all, to CastStreamData. A parse
 * failure is reported and leaves the earlier values in place.
 */
package cyridor.apps.listerner.videobuster.de

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.cast.Cast.MessageReceivedCallback
import com.google.android.gms.cast.CastDevice
import app.network.FuelState
import cyridor.apps.dataclasses.videobuster.de.CastStreamData
import cyridor.apps.exceptions.videobuster.de.DataDeserializerException
import cyridor.apps.exceptions.videobuster.de.MoshiException
import app.errors.ErrorReporter

class CastSessionMessageReceivedCallbackCustom(
    stateListenerLifecycle: LifecycleRegistry
) : MessageReceivedCallback, DefaultLifecycleObserver {
    companion object {

        /**
         * Empty means no result; only "success" or "failed" from the receiver replace it, and
         * registry destruction resets it.
         */
        val loginStatus =
            MutableLiveData("")
        val streamData =
            MutableLiveData(CastStreamData())

        /** A text from the receiver for the user, such as an error. */
        val message = MutableLiveData<String?>()
    }

    init {
        stateListenerLifecycle.addObserver(this)
    }

    override fun onMessageReceived(
        castDevice: CastDevice,
        namespace: String,
        message: String
    ) {
        // Stays null when parsing fails, which skips every step below.
        var streamDataTemp: Map<String, Any>? = null
        try {
            streamDataTemp =
                FuelState.moshi.adapter(Map::class.java).fromJson(
                    message
                ) as Map<String, Any>?
        } catch (e: Exception) {
            ErrorReporter.report(MoshiException(e))
        }
        streamDataTemp?.get("message")?.let { Companion.message.value = it.toString() }
        val login = streamDataTemp?.get("login")
        if (null != login) {
            // Any other login value is ignored and the previous status stays.
            if (login == "success") {
                loginStatus.value = "success"
            } else if (login == "failed") {
                loginStatus.value = "failed"
            }
        }
            if (streamDataTemp?.get("streamData") != null) {
            var data: CastStreamData? = null
            try {
                val moshi = FuelState.moshi
                val adapter =
                    moshi.adapter(
                        Map::class.java
                    )
                val temp = adapter.fromJson(
                    message
                )
                if (temp!=null) {
                    // The top-level map is converted, not the value under streamData, so
                    // CastStreamData fields are matched against the message's top-level keys.
                    data = moshi.adapter(
                        CastStreamData::class.java
                    ).fromJsonValue(temp) as CastStreamData?
                }
            } catch (e: java.lang.Exception) {
                ErrorReporter.report(DataDeserializerException(e))
            }
            if (data != null) {
                streamData.value = data
            }
        }

    }

    override fun onCreate(owner: LifecycleOwner) {
    }


    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        // The companion values outlive this instance, so the login result is cleared here for the
        // next session.
        loginStatus.value = ""
    }

    override fun onPause(owner: LifecycleOwner) {
    }


}
