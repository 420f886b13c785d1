/*
 * Wraps a cause; with no message given, Exception uses cause.toString() as the message.
 */
package cyridor.apps.exceptions.videobuster.de

class FuelPlaylistInfoException(throwable: Throwable) : Exception(throwable)
