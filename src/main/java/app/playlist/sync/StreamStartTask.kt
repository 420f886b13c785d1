package app.playlist.sync

import app.account.sync.AppContext
import app.account.sync.launch
import app.network.FuelState
import app.model.DataException
import app.position.sync.PlayerPositionLoader
import app.errors.ErrorReporter
import app.parser.ResponseDeserializer
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import androidx.media3.exoplayer.drm.UnsupportedDrmException
import cyridor.apps.dataclasses.videobuster.de.DataStreamInfo
import cyridor.apps.exceptions.videobuster.de.FuelStreamInfoException
import cyridor.apps.exceptions.videobuster.de.NoDrmDeviceException
import cyridor.apps.exceptions.videobuster.de.UnknownTodoException
import cyridor.apps.videobuster.de.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.media3.common.C

/**
 * Startet den Stream-Info-Request und übergibt den Erfolg an den Folge-Flow.
 */
class StreamStartTask(private val vm: PlayerViewModel) {
    suspend fun run() {
        // The observer is attached before the stream-info request, so manifest readiness is
        // watched from the start.
        vm.manifestReady.observeForever(vm.readyObserver)

        // Schritt 1: Stream-Info-Request erzeugen.
        val streamInfoRequest = FuelState.streamInfoRequest(
            vm.auth.authToken,
            vm.streamRequest.streamIdnr.toString()
        ) ?: run {
            AppContext.showMessage(R.string.missing_connection)
            return
        }

        // Schritt 2: Request ausführen.
        val (value, error) = withContext(Dispatchers.IO) {
            // The ResponseDeserializer(5) deserializer is also used by CastStreamInfoLoader.
            StreamInfoFetch(streamInfoRequest, ResponseDeserializer(5)).run()
        }

        // Schritt 3: DRM-Status erst nach erfolgreichem Laden der Streaminfos bestimmen.
        if (value != null) {
            vm.streamInfo = value as DataStreamInfo
            // false here; CastStreamInfoLoader passes true for the same callback.
            PlayerViewModel.onStreamInfoLoaded(vm, false)
            // Ein DRM-fähiges Gerät lässt sich eine Instanz anlegen und wieder freigeben.
            val drmAvailable = try {
                // The instance only serves as a probe and is released at once. UnsupportedDrmException
                // marks the device as not DRM-capable.
                FrameworkMediaDrm.newInstance(C.WIDEVINE_UUID).release()
                vm.drmReady.setValue(true)
                true
            } catch (e: UnsupportedDrmException) {
                ErrorReporter.report(NoDrmDeviceException(e))
                vm.drmReady.setValue(false)
                false
            }
            // Without DRM, neither the speedtest nor the position load starts; only
            // drmReady(false) is set.
            if (drmAvailable) {
                // Schritt 4: Speedtest im Hintergrund starten.
                launch("speedtest") { SpeedtestStarter(vm).run() }

                // Schritt 5: Ticket-Parameter für die Positionsabfrage bauen.
                val parameters = listOf<Pair<String, Any?>>(
                    "ticket_uuid" to vm.streamRequest.uuid,
                    "stream_uuid" to vm.streamInfo.uuid
                )

                // The observer is attached before the position task is launched.
                vm.positionState.observeForever(vm.readyObserver)
                // The token is read now, so the task keeps the value from launch time.
                val authToken = vm.auth.authToken
                launch("getPosition") {
                    PlayerPositionLoader(vm, authToken, parameters)()
                }
            }
        } else if (error != null) {
            AppContext.loadError.postValue(DataException(FuelStreamInfoException(error.exception)))
        } else {
            // If both values are null, only an UnknownTodoException is reported.
            ErrorReporter.report(UnknownTodoException())
        }
    }
}
