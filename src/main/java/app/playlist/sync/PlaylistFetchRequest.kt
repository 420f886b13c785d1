/*
 * Bundles a Fuel request with a deserializer; invoking it in a coroutine scope suspends until the
 * response arrives and returns Fuel's request, response and result triple.
 */
package app.playlist.sync

import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.ResponseDeserializable
import kotlinx.coroutines.CoroutineScope
import com.github.kittinunf.fuel.coroutines.awaitResponseResult

/**
 * Runs the request with the given deserializer.
 */
class PlaylistFetchRequest(private val request: Request, private val converter: ResponseDeserializable<*>) {
    suspend operator fun CoroutineScope.invoke() = request.awaitResponseResult(converter)
}
