/*
 * Parses a short binary record into a profile, a level and a codec string, and holds the three
 * values; parseCodecInfo returns null for any profile it has no prefix for.
 */
package app.media;

public final class CodecInfo {
    public final String codecString;
    public final int level;
    public final int profile;

    public CodecInfo(int profile, int level, String codecString) {
        this.profile = profile;
        this.level = level;
        this.codecString = codecString;
    }

    public static CodecInfo parseCodecInfo(ByteReader binaryData) {
        binaryData.skipBytes(2);
        int profileByte = binaryData.readUnsignedByte();
        // The profile is the top seven bits of the first byte read after the skip; that byte's low
        // bit belongs to the level.
        int profile = profileByte >> 1;
        int levelByte = binaryData.readUnsignedByte();
        // The level takes the top five bits of the second byte and the low bit of the first one.
        int level = ((levelByte >> 3) & 31) | ((profileByte & 1) << 5);
        String prefix;
        if (profile == 4 || profile == 5 || profile == 7) {
            prefix = "dvhe";
        } else if (profile == 8) {
            prefix = "hev1";
        } else if (profile == 9) {
            prefix = "avc3";
        } else {
            return null;
        }
        // Every accepted profile is a single digit and the level is at most 63, so both parts come
        // out two digits wide. For example, profile byte 16 with level byte 48 gives profile 8 and
        // level 6, which makes "hev1.08.06".
        String fullCodecString = prefix + ".0" + profile + (level >= 10 ? "." : ".0") + level;
        return new CodecInfo(profile, level, fullCodecString);
    }

    public CodecInfo(String codecString, int profile, int level) {
        this.codecString = codecString;
        this.profile = profile;
        this.level = level;
    }
}
