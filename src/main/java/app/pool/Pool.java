/*
 * Hands out instances with acquire and takes them back with release, which reports success.
 */
package app.pool;

public interface Pool {
    boolean release(Object instance);

    Object acquire();
}
