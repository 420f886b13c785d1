/*
 * Awaits a Fuel ping request, yielding request, response and a Result that carries any failure.
 */
package app.model

import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Deserializable
import com.github.kittinunf.fuel.coroutines.awaitResponseResult

suspend fun <T : Any> pingRequest(request: Request, converter: Deserializable<T>) =
    request.awaitResponseResult(converter)
