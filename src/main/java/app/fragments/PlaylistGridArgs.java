/*
 * Immutable arguments for the playlist grid: the adapter position to show and whether the grid was
 * opened from the main screen, compared by value.
 */
package app.fragments;

public final class PlaylistGridArgs {
    public final int adapterPosition;
    public final boolean calledFromMain;

    public PlaylistGridArgs(int i, boolean calledFromMain) {
        this.adapterPosition = i;
        this.calledFromMain = calledFromMain;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlaylistGridArgs)) {
            return false;
        }
        PlaylistGridArgs playlistGridArgs = (PlaylistGridArgs) obj;
        return this.adapterPosition == playlistGridArgs.adapterPosition && this.calledFromMain == playlistGridArgs.calledFromMain;
    }

    public final int hashCode() {
        // Example: position 5 with calledFromMain true hashes to 5 * 31 + 1 = 156.
        return (this.calledFromMain ? 1 : 0) + (this.adapterPosition * 31);
    }

    public final String toString() {
        return "FragmentPlaylistGridArgs(dapterPosition=" + this.adapterPosition + ", calledFromMain=" + this.calledFromMain + ")";
    }
}
