/*
 * Thin suspend wrapper that awaits a Fuel request and deserializes its response with the given
 * handler.
 */
package app.fragments

import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.github.kittinunf.fuel.coroutines.awaitResponseResult

suspend fun <T : Any> requestCoroutine(request: Request, handler: ResponseDeserializable<T>) =
    request.awaitResponseResult(handler)
