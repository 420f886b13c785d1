/*
 * Describes one snackbar message: the main constructor maps a string or plurals resource id to a
 * message type, a display duration and a background color, while the text constructor carries free
 * text instead of a resource. Every field except stringRes and dismissAction stays public and
 * mutable after construction. Equality and hash cover resource, type, duration, color and dismiss
 * action but not text, so messages that differ only in text compare equal.
 */
package app.model;

import cyridor.apps.exceptions.videobuster.de.UnknownTodoException;
import cyridor.apps.videobuster.de.R;
import app.errors.ErrorReporter;
import kotlin.jvm.internal.Intrinsics;
import util.StringHelper;

public final class DataSnackbar {

    public int bgColor;
    public final String dismissAction;
    public int duration;
    public final int stringRes;
    public String text;
    public MessageType type;

    public DataSnackbar(String text) {
        // 30 sets the default type, background and dismiss-action bits, so dismissAction is
        // non-null and the text-only message is taken silently.
        this(0, MessageType.NORMAL, 30);
        this.text = text;
    }

    // Bits of defaults: 2 = default type, 8 = default background, 16 = default dismiss action
    public DataSnackbar(int stringRes, MessageType type, int defaults) {
        // Trace for defaults 30, binary 11110: bits 2, 8 and 16 are set, so bgColor becomes
        // snackbarBgNormal, dismissAction becomes "" and the passed type is replaced by UNKOWN;
        // bit 4 is not read.
        int bgColor = (defaults & 8) != 0 ? R.color.snackbarBgNormal : 0;
        String str = (defaults & 16) != 0 ? "" : null;
        if ((defaults & 2) != 0) {
            type = MessageType.UNKOWN;
        }
        Intrinsics.checkNotNullParameter(type, "type");
        // With bit 16 clear, str is null and this check throws, so every caller must pass bit 16.
        Intrinsics.checkNotNullParameter(str, "dismissAction");
        this.stringRes = stringRes;
        this.type = type;
        this.duration = 0;
        this.bgColor = bgColor;
        this.dismissAction = str;
        this.text = "";
        // Known ids override the defaults set above; a case that assigns no bgColor keeps the one
        // chosen by bit 8. Durations used are 0 for most ids, -1 only for clear, and -2 for the
        // ERROR_DISMISS and NORMAL_DISMISS cases.
        switch (stringRes) {
            case R.plurals.playlist_reload_ready:
            case R.string.account_login_valid:
            case R.string.playlist_reload:
            case R.string.speedtest_empty_acc_list:
            case R.string.speedtest_empty_list:
                this.type = MessageType.NORMAL;
                return;

            case R.string.account_login_error:
            case R.string.error_speedtest:
            case R.string.login_token_invalid:
            case R.string.missing_connection:
            case R.string.player_cast_login_failed:
            case R.string.playlist_reload_error:
            case R.string.webview_client_error:
                this.type = MessageType.ERROR;
                this.bgColor = R.color.snackbarBgError;
                return;

            case R.string.clear:
                this.type = MessageType.NORMAL;
                this.duration = -1;
                this.bgColor = android.R.color.transparent;
                return;

            case R.string.error_counter_01:
            case R.string.error_counter_02:
            case R.string.error_counter_03:
            case R.string.error_counter_04:
            case R.string.error_drm_before_play:
            case R.string.error_fuel_account:
            case R.string.error_player_during_playback_a:
            case R.string.error_player_exo_null:
            case R.string.error_player_manifest:
            case R.string.error_player_manifest_1:
            case R.string.error_player_playerpos:
            case R.string.error_player_speedtest:
            case R.string.error_player_streaminfo:
                this.type = MessageType.ERROR_DISMISS;
                this.duration = -2;
                this.bgColor = R.color.snackbarBgError;
                return;

            case R.string.please_wait:
                this.type = MessageType.NORMAL_DISMISS;
                this.duration = -2;
                return;

            case R.string.please_wait_ready:
                this.type = MessageType.NORMAL;
                this.duration = 0;
                return;

            default:
                // Unlisted ids end here: id 0 with type UNKOWN is the text-only path and stays
                // silent with duration 0, while any other combination reports UnknownTodoException
                // and keeps the constructor defaults. A text-only snackbar therefore ends with
                // type UNKOWN, not the NORMAL passed in.
                switch (stringRes) {
                    case 0:
                        switch (this.type) {
                            case UNKOWN:
                                this.duration = 0;
                                return;

                            default:
                                ErrorReporter.report(new UnknownTodoException());
                                return;
                        }

                    default:
                        ErrorReporter.report(new UnknownTodoException());
                }
        }
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DataSnackbar)) {
            return false;
        }
        DataSnackbar dataSnack = (DataSnackbar) other;
        return this.stringRes == dataSnack.stringRes && this.type == dataSnack.type && this.duration == dataSnack.duration && this.bgColor == dataSnack.bgColor && Intrinsics.areEqual(this.dismissAction, dataSnack.dismissAction);
    }

    public final int hashCode() {
        // type, duration and bgColor are mutable yet feed the hash, so changing them after storing
        // the snackbar in a hash-based collection makes it unfindable there.
        return this.dismissAction.hashCode() + ((((((this.type.hashCode() + (this.stringRes * 31)) * 31) + this.duration) * 31) + this.bgColor) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DataSnackbar(stringRes=");
        sb.append(this.stringRes);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", duration=");
        sb.append(this.duration);
        sb.append(", bgColor=");
        sb.append(this.bgColor);
        sb.append(", dismissAction=");
        // dismissAction and the closing parenthesis are appended through StringHelper.appendValue,
        // whose String result is returned directly.
        return StringHelper.appendValue(sb, this.dismissAction, ")");
    }

}
