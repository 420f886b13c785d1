/*
 * Plain checked exception holding only the message it is given.
 */
package cyridor.apps.exceptions.videobuster.de

class WrongTypeException(message: String) : Exception(message)
