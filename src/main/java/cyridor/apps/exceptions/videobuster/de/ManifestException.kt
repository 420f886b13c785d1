/*
 * Cause-wrapping exception; the message comes from the wrapped throwable's toString().
 */
package cyridor.apps.exceptions.videobuster.de

class ManifestException(throwable: Throwable) : Exception(throwable)
