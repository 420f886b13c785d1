/*
 * Mutable container for a parsed stream description: audio entries held in a map, one video
 * description and the total duration in milliseconds.
 */
package app.model;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class DataManifest {

    public final Map audio;
    public DataVideo video;
    public long durationMs;

    public DataManifest() {
        // LinkedHashMap keeps insertion order for toString, while Map equality ignores order; the
        // field is final but its contents stay mutable, so the hash changes as entries are added.
        this.audio = new LinkedHashMap();
        // An all-empty placeholder gives a fresh manifest a non-null video before a real one is
        // assigned.
        this.video = new DataVideo("", "", "", "", 0, 0, 0, 0);
        this.durationMs = 0L;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DataManifest)) {
            return false;
        }
        DataManifest dataManifest = (DataManifest) obj;
        return Intrinsics.areEqual(this.audio, dataManifest.audio) && Intrinsics.areEqual(this.video, dataManifest.video) && this.durationMs == dataManifest.durationMs;
    }

    public final int hashCode() {
        int audioHash = this.audio.hashCode();
        int videoHash = this.video.hashCode() + (audioHash * 31);
        long duration = this.durationMs;
        return ((int) (duration ^ (duration >>> 32))) + (videoHash * 31);
    }

    public final String toString() {
        DataVideo dataVideo = this.video;
        long duration = this.durationMs;
        return "DataManifest(audio=" + this.audio + ", video=" + dataVideo + ", durationMs=" + duration + ")";
    }
}
