package app.playlist.sync

import com.github.kittinunf.fuel.coroutines.awaitResult
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.ResponseDeserializable

/**
 * Führt den Stream-Info-Request mit dem übergebenen Deserializer aus.
 */
class StreamInfoFetch(
    private val request: Request,
    private val handler: ResponseDeserializable<Any>
) {
    /**
     * Suspends until the request completes. Callers move it onto Dispatchers.IO.
     */
    suspend fun run() = request.awaitResult(handler)
}
