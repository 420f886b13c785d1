/*
 * Delivers to one listener the Flags built from its queued events.
 */
package app.media;

import flags.Flags;

public interface ListenerCallback {
    void onEvent(Object listener, Flags event);
}
