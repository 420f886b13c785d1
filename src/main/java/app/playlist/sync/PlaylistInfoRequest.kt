package app.playlist.sync

import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.ResponseDeserializable
import kotlinx.coroutines.CoroutineScope
import r9.f

/**
 * Runs the request with the given deserializer.
 */
class PlaylistInfoRequest(private val request: Request, private val converter: ResponseDeserializable<*>) {
    suspend operator fun CoroutineScope.invoke() = f(request, converter)
}
