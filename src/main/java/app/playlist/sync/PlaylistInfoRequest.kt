/*
 * Bundles a Fuel request with a deserializer; invoking it in a coroutine scope suspends and
 * returns only the result, with no request or response.
 */
package app.playlist.sync

import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.ResponseDeserializable
import kotlinx.coroutines.CoroutineScope
import com.github.kittinunf.fuel.coroutines.awaitResult

/**
 * Runs the request with the given deserializer.
 */
class PlaylistInfoRequest(private val request: Request, private val converter: ResponseDeserializable<*>) {
    suspend operator fun CoroutineScope.invoke() = request.awaitResult(converter)
}
