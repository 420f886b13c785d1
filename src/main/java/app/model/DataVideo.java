/*
 * Immutable description of a video track: language, aspect ratio, MIME type, codec, a bandwidth
 * range and maximum height and width. Value equality over all eight fields lets a manifest compare
 * video settings directly, and DataManifest starts from an instance with empty strings and zeros.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import util.StringHelper;

public final class DataVideo {

    public final String lang;
    public final String ratio;
    public final String mimeType;
    public final String codec;
    public final int minBandwidth;
    public final int maxBandwidth;
    public final int maxHeight;
    public final int maxWidth;

    public DataVideo(String lang, String ratio, String mimeType, String codec, int minBandwidth, int maxBandwidth, int maxHeight, int maxWidth) {
        this.lang = lang;
        this.ratio = ratio;
        this.mimeType = mimeType;
        this.codec = codec;
        this.minBandwidth = minBandwidth;
        this.maxBandwidth = maxBandwidth;
        this.maxHeight = maxHeight;
        this.maxWidth = maxWidth;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DataVideo)) {
            return false;
        }
        DataVideo dataVideo = (DataVideo) obj;
        // Strings compare by content, with null equal to null, and the four ints compare by value;
        // a difference in any single field makes the result false.
        if (Intrinsics.areEqual(this.lang, dataVideo.lang) && Intrinsics.areEqual(this.ratio, dataVideo.ratio) && Intrinsics.areEqual(this.mimeType, dataVideo.mimeType) && Intrinsics.areEqual(this.codec, dataVideo.codec) && this.minBandwidth == dataVideo.minBandwidth && this.maxBandwidth == dataVideo.maxBandwidth && this.maxHeight == dataVideo.maxHeight && this.maxWidth == dataVideo.maxWidth) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Seeds with lang.hashCode() * 31 and folds in ratio, mimeType and codec; then
        // minBandwidth, maxBandwidth and maxHeight are each added and multiplied by 31, and
        // maxWidth is added last. lang is dereferenced directly, so it must be non-null here,
        // which the empty-string placeholder in DataManifest satisfies.
        return this.maxWidth + ((this.maxHeight + ((this.maxBandwidth + ((this.minBandwidth + StringHelper.hashWith(this.codec, StringHelper.hashWith(this.mimeType, StringHelper.hashWith(this.ratio, this.lang.hashCode() * 31, 31), 31), 31)) * 31)) * 31)) * 31);
    }

    public final String toString() {
        return "DataVideo(lang=" + this.lang + ", ratio=" + this.ratio + ", mimeType=" + this.mimeType + ", codec=" + this.codec + ", minBandwidth=" + this.minBandwidth + ", maxBandwidth=" + this.maxBandwidth + ", maxHeight=" + this.maxHeight + ", maxWidth=" + this.maxWidth + ")";
    }
}
