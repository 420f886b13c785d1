/*
 * Plain checked exception whose whole content is the message string passed in.
 */
package cyridor.apps.exceptions.videobuster.de

class CastIgnoreWhileMissingPlayServicesException(message: String) : Exception(message)
