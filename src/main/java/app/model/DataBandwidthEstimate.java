/*
 * Immutable snapshot of one bandwidth measurement: total load time in milliseconds, bytes loaded
 * and a bitrate estimate, with value equality over all three fields.
 */
package app.model;

public final class DataBandwidthEstimate {

    public final int totalLoadTimeMs;
    public final long totalBytesLoaded;
    public final long bitrateEstimate;

    public DataBandwidthEstimate(int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate) {
        this.totalLoadTimeMs = totalLoadTimeMs;
        this.totalBytesLoaded = totalBytesLoaded;
        this.bitrateEstimate = bitrateEstimate;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DataBandwidthEstimate)) {
            return false;
        }
        DataBandwidthEstimate dataBandwidthEstimate = (DataBandwidthEstimate) obj;
        return this.totalLoadTimeMs == dataBandwidthEstimate.totalLoadTimeMs && this.totalBytesLoaded == dataBandwidthEstimate.totalBytesLoaded && this.bitrateEstimate == dataBandwidthEstimate.bitrateEstimate;
    }

    public final int hashCode() {
        // Each long is folded to an int by XOR of its high and low halves, as Long.hashCode does,
        // then combined with multiplier 31; e.g. load time 2, bytes 10, estimate 0 gives (62 + 10)
        // * 31 + 0 = 2232.
        int result = this.totalLoadTimeMs * 31;
        long loaded = this.totalBytesLoaded;
        long estimate = this.bitrateEstimate;
        return ((result + ((int) (loaded ^ (loaded >>> 32)))) * 31) + ((int) (estimate ^ (estimate >>> 32)));
    }

    public final String toString() {
        return "DataBandwithEstimate(totalLoadTimeMs=" + this.totalLoadTimeMs + ", totalBytesLoaded=" + this.totalBytesLoaded + ", bitrateEstimate=" + this.bitrateEstimate + ")";
    }
}
