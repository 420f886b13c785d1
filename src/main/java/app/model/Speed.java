/*
 * Mutable speed measurement holding an mpd string, a content length, a time in ms, the rate in
 * kBit and mBit, a status text and a counter that starts at 1.
 */
package app.model;

import java.util.Objects;

public final class Speed {

    public String mpd = "";
    public long contentLength = 0L;
    public int ms = 0;
    public float kBit = 0.0F;
    public float mBit = 0.0F;
    public String status = "";
    public int counter = 1;

    // Equality is decided by ms and mBit only; unequal hashes rule it out at once
    public final boolean equals(Object obj) {
        int otherHash;
        int hashCode = hashCode();
        if (obj != null) {
            otherHash = obj.hashCode();
        } else {
            otherHash = 0;
        }
        return hashCode == otherHash && obj instanceof Speed && this.ms == ((Speed) obj).ms && Float.compare(this.mBit, ((Speed) obj).mBit) == 0;
    }

    public final int hashCode() {
        // Boxing mBit makes Objects.hash use Float.hashCode, the same bits that Float.compare
        // relies on in equals; e.g. ms 100 and mBit 0.0f hash to (31 + 100) * 31 + 0 = 4061, while
        // -0.0f gives a different hash.
        return Objects.hash(this.ms, Float.valueOf(this.mBit));
    }

    public final String toString() {
        String mpd = this.mpd;
        long contentLength = this.contentLength;
        int ms = this.ms;
        float kBit = this.kBit;
        float mBit = this.mBit;
        String status = this.status;
        int counter = this.counter;
        return "Speed(mpd=" + mpd + ", contentLength=" + contentLength + ", ms=" + ms + ", kBit=" + kBit + ", mBit=" + mBit + ", status=" + status + ", counter=" + counter + ")";
    }
}
