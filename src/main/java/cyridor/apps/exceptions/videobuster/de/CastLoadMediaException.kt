/*
 * Message-only exception; nothing beyond the supplied text is stored or computed.
 */
package cyridor.apps.exceptions.videobuster.de

class CastLoadMediaException(message: String) : Exception(message)
