package app.model

import v4.e_2
import v4.t_2

/**
 * Same call as pingRequest; the caller times it around this suspension.
 */
suspend fun downloadRequest(request: t_2, converter: e_2) =
    r9.e(request, converter)
