/*
 * Keeps the given throwable as cause, with its message derived from cause.toString().
 */
package cyridor.apps.exceptions.videobuster.de

class NoDrmDeviceException(throwable: Throwable) : Exception(throwable)
