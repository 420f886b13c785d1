package app.model

import v4.e_2
import v4.t_2

/**
 * Uses r9.d, while the ping and download requests both go through r9.e.
 */
suspend fun sendLogRequest(request: t_2, converter: e_2) =
    r9.d(request, converter)
