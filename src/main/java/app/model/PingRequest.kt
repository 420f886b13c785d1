package app.model

import v4.e_2
import v4.t_2

/**
 * Same call as downloadRequest; only the file name requested differs.
 */
suspend fun pingRequest(request: t_2, converter: e_2) =
    r9.e(request, converter)
