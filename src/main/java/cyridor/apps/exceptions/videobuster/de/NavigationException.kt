/*
 * Wraps a throwable; its stack trace appears under "Caused by" when this is printed.
 */
package cyridor.apps.exceptions.videobuster.de

class NavigationException(throwable: Throwable) : Exception(throwable)
