/*
 * Supplies drag callbacks for swiping a view sideways to dismiss it. Capture records the pointer
 * and the view's starting left edge, which clamping, fading and release all measure against, while
 * vertical movement stays pinned. Release picks a dismiss or return target, settles through the
 * behavior's DragHelper, and then either posts a SettleRunnable or notifies the CallbackHolder
 * directly. Drag state changes pause or resume PlayerViewModel work for the holder's
 * DialogController fragment.
 */
package app.swipe;

import android.view.View;
import android.view.ViewParent;

import callbacks.CallbackHolder;

import com.google.android.material.behavior.SwipeDismissBehavior;

import dialog.CallbackRecord;
import dialog.DialogController;
import dialog.LanguageDialogFragment;
import dialog.PlayerViewModel;

import drag.RequestsKt;

import java.util.WeakHashMap;

import views.ViewDirection;
import views.ViewPost;
import views.ViewRegistry;

public final class SwipeDismissCallback extends RequestsKt {
    /**
     * -1 means no pointer owns the drag; set on capture, reset on release.
     */
    public int activePointerId = -1;
    public final SwipeDismissBehavior behavior;
    /**
     * Left edge at capture; every offset and target here is relative to it.
     */
    public int startX;

    /**
     * The behavior is assigned right after the superclass constructor runs.
     */
    public SwipeDismissCallback(SwipeDismissBehavior behavior) {
        super();
        this.behavior = behavior;
    }

    @Override // drag.RequestsKt
    public final int clampHorizontal(View child, int i) {
        int min;
        int width;
        WeakHashMap weakHashMap = ViewRegistry.viewMap;
        boolean isRtl = ViewDirection.getLayoutDirection(child) == 1;
        int swipeDirection = this.behavior.e;
        if (swipeDirection == 0) {
            if (isRtl) {
                width = this.startX - child.getWidth();
                min = this.startX;
            } else {
                width = this.startX;
                min = child.getWidth() + width;
            }
        } else if (swipeDirection != 1) {
            width = this.startX - child.getWidth();
            min = this.startX + child.getWidth();
        } else if (isRtl) {
            width = this.startX;
            min = child.getWidth() + width;
        } else {
            width = this.startX - child.getWidth();
            min = this.startX;
        }
        if (width > i) {
            i = width;
        } else if (min < i) {
            i = min;
        }
        return i;
    }

    @Override // drag.RequestsKt
    public final int clampVertical(View view, int i) {
        // Returning the current top keeps the view from moving vertically.
        return view.getTop();
    }

    @Override // drag.RequestsKt
    public final boolean tryCaptureView(View view, int i) {
        int pointerId = this.activePointerId;
        // A second pointer cannot take over an active drag, and the behavior's s check must also
        // accept the view.
        return (pointerId == -1 || pointerId == i) && this.behavior.s(view);
    }

    @Override // drag.RequestsKt
    public final int dragRange(View child) {
        return child.getWidth();
    }

    @Override // drag.RequestsKt
    public final void onViewCaptured(View view, int i) {
        this.activePointerId = i;
        this.startX = view.getLeft();
        ViewParent parent = view.getParent();
        if (parent != null) {
            SwipeDismissBehavior swipeDismissBehavior = this.behavior;
            // The behavior's d field is true only while the parent is told to stop intercepting
            // this touch stream.
            swipeDismissBehavior.d = true;
            parent.requestDisallowInterceptTouchEvent(true);
            swipeDismissBehavior.d = false;
        }
    }

    @Override // drag.RequestsKt
    public final void onStateChanged(int i) {
        CallbackHolder onDismissed = this.behavior.b;
        if (onDismissed != null) {
            // State 1 or 2 pauses the fragment's work and state 0 resumes it; the holder's target
            // must be a DialogController for the cast to succeed.
            if (i != 0) {
                if (i == 1 || i == 2) {
                    PlayerViewModel.getInstance().pause(((DialogController) onDismissed.target).callback);
                }
            } else {
                PlayerViewModel manager = PlayerViewModel.getInstance();
                LanguageDialogFragment callback = ((DialogController) onDismissed.target).callback;
                // Under manager.lock the current check, flag reset and scheduling happen as one
                // step; only a paused current record is rescheduled, so a repeated state 0
                // schedules nothing.
                synchronized (manager.lock) {
                    if (manager.isCurrent(callback)) {
                        CallbackRecord current = manager.current;
                        if (current.paused) {
                            current.paused = false;
                            manager.schedule(current);
                        }
                    }
                }
            }
        }
    }

