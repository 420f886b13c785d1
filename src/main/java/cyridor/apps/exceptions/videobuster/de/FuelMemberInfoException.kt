/*
 * Wraps a throwable, so getCause() returns it and the message is its toString().
 */
package cyridor.apps.exceptions.videobuster.de

class FuelMemberInfoException(throwable: Throwable) : Exception(throwable)
