/*
 * Message-only checked exception; the caller chooses the whole text.
 */
package cyridor.apps.exceptions.videobuster.de

class FuelMissingResponseHeaderException(message: String) : Exception(message)
