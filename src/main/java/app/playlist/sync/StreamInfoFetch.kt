package app.playlist.sync

import coroutine.awaitResult
import http.HttpRequest
import http.RequestConfig

/**
 * Führt den Stream-Info-Request mit dem übergebenen Deserializer aus.
 */
class StreamInfoFetch(
    private val request: HttpRequest,
    private val handler: RequestConfig
) {
    /**
     * Suspends until the request completes. Callers move it onto Dispatchers.IO.
     */
    suspend fun run() = request.awaitResult(handler)
}
