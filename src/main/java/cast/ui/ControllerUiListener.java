/*
 * Relays media controller events to the expanded controller activity. Refresh and metadata events
 * become activity updates, and the loading event sets the status text. The session-ending event
 * either keeps the screen alive or closes it, reading and writing the activity's shared
 * inBackground flag.
 */
package cast.ui;

import android.widget.TextView;

import cyridor.apps.videobuster.de.R;

import castmedia.ControllerListener;
import castmedia.RemoteMediaClient;

public final class ControllerUiListener implements ControllerListener {
    public final ExpandedControllerActivity activity;

    public ControllerUiListener(ExpandedControllerActivity expandedControllerActivity) {
        this.activity = expandedControllerActivity;
    }

    @Override
    public final void refreshUi() {
        this.activity.updateUi();
    }

    @Override
    public final void showLoadingText() {
        TextView textView = this.activity.statusText;
        textView.setText(this.activity.getResources().getString(R.string.cast_expanded_controller_loading));
    }

    @Override
    public final void onSessionEnding() {
        RemoteMediaClient remoteMediaClient = this.activity.getRemoteMediaClient();
        // If the client still reports a media session, the screen stays: the flag is cleared and
        // the casting text and UI are redrawn before returning.
        if (remoteMediaClient != null && remoteMediaClient.hasMediaSession()) {
            ExpandedControllerActivity expandedControllerActivity = this.activity;
            expandedControllerActivity.inBackground = false;
            expandedControllerActivity.updateCastingText();
            expandedControllerActivity.updateUi();
            return;
        }
        // Without a session the activity closes, unless inBackground is set.
        if (!this.activity.inBackground) {
            this.activity.finish();
        }
    }

    @Override
    public final void onSessionStatusUnused() {
    }

    @Override
    public final void onUiHidden() {
    }

    @Override
    public final void onMetadataChanged() {
        this.activity.updateMetadata();
    }
}
