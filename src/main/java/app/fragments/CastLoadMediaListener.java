/*
 * Reports load errors from a Cast remote media client to the error reporter. The shared INSTANCE
 * is passed as the callback for a load request; onResult reads the media error and reports a
 * CastLoadMediaException built from its k and n fields, joined by " :: ".
 */
package app.fragments;

import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import cyridor.apps.exceptions.videobuster.de.CastLoadMediaException;

import java.util.Objects;

import app.errors.ErrorReporter;

public final class CastLoadMediaListener implements ResultCallback<Result> {
    public static final CastLoadMediaListener INSTANCE = new CastLoadMediaListener();

    @Override
    public final void onResult(Result result) {
        // The cast assumes every result given here is a MediaChannelResult; any other Result type
        // throws ClassCastException.
        RemoteMediaClient.MediaChannelResult mediaChannelResult = (RemoteMediaClient.MediaChannelResult) result;
        MediaError mediaError = mediaChannelResult.getMediaError();
        if (mediaError != null) {
            ErrorReporter.report(new CastLoadMediaException(mediaError.k + " :: " + mediaError.n));
        }
        Status status = mediaChannelResult.getStatus();
        // The status is checked against the Status constants t, u, r, q and s in turn, and the
        // first match ends the checks.
        boolean isKnownStatus = Objects.equals(status, Status.t);
        if (!isKnownStatus) {
            isKnownStatus = Objects.equals(status, Status.u);
        }
        if (!isKnownStatus) {
            isKnownStatus = Objects.equals(status, Status.r);
        }
        if (!isKnownStatus) {
            isKnownStatus = Objects.equals(status, Status.q);
        }
        if (!isKnownStatus) {
            isKnownStatus = Objects.equals(status, Status.s);
        }
        // If the status matched and getMediaError again returns an error, a second exception of
        // the same form is reported.
        if (isKnownStatus && (mediaError = mediaChannelResult.getMediaError()) != null) {
            ErrorReporter.report(new CastLoadMediaException(mediaError.k + " :: " + mediaError.n));
        }
    }
}
