/*
 * Wraps a cause, so the message equals the cause's toString().
 */
package cyridor.apps.exceptions.videobuster.de

class UnkownSpeedtestException(throwable: Throwable) : Exception(throwable)
