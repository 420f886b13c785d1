/*
 * Wraps a throwable as cause, taking that throwable's toString() as its message.
 */
package cyridor.apps.exceptions.videobuster.de

class ManifestEmptyException(throwable: Throwable) : Exception(throwable)
