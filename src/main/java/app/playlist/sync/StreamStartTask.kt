package app.playlist.sync

import app.account.sync.AppContext
import app.account.sync.launch
import app.network.FuelState
import app.model.DataException
import app.position.sync.PlayerPositionLoader
import app.errors.ErrorReporter
import app.storage.DebugUtils
import androidx.media3.exoplayer.drm.FrameworkMediaDrm as MediaDrm
import androidx.media3.exoplayer.drm.UnsupportedDrmException as NoDrmException
import cyridor.apps.dataclasses.videobuster.de.DataStreamInfo
import cyridor.apps.exceptions.videobuster.de.FuelStreamInfoException
import cyridor.apps.exceptions.videobuster.de.NoDrmDeviceException
import cyridor.apps.exceptions.videobuster.de.UnknownTodoException
import cyridor.apps.videobuster.de.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.media3.common.C as WidevineIds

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
            AppContext.sendEvent(R.string.missing_connection)
            return
        }

        // Schritt 2: Request ausführen.
        val (validDataResponeErrorResult, errorResult) = withContext(Dispatchers.IO) {
            // The DebugUtils(5) deserializer is also used by StreamInfoLoader2.
            StreamInfoRequest2(streamInfoRequest, DebugUtils(5)).run()
        }

        // Schritt 3: DRM-Status erst nach erfolgreichem Laden der Streaminfos bestimmen.
        if (validDataResponeErrorResult != null) {
            vm.streamInfo = validDataResponeErrorResult as DataStreamInfo
            // false here; StreamInfoLoader2 passes true for the same callback.
            PlayerViewModel.onStreamInfoLoaded(vm, false)
            val drmReady = vm.drmReady
            // Ein DRM-fähiges Gerät lässt sich eine Instanz anlegen und wieder freigeben.
            val drmAvailable = try {
                // The instance only serves as a probe and is released at once. NoDrmException
                // marks the device as not DRM-capable.
                MediaDrm.newInstance(WidevineIds.WIDEVINE_UUID).release()
                drmReady.setValue(true)
                true
            } catch (e: NoDrmException) {
                ErrorReporter.report(NoDrmDeviceException(e))
                drmReady.setValue(false)
                false
            }
            // Without DRM, neither the speedtest nor the position load starts; only
            // drmReady(false) is set.
            if (drmAvailable) {
                // Schritt 4: Speedtest im Hintergrund starten.
                launch("speedtest") { SpeedTestLogger(vm).run() }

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
        } else if (errorResult != null) {
            AppContext.pendingRegister.postValue(DataException(FuelStreamInfoException(errorResult.exception)))
        } else {
            // If both values are null, only an UnknownTodoException is reported.
            ErrorReporter.report(UnknownTodoException())
        }
    }
}
