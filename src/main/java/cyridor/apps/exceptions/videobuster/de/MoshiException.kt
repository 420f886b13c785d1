/*
 * Holds the passed throwable as cause; adds no message or fields of its own.
 */
package cyridor.apps.exceptions.videobuster.de

class MoshiException(throwable: Throwable) : Exception(throwable)
