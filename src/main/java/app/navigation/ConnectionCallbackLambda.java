/*
 * Packs several one-argument callbacks into one Function1 whose kind picks the body that invoke
 * runs and how the captured fields are cast. Kind 0 sets a shared flag and passes a back-stack
 * entry, destination and bundle to a navigation controller. Kinds 1 and 2 take a byte count and go
 * through recordTransfer, which feeds a request trace's incoming or outgoing counter and then
 * reports the trace and connection as finished. Other kinds look up a captured class model's key
 * and return null.
 */
package app.navigation;

import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * One-argument lambda shared by several call sites; {@link #kind} selects which body runs.
 */
public final class ConnectionCallbackLambda extends Lambda implements Function1 {
    /**
     * Selects the body in invoke and recordTransfer, and with it the types the four captured
     * fields must have.
     */
    public final int kind;
    public final Object owner;
    public final Object session;
    public final Object request;
    public final Object bundle;

    /**
     * kind comes last here although it is the first field, so callers pass captures in the order
     * owner, session, request, bundle.
     */
    public ConnectionCallbackLambda(Object owner, Object session, Object request, Object bundle, int kind) {
        super(1);
        this.kind = kind;
        this.owner = owner;
        this.session = session;
        this.request = request;
        this.bundle = bundle;
    }

    /**
     * Uses the captured size when it is non-null and bodyBytes otherwise: with bodyBytes 512 and
     * no size it calls record(512, 512), with size 2048 it calls record(512, 2048).
     */
    public final void recordTransfer(long bodyBytes) {
        int kind = this.kind;
        Object ref = this.bundle;
        Object recorder = this.owner;
        Object request = this.request;
        Object session = this.session;
        switch (kind) {
            case 1:
                {
                    sessions.RequestTrace sess = (sessions.RequestTrace) session;
                    sessions.ByteCounter metrics = sess.metrics().incoming;
                    // The size is read from the shared reference at call time, so a value set
                    // after construction is seen.
                    Long size = (Long) ((Ref.ObjectRef) request).element;
                    metrics.record(bodyBytes, size != null ? size.longValue() : bodyBytes);
                    monitoring.ConnectionTracker tracker = (monitoring.ConnectionTracker) recorder;
                    // The connection is held weakly and may already be cleared, in which case
                    // finish receives null.
                    HttpURLConnection connection = (HttpURLConnection) ((WeakReference) ref).get();
                    List entries = monitoring.ConnectionTracker.TRACKED;
                    // Throws NullPointerException before finish when the tracker was captured as
                    // null.
                    tracker.getClass();
                    monitoring.ConnectionTracker.finish(sess, connection);
                    return;
                }
            // Reached for kind 2 and every kind except 1; here the size and the connection are
            // captured directly rather than through references.
            default:
                {
                    sessions.RequestTrace sess = (sessions.RequestTrace) session;
                    sessions.ByteCounter metrics = sess.metrics().outgoing;
                    Long size = (Long) request;
                    metrics.record(bodyBytes, size != null ? size.longValue() : bodyBytes);
                    monitoring.ConnectionTracker tracker = (monitoring.ConnectionTracker) recorder;
                    HttpURLConnection connection = (HttpURLConnection) ref;
                    List entries = monitoring.ConnectionTracker.TRACKED;
                    tracker.getClass();
                    monitoring.ConnectionTracker.finish(sess, connection);
                    return;
                }
        }
    }

    @Override
    public final Object invoke(Object arg) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                {
                    BackStackEntry response = (BackStackEntry) arg;
                    // A null entry throws here, before the flag is set, so the flag stays false.
                    Intrinsics.checkNotNullParameter(response, "it");
                    ((Ref.BooleanRef) owner).element = true;
                    ((NavigationController) session).addEntry((Destination) request, (Bundle) bundle, response, collect.EmptyEntries.INSTANCE);
                    return unit;
                }
            // Kinds 1 and 2 share recordTransfer, whose own switch tells them apart.
            case 1:
                recordTransfer(((Number) arg).longValue());
                return unit;
            case 2:
                recordTransfer(((Number) arg).longValue());
                return unit;
            default:
                {
                    // The refiner is only null-checked; the class key lookup's result is
                    // discarded, so this branch always returns null.
                    Intrinsics.checkNotNullParameter((app.types.approx.TypeRefiner) arg, "kotlinTypeRefiner");
                    app.levels.ClassModel scope = (app.levels.ClassModel) owner;
                    if (!(scope instanceof app.levels.ClassModel)) {
                        scope = null;
                    }
                    if (scope != null) {
                        descriptors.DescriptorLookup.classKeyOf(scope);
                    }
                    return null;
                }
        }
    }
}
