package app.fragments

import http.execute
import v4.Request
import v4.ResponseHandler

/**
 * Suspends until the request finishes, returning whatever execute gives for this handler.
 */
suspend fun <T : Any> requestCoroutine(request: Request, handler: ResponseHandler<T>) =
    request.execute(handler)
