/*
 * Mutable result of one speed test run: a time in ms, name, host and mpd strings and the measured
 * rate in kBit and mBit, all starting at empty or zero, with equality over every field.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import util.StringHelper;

public final class DataSpeedtestResult {

    public int ms = 0;
    public String name = "";
    public String host = "";
    public String mpd = "";
    public float kBit = 0.0f;
    public float mBit = 0.0f;

    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DataSpeedtestResult)) {
            return false;
        }
        final DataSpeedtestResult dataSpeedtestResult = (DataSpeedtestResult) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==,
        // which keeps equals in step with the floatToIntBits values used by hashCode.
        return this.ms == dataSpeedtestResult.ms && Intrinsics.areEqual(this.name, dataSpeedtestResult.name) && Intrinsics.areEqual(this.host, dataSpeedtestResult.host) && Intrinsics.areEqual(this.mpd, dataSpeedtestResult.mpd) && Float.compare(this.kBit, dataSpeedtestResult.kBit) == 0 && Float.compare(this.mBit, dataSpeedtestResult.mBit) == 0;
    }

    public final int hashCode() {
        // Folds ms, name, host, mpd, kBit and mBit in that order with multiplier 31; because every
        // field is public and mutable, changing one after storing the object in a hashed
        // collection makes it unfindable there.
        return Float.floatToIntBits(this.mBit) + ((Float.floatToIntBits(this.kBit) + StringHelper.hashWith(this.mpd, StringHelper.hashWith(this.host, StringHelper.hashWith(this.name, this.ms * 31, 31), 31), 31)) * 31);
    }

    public final String toString() {
        final int ms = this.ms;
        final String name = this.name;
        final String host = this.host;
        final String mpd = this.mpd;
        final float kBit = this.kBit;
        final float mBit = this.mBit;
        final StringBuilder sb = new StringBuilder("DataSpeedtestResult(ms=");
        sb.append(ms);
        sb.append(", name=");
        sb.append(name);
        sb.append(", host=");
        sb.append(host);
        sb.append(", mpd=");
        sb.append(mpd);
        sb.append(", kBit=");
        sb.append(kBit);
        sb.append(", mBit=");
        sb.append(mBit);
        sb.append(")");
        return sb.toString();
    }
}
