/*
 * Suspends on a Fuel request, returning its request, response and deserialized Result as a triple.
 */
package app.model

import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Deserializable
import com.github.kittinunf.fuel.coroutines.awaitResponseResult

suspend fun <T : Any> downloadRequest(request: Request, converter: Deserializable<T>) =
    request.awaitResponseResult(converter)
