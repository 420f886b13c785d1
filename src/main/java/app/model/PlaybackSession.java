/*
 * Holds the state reported for one playback: ticket and stream ids, play state, auth token,
 * bitrate and position. The bitrate and position setters scale their input down by 1000, and
 * toMutableList turns every declared field into a name-value pair, renaming the id and token
 * fields to snake_case keys. equals and hashCode cover ticketUuid, streamUuid, playstate and
 * authToken only, so sessions that differ just in bitrate or position are equal.
 */
package app.model;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.position.sync.PlayState;
import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty1;
import kotlin.reflect.full.KClasses;
import kotlin.jvm.internal.Intrinsics;
import util.StringHelper;

public final class PlaybackSession {

    private int bitrate;
    private long position;
    private String ticketUuid;
    private String streamUuid;
    private PlayState playstate;
    private String authToken;

    /**
     * Creates a blank session with empty strings and PlayState.UNKNOWN; bitrate and position start
     * at 0.
     */
    public PlaybackSession() {
        this("", "", PlayState.UNKNOWN, "");
    }

    public PlaybackSession(String ticketUuid, String streamUuid, PlayState playstate, String authToken) {
        Intrinsics.checkNotNullParameter(ticketUuid, "ticketUuid");
        Intrinsics.checkNotNullParameter(streamUuid, "streamUuid");
        Intrinsics.checkNotNullParameter(playstate, "playstate");
        Intrinsics.checkNotNullParameter(authToken, "authToken");
        this.ticketUuid = ticketUuid;
        this.streamUuid = streamUuid;
        this.playstate = playstate;
        this.authToken = authToken;
    }

    public final String getAuthToken() {
        return this.authToken;
    }

    public final List<Pair<String, Object>> toMutableList() {
        try {
            List<Pair<String, Object>> list = new ArrayList<>();
            // getDeclaredFields includes private fields, and field.get reads them without
            // setAccessible because the caller is this same class; the JDK leaves the order of the
            // array unspecified, so the order of the list is not fixed.
            for (Field field : PlaybackSession.class.getDeclaredFields()) {
                String name = field.getName();
                // The uuid and token fields are sent under snake_case keys
                if (name != null) {
                    // Each hash test is confirmed with equals on the name, so only an exact name
                    // match gets a renamed key, and a name whose hash merely collides falls
                    // through to the plain entry.
                    int hashCode = name.hashCode();
                    if (hashCode != -1194723493) {
                        if (hashCode != 1450587441) {
                            if (hashCode == 2089577703 && name.equals("ticketUuid")) {
                                list.add(new Pair("ticket_uuid", field.get(this)));
                                continue;
                            }
                        } else if (name.equals("authToken")) {
                            list.add(new Pair("auth_token", field.get(this)));
                            continue;
                        }
                    } else if (name.equals("streamUuid")) {
                        list.add(new Pair("stream_uuid", field.get(this)));
                        continue;
                    }
                }
                // Other fields, such as bitrate, position and playstate, keep their Java names as
                // keys, and field.get boxes their int and long values.
                list.add(new Pair(field.getName(), field.get(this)));
            }
            return list;
        } catch (Throwable thrown) {
            // Checked reflection exceptions leave unwrapped through rethrow, although the method
            // declares none.
            throw rethrow(thrown);
        }
    }

    public final void setAuthToken(String authToken) {
        Intrinsics.checkNotNullParameter(authToken, "<set-?>");
        this.authToken = authToken;
    }

    public final int getBitrate() {
        return this.bitrate;
    }

    public final long getPosition() {
        return this.position;
    }

    public final PlayState getPlaystate() {
        return this.playstate;
    }

    public final void setBitrate(int bitrate) {
        // Integer division truncates, so 2,500,000 is stored as 2500 and 999 as 0; getBitrate
        // returns the scaled value, not the input.
        this.bitrate = bitrate / 1000;
    }

    public final void setPlaystate(PlayState playState) {
        Intrinsics.checkNotNullParameter(playState, "<set-?>");
        this.playstate = playState;
    }

    public final void setPosition(long position) {
        // Same truncating scale as setBitrate: 12,345 becomes 12, and negative input rounds toward
        // zero.
        this.position = position / 1000;
    }

    public final void setStreamUuid(String streamUuid) {
        Intrinsics.checkNotNullParameter(streamUuid, "<set-?>");
        this.streamUuid = streamUuid;
    }

    public final void setTicketUuid(String ticketUuid) {
        Intrinsics.checkNotNullParameter(ticketUuid, "<set-?>");
        this.ticketUuid = ticketUuid;
    }

    public String toString() {
        String prefix = Reflection.getOrCreateKotlinClass(PlaybackSession.class).getSimpleName() + "(";
        ArrayList list = new ArrayList<>();
        // Lists each member property found by Kotlin reflection as name=value under its camelCase
        // name, unlike the snake_case keys of toMutableList.
        for (KProperty1 member : (java.util.Collection<KProperty1>) KClasses.getMemberProperties(Reflection.getOrCreateKotlinClass(PlaybackSession.class))) {
            list.add(member.getName() + "=" + member.get(this));
        }
        String joined = String.join(", ", list);
        return String.valueOf(prefix + joined) + ")";
    }

    // Uses the default value for every argument whose bit is set in defaults
    public PlaybackSession(String ticketUuid, String streamUuid, PlayState playState, String authToken, int defaults, DefaultConstructorMarker marker) {
        // Bit map: 1 for ticketUuid, 2 for streamUuid, 4 for playState, 8 for authToken; e.g.
        // defaults 5 replaces ticketUuid with "" and playState with UNKNOWN and keeps the other
        // two arguments.
        this((defaults & 1) != 0 ? "" : ticketUuid, (defaults & 2) != 0 ? "" : streamUuid, (defaults & 4) != 0 ? PlayState.UNKNOWN : playState,
                (defaults & 8) != 0 ? "" : authToken);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlaybackSession)) {
            return false;
        }
        PlaybackSession playbackSession = (PlaybackSession) obj;
        return Intrinsics.areEqual(this.ticketUuid, playbackSession.ticketUuid) && Intrinsics.areEqual(this.streamUuid, playbackSession.streamUuid) && this.playstate == playbackSession.playstate && Intrinsics.areEqual(this.authToken, playbackSession.authToken);
    }

    public int hashCode() {
        return this.authToken.hashCode() + ((this.playstate.hashCode() + StringHelper.hashWith(this.streamUuid, this.ticketUuid.hashCode() * 31, 31)) * 31);
    }

    /**
     * Erasure makes the cast to T unchecked, so any throwable, checked or not, is thrown
     * unchanged; the RuntimeException return type only lets callers write throw rethrow(...) so
     * the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
