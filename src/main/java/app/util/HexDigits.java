package app.util;

import kotlin.text.Charsets;

/**
 * Abstract, so it cannot be instantiated directly; only the zero constant is exposed.
 */
public abstract class HexDigits {
    public static final int ZERO = 0;
    static {
        // Encodes the hex digit alphabet; the resulting bytes are not kept.
        byte[] bytes = "0123456789abcdef".getBytes(Charsets.UTF_8);
    }
}
