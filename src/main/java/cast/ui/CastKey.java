/*
 * Immutable key of position, count and flag whose equality uses only the position, so a hash set
 * keeps one key per position.
 */
package cast.ui;

public final class CastKey {
    public final int position;
    public final int count;
    public final boolean flag;

    public CastKey(int position, boolean flag, int count) {
        this.position = position;
        this.count = count;
        this.flag = flag;
    }

    // Equality and hash depend on the position only
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CastKey)) return false;
        return this.position == ((CastKey) other).position;
    }

    @Override
    public final int hashCode() {
        // Boxing and hashing gives the position itself, so keys equal by position also share a
        // hash.
        return Integer.valueOf(position).hashCode();
    }
}
