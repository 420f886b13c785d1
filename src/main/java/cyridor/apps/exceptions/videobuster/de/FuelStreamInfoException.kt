/*
 * Stores the given throwable as cause; the message is taken from its toString().
 */
package cyridor.apps.exceptions.videobuster.de

class FuelStreamInfoException(throwable: Throwable) : Exception(throwable)
