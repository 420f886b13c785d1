/*
 * Receives one object at a time and returns nothing to the caller.
 */
package app.pool;

public interface Consumer {
    void accept(Object obj);
}
