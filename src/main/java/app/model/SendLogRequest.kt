/*
 * Awaits a Fuel request via awaitResponse, returning request, response and body, and throwing on
 * failure.
 */
package app.model

import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Deserializable
import com.github.kittinunf.fuel.coroutines.awaitResponse

suspend fun <T : Any> sendLogRequest(request: Request, converter: Deserializable<T>) =
    request.awaitResponse(converter)
