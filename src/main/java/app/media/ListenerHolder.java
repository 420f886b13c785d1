/*
 * Wraps a listener with its queue of pending event flags, a pending mark and a released mark.
 * Equality and hash follow the wrapped listener, so holders of equal listeners count as one set
 * element.
 */
package app.media;

import flagbuilder.FlagsBuilder;

public final class ListenerHolder {
    public FlagsBuilder eventQueue;
    public boolean hasPending;
    public final Object listener;
    public boolean released;

    /**
     * listener must be non-null, because equals and hashCode call it directly.
     */
    public ListenerHolder(Object listener) {
        this.listener = listener;
        this.eventQueue = new FlagsBuilder(1);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            Class cls = obj.getClass();
            if (ListenerHolder.class == cls) {
                Object otherListener = ((ListenerHolder) obj).listener;
                return this.listener.equals(otherListener);
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.listener.hashCode();
    }
}
