/*
 * Immutable value holding one audio track's language, MIME type, codec and sampling rate, compared
 * and hashed field by field so that equal track descriptions can be matched or used as map keys.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import util.StringHelper;

public final class DataAudio {

    public final String lang;
    public final String mimeType;
    public final String codec;
    public final int samplingRate;

    public DataAudio(String lang, String mimeType, String codec, int samplingRate) {
        this.lang = lang;
        this.mimeType = mimeType;
        this.codec = codec;
        this.samplingRate = samplingRate;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DataAudio)) {
            return false;
        }
        DataAudio dataAudio = (DataAudio) obj;
        // Strings compare by content through areEqual, which also treats two nulls as equal;
        // samplingRate compares by value.
        return Intrinsics.areEqual(this.lang, dataAudio.lang) && Intrinsics.areEqual(this.mimeType, dataAudio.mimeType) && Intrinsics.areEqual(this.codec, dataAudio.codec) && this.samplingRate == dataAudio.samplingRate;
    }

    public final int hashCode() {
        // Folds lang, mimeType and codec in that order with multiplier 31, then adds samplingRate;
        // lang.hashCode() is called directly, so lang must be non-null here.
        return this.samplingRate + StringHelper.hashWith(this.codec, StringHelper.hashWith(this.mimeType, this.lang.hashCode() * 31, 31), 31);
    }

    public final String toString() {
        return "DataAudio(lang=" + this.lang + ", mimeType=" + this.mimeType + ", codec=" + this.codec + ", samplingRate=" + this.samplingRate + ")";
    }
}
