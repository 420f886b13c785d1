/*
 * Takes no arguments; its message is the fixed literal given to Exception.
 */
package cyridor.apps.exceptions.videobuster.de

class DummyException : Exception("catch auslösen")