    @Override // drag.RequestsKt
    public final void onViewPositionChanged(View child, int left, int top) {
        // Alpha stays 1 within width*g of startX, reaches 0 at width*h, and falls linearly
        // between: 50 and 150 with a 100 px drag gives 0.5. The middle branch runs only when width
        // < abs < width2, so its divisor is positive.
        float width = child.getWidth() * this.behavior.g;
        float width2 = child.getWidth() * this.behavior.h;
        float abs = Math.abs(left - this.startX);
        if (abs <= width) {
            child.setAlpha(1.0f);
        } else if (abs >= width2) {
            child.setAlpha(0.0f);
        } else {
            child.setAlpha(Math.min(Math.max(0.0f, 1.0f - ((abs - width) / (width2 - width))), 1.0f));
        }
    }

    @Override // drag.RequestsKt
    public final void onViewReleased(View view, float xVelocity, float yVelocity) {
        boolean isRtl;
        boolean dismiss;
        boolean shouldDismiss;
        int targetLeft;
        // Freeing the pointer lets any pointer capture the next drag.
        this.activePointerId = -1;
        int width = view.getWidth();
        // For a fling, e of 2 dismisses in either direction, 0 needs velocity toward the side
        // clampHorizontal allows, 1 the reverse, and other values never dismiss.
        if (xVelocity != 0.0f) {
            WeakHashMap weakHashMap = ViewRegistry.viewMap;
            if (ViewDirection.getLayoutDirection(view) == 1) {
                isRtl = true;
            } else {
                isRtl = false;
            }
            int swipeDirection = this.behavior.e;
            if (swipeDirection == 2) {
                dismiss = true;
            } else {
                if (swipeDirection == 0) {
                    if (isRtl) {
                        dismiss = xVelocity < 0.0f;
                    } else {
                        dismiss = xVelocity > 0.0f;
                    }
                } else if (swipeDirection != 1) {
                    dismiss = false;
                } else if (isRtl) {
                    dismiss = xVelocity > 0.0f;
                } else {
                    dismiss = xVelocity < 0.0f;
                }
            }
        } else {
            int left = view.getLeft();
            // With width 300 and f 0.5 the threshold is 150, so 160 px away dismisses and 140 px
            // springs back.
            int round = Math.round(view.getWidth() * this.behavior.f);
            if (Math.abs(left - this.startX) < round) {
                dismiss = false;
            } else {
                dismiss = true;
            }
        }
        if (dismiss) {
            // A leftward fling targets one width left of startX; otherwise the target is one width
            // beyond startX on the view's current side, with exactly startX counting as right.
            if (!(xVelocity < 0.0f)) {
                int left = view.getLeft();
                int start = this.startX;
                if (left >= start) {
                    targetLeft = start + width;
                } else {
                    targetLeft = start - width;
                }
            } else {
                targetLeft = this.startX - width;
            }
            shouldDismiss = true;
        } else {
            targetLeft = this.startX;
            shouldDismiss = false;
        }
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        // On true, SettleRunnable continues on later frames and notifies afterwards; otherwise any
        // dismiss notification happens here.
        if (swipeDismissBehavior.a.settleAt(targetLeft, view.getTop())) {
            SettleRunnable settleRunnable = new SettleRunnable(swipeDismissBehavior, view, shouldDismiss);
            WeakHashMap weakHashMap2 = ViewRegistry.viewMap;
            ViewPost.postOnAnimation(view, settleRunnable);
        } else if (shouldDismiss) {
            CallbackHolder onDismissed = this.behavior.b;
            if (onDismissed != null) {
                onDismissed.onDismiss(view);
            }
        }
    }
}
