package app.playlist.sync

import app.account.sync.AppContext
import app.network.FuelState
import app.model.DataException
import app.model.DataManifest
import app.parser.ManifestParser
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
    private val vm: PlayerViewModel,
    private val forceRefresh: Boolean
) {
    suspend fun run() {
        // Schritt 1: Sicherstellen, dass wir eine Manifest-URL haben.
        if (vm.manifestUrls.isEmpty()) {
            // An empty URL list is reported as an error and no request is sent.
            AppContext.loadError.postValue(DataException(ManifestEmptyException(Exception("ManifestUrls sind leer"))))
            return
        }

        // Schritt 2: Standard-Request aufbauen.
        val request = if (FuelState.isOnline()) {
            // Only the first URL is requested. Later entries are never tried.
            val location = vm.manifestUrls.first()
            FuelManager.instance.get(location)
                .header(mapOf("User-Agent" to FuelState.userAgent))
        } else {
            null
        }

        // Without a connection, the request is null and only the missing-connection event is sent.
        if (request == null) {
            AppContext.showMessage(R.string.missing_connection)
            return
        }

        // Schritt 3: Request absenden.
        val (value, error) = withContext(Dispatchers.IO) {
            ManifestRequest(request, ManifestParser()).run()
        }

        // Schritt 4: Nutzdaten weiterreichen.
        if (value != null) {
            // The cast throws if ManifestParser yields another type, and this method does not catch
            // it.
            vm.manifest = value as DataManifest
            // Only one flag is set: cachedManifestReady for a forced refresh, otherwise
            // manifestReady.
            if (forceRefresh) {
                vm.cachedManifestReady.setValue(true)
            } else {
                vm.manifestReady.setValue(true)
            }
        } else if (error != null) {
            // If both values are null, nothing is reported.
            AppContext.loadError.postValue(DataException(ManifestException(error.exception)))
        }
    }
}
