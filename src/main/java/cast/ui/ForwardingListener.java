/*
 * Adapts cast state events for one of two owners picked by the constructor. For an expanded
 * controller activity, most events fall through to the base listener, device-name changes redraw
 * the casting text, and volume changes are dropped. For a message sender, each event is fanned out
 * to a snapshot of the sender's listener set, except the device-name change, which goes to the
 * base listener. The kind field, fixed at construction, picks the branch in every method.
 */
package cast.ui;

import java.util.HashSet;

import cast.AppMetadata;
import cast.CastStateListener;

import castsession.CastMessageSender;

public final class ForwardingListener extends CastStateListener {
    // 0: owner is an ExpandedControllerActivity, 1: owner is a CastMessageSender whose listeners get the events
    public final int kind;
    public final Object owner;

    public ForwardingListener(CastMessageSender castMessageSender) {
        this.kind = 1;
        this.owner = castMessageSender;
    }

    @Override
    public final void onActiveInputStateChanged(int i) {
        switch (this.kind) {
            case 0:
                super.onActiveInputStateChanged(i);
                return;
            default:
                // Iterating over a fresh HashSet copy lets a listener register or unregister
                // during the callback without disturbing the loop; calls follow the hash set's
                // order, not the order of registration.
                for (CastStateListener castStateListener : new HashSet<CastStateListener>(((CastMessageSender) this.owner).listeners)) {
                    castStateListener.onActiveInputStateChanged(i);
                }
        }
    }

    @Override
    public final void onApplicationDisconnected(int i) {
        switch (this.kind) {
            case 0:
                super.onApplicationDisconnected(i);
                return;
            default:
                // Disconnect handling runs in a set order: the sender's own handleDisconnect, then
                // its session-ended notice, and only after both return do the outside listeners
                // hear of it.
                CastMessageSender.handleDisconnect((CastMessageSender) this.owner, i);
                ((CastMessageSender) this.owner).notifySessionEnded(i);
                for (CastStateListener castStateListener : new HashSet<CastStateListener>(((CastMessageSender) this.owner).listeners)) {
                    castStateListener.onApplicationDisconnected(i);
                }
        }
    }

    @Override
    public final void onApplicationMetadataChanged(AppMetadata appMetadata) {
        switch (this.kind) {
            case 0:
                super.onApplicationMetadataChanged(appMetadata);
                return;
            default:
                for (CastStateListener castStateListener : new HashSet<CastStateListener>(((CastMessageSender) this.owner).listeners)) {
                    castStateListener.onApplicationMetadataChanged(appMetadata);
                }
        }
    }

    @Override
    public final void onApplicationStatusChanged() {
        switch (this.kind) {
            case 0:
                super.onApplicationStatusChanged();
                return;
            default:
                for (CastStateListener castStateListener : new HashSet<CastStateListener>(((CastMessageSender) this.owner).listeners)) {
                    castStateListener.onApplicationStatusChanged();
                }
        }
    }

    @Override
    public final void onDeviceNameChanged() {
        switch (this.kind) {
            // Device-name changes take the opposite route to the other events: the activity
            // redraws its casting text, while the sender kind defers to the base listener.
            case 0:
                ((ExpandedControllerActivity) this.owner).updateCastingText();
                return;
            default:
                super.onDeviceNameChanged();
        }
    }

    @Override
    public final void onStandbyStateChanged(int i) {
        switch (this.kind) {
            case 0:
                super.onStandbyStateChanged(i);
                return;
            default:
                for (CastStateListener castStateListener : new HashSet<CastStateListener>(((CastMessageSender) this.owner).listeners)) {
                    castStateListener.onStandbyStateChanged(i);
                }
        }
    }

    @Override
    public final void onVolumeChanged() {
        switch (this.kind) {
            // An activity owner ignores volume changes entirely; the base listener is not called
            // either.
            case 0:
                return;
            default:
                for (CastStateListener castStateListener : new HashSet<CastStateListener>(((CastMessageSender) this.owner).listeners)) {
                    castStateListener.onVolumeChanged();
                }
        }
    }

    public ForwardingListener(ExpandedControllerActivity expandedControllerActivity) {
        // Kind 0 sends every method down its activity branch.
        this.kind = 0;
        this.owner = expandedControllerActivity;
    }
}
