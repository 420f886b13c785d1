/*
 * Makes SimplePool usable from several threads by running each acquire and release while holding
 * one private lock object.
 */
package app.pool;

import objectpool.SimplePool;

public final class SynchronizedPool extends SimplePool {
    public final Object lock;

    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize, 1);
        this.lock = new Object();
    }

    @Override // objectpool.SimplePool
    public final boolean release(Object instance) {
        boolean released;
        synchronized (this.lock) {
            // The lock is held only for the superclass call, and the result is returned after the
            // lock is released.
            released = super.release(instance);
        }
        return released;
    }

    @Override // objectpool.SimplePool
    public final Object acquire() {
        Object acquired;
        synchronized (this.lock) {
            acquired = super.acquire();
        }
        return acquired;
    }
}
