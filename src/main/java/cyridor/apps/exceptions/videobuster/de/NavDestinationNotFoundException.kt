/*
 * Plain exception carrying a caller-supplied message and nothing more.
 */
package cyridor.apps.exceptions.videobuster.de

class NavDestinationNotFoundException(message: String) : Exception(message)
