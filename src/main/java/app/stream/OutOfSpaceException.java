package app.stream;

import java.io.IOException;

/**
 * Thrown when writing to a flat byte array runs out of space; other kinds carry no message.
 */
public final class OutOfSpaceException extends IOException {

    public OutOfSpaceException(final int kind) {
        // Only kind 5 gets a message; every other value leaves the message null.
        super(kind == 5 ? "CodedOutputStream was writing to a flat byte array and ran out of space." : null);
    }
}
