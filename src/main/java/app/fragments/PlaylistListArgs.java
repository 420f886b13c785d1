/*
 * Immutable argument for the playlist list holding one adapter position; equality, hash and text
 * form all come from that int.
 */
package app.fragments;

public final class PlaylistListArgs {
    public final int adapterPosition;

    public PlaylistListArgs(int i) {
        this.adapterPosition = i;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof PlaylistListArgs) {
            return this.adapterPosition == ((PlaylistListArgs) obj).adapterPosition;
        }
        return false;
    }

    public final int hashCode() {
        // Integer.hashCode returns the int itself, so position 7 hashes to 7 and equal positions
        // hash equal.
        return Integer.hashCode(this.adapterPosition);
    }

    public final String toString() {
        return "FragmentPlaylistListArgs(adapterPosition=" + this.adapterPosition + ")";
    }
}
