/*
 * Takes one item at a time; MessageRunnable passes each listener here.
 */
package app.media;

public interface ItemHandler {
    void handle(Object item);
}
