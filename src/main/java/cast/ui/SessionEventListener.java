/*
 * Session manager listener for the expanded controller activity that closes the activity once a
 * session has ended; every other session event, from starting to suspension, is ignored.
 */
package cast.ui;

import castsession.Session;
import castsession.SessionManagerListener;

public final class SessionEventListener implements SessionManagerListener {
    public final ExpandedControllerActivity activity;

    public SessionEventListener(ExpandedControllerActivity expandedControllerActivity) {
        this.activity = expandedControllerActivity;
    }

    @Override
    public final void onSessionEnded(Session session, int i) {
        ExpandedControllerActivity expandedControllerActivity = this.activity;
        // The end reason code is not examined, so any ended session finishes the activity.
        expandedControllerActivity.finish();
    }

    @Override
    public final void onSessionEnding(Session session) {
    }

    @Override
    public final void onSessionResumeFailed(Session session, int i) {
    }

    @Override
    public final void onSessionResumed(Session session, boolean z) {
    }

    @Override
    public final void onSessionResuming(Session session, String str) {
    }

    @Override
    public final void onSessionStartFailed(Session session, int i) {
    }

    @Override
    public final void onSessionStarted(Session session, String str) {
    }

    @Override
    public final void onSessionStarting(Session session) {
    }

    @Override
    public final void onSessionSuspended(Session session, int i) {
    }
}
