/*
 * Checked exception that carries only a caller-supplied message and adds no fields.
 */
package cyridor.apps.exceptions.videobuster.de

class BestServerEmptyException(message: String) : Exception(message)
