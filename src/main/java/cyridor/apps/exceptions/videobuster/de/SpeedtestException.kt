/*
 * Message-only exception; its text is exactly the string passed in.
 */
package cyridor.apps.exceptions.videobuster.de

class SpeedtestException(message: String) : Exception(message)
