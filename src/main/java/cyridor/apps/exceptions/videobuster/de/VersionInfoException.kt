/*
 * Exception with two constructors, one wrapping a throwable and one wrapping a message.
 */
package cyridor.apps.exceptions.videobuster.de

class VersionInfoException : Exception {
    constructor(throwable: Throwable) : super(throwable)
    /**
     * Wraps the text in a new Throwable, so a message "x" becomes "java.lang.Throwable: x".
     */
    constructor(message: String) : this(Throwable(message))
}
