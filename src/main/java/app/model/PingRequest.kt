package app.model

import com.github.kittinunf.fuel.core.Request as t_2
import com.github.kittinunf.fuel.core.Deserializable
import com.github.kittinunf.fuel.coroutines.awaitResponseResult

/**
 * Same call as downloadRequest; only the file name requested differs.
 */
suspend fun <T : Any> pingRequest(request: t_2, converter: Deserializable<T>) =
    request.awaitResponseResult(converter)
