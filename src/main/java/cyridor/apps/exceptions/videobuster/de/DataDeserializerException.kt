/*
 * Wraps a cause; Exception(Throwable) sets the message to cause.toString() and keeps the cause.
 */
package cyridor.apps.exceptions.videobuster.de

class DataDeserializerException(throwable: Throwable) : Exception(throwable)
