/*
 * Cause-wrapping exception: the original throwable stays reachable through getCause().
 */
package cyridor.apps.exceptions.videobuster.de

class FuelPlayerPosException(throwable: Throwable) : Exception(throwable)
