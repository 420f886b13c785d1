/*
 * Drives a settle animation frame by frame: each run advances the behavior's DragHelper and
 * re-posts itself for the next animation frame until settling ends, then notifies the behavior's
 * CallbackHolder once if dismissal was requested.
 */
package app.swipe;

import android.view.View;

import callbacks.CallbackHolder;

import com.google.android.material.behavior.SwipeDismissBehavior;

import dragging.DragHelper;

import java.util.WeakHashMap;

import views.ViewPost;
import views.ViewRegistry;

public final class SettleRunnable implements Runnable {
    public final SwipeDismissBehavior behavior;
    public final boolean shouldDismiss;
    public final View view;

    public SettleRunnable(SwipeDismissBehavior behavior, View view, boolean shouldDismiss) {
        this.behavior = behavior;
        this.view = view;
        this.shouldDismiss = shouldDismiss;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DragHelper dragHelper = this.behavior.a;
        View view = this.view;
        // A null helper or a false continueSettling ends the loop.
        if (dragHelper != null && dragHelper.continueSettling()) {
            WeakHashMap weakHashMap = ViewRegistry.viewMap;
            ViewPost.postOnAnimation(view, this);
        } else if (this.shouldDismiss) {
            CallbackHolder onDismissed = this.behavior.b;
            if (onDismissed != null) {
                onDismissed.onDismiss(view);
            }
        }
    }
}
