/*
 * Used by AccountLoginTask to await the member request; the awaited triple is cast so that its
 * third part reads as DataAccount or FuelError.
 */
package app.account.sync

import kotlinx.coroutines.CoroutineScope
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.github.kittinunf.fuel.coroutines.awaitResponseResult
import com.github.kittinunf.result.Result
import cyridor.apps.dataclasses.videobuster.de.DataAccount

class MemberRequestLambda(private val request: Request, private val deserializer: ResponseDeserializable<Any>) {
    /**
     * Type arguments are erased, so the cast checks only that a Triple came back.
     */
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(scope: CoroutineScope) = request.awaitResponseResult(deserializer) as Triple<Request, Response, Result<DataAccount, FuelError>>
}
