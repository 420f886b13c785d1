package app.playlist.sync

import app.account.sync.AppContext
import app.network.FuelState
import app.model.DataException
import app.model.DataManifest
import app.parser.JsonParser
import com.github.kittinunf.fuel.core.FuelManager
import cyridor.apps.exceptions.videobuster.de.ManifestEmptyException
import cyridor.apps.exceptions.videobuster.de.ManifestException
import cyridor.apps.videobuster.de.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Lädt das Manifest und stößt den anschließenden Ablauf an.
 */
class ManifestLoader(
    private val loader: PlayerViewModel,
    private val forceRefresh: Boolean
) {
    suspend fun run() {
        // Schritt 1: Sicherstellen, dass wir eine Manifest-URL haben.
        if (loader.manifestUrls.isEmpty()) {
            // An empty URL list is reported as an error and no request is sent.
            AppContext.pendingRegister.postValue(DataException(ManifestEmptyException(Exception("ManifestUrls sind leer"))))
            return
        }

        // Schritt 2: Standard-Request aufbauen.
        val request = if (FuelState.isOnline()) {
            // Only the first URL is requested. Later entries are never tried.
            val location = loader.manifestUrls.first()
            FuelManager.instance.get(location)
                .header(mapOf("User-Agent" to FuelState.userAgent))
        } else {
            null
        }

        // Without a connection, the request is null and only the missing-connection event is sent.
        if (request == null) {
            AppContext.sendEvent(R.string.missing_connection)
            return
        }

        // Schritt 3: Request absenden.
        val (validDataResponeErrorResult, errorResult) = withContext(Dispatchers.IO) {
            ManifestRequest(request, JsonParser()).run()
        }

        // Schritt 4: Nutzdaten weiterreichen.
        if (validDataResponeErrorResult != null) {
            // The cast throws if JsonParser yields another type, and this method does not catch
            // it.
            loader.manifest = validDataResponeErrorResult as DataManifest
            // Only one flag is set: cachedManifestReady for a forced refresh, otherwise
            // manifestReady.
            if (forceRefresh) {
                loader.cachedManifestReady.setValue(true)
            } else {
                loader.manifestReady.setValue(true)
            }
        } else if (errorResult != null) {
            // If both values are null, nothing is reported.
            AppContext.pendingRegister.postValue(DataException(ManifestException(errorResult.exception)))
        }
    }
}
