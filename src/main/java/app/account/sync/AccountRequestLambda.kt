package app.account.sync

import kotlinx.coroutines.CoroutineScope
import r9.e
import v4.e_2
import v4.t_2

class AccountRequestLambda(private val client: t_2, private val request: e_2) {
    /**
     * The scope is ignored; the call runs in whatever context the caller supplies.
     */
    suspend operator fun invoke(scope: CoroutineScope) = e(client, request)
}
