/*
 * Backs one Kotlin one-argument lambda whose body is picked by kind, with owner and context cast
 * to what that body needs. Kind 1 takes a Boolean tick and rewrites a playlist grid cell's rent
 * text from a DataTitle. Every other kind takes a count of running requests and keeps a shared
 * Ref.BooleanRef flag, so the wait message shows once per busy spell and the ready message once
 * when it ends.
 */
package app.navigation;

import app.account.sync.AppContext;
import app.ui.adapters.PlaylistGridViewHolder;
import cyridor.apps.dataclasses.videobuster.de.DataTitle;
import cyridor.apps.runnable.videobuster.de.PlaylistRentTimer;
import cyridor.apps.videobuster.de.MainActivityKT;
import cyridor.apps.videobuster.de.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * The app's own bodies of the shared one-argument lambda FunctionLambda: kind 1 updates a playlist
 * grid item when its rent timer ticks, kind 2 shows the wait and ready messages for a count of
 * running requests.
 */
public final class AppFunctionLambda extends Lambda implements Function1 {
    public final int kind;
    public final Object owner;
    public final Object context;

    /**
     * owner and context are stored untyped; a pair that doesn't match the kind fails with a
     * ClassCastException only when invoke runs.
     */
    public AppFunctionLambda(int kind, Object owner, Object context) {
        super(1);
        this.kind = kind;
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 1:
                {
                    Boolean visible = (Boolean) arg;
                    Intrinsics.checkNotNull(visible);
                    // A false tick returns at once. On a true one, a getActivated() of 0 shows the
                    // activation-until text and any other value shows the playout-until text.
                    // Either text being empty marks the cell rented out, and the cell's rent
                    // timer, when there is one, gets its running state set to false.
                    if (visible) {
                        DataTitle title = (DataTitle) owner;
                        PlaylistGridViewHolder holder = (PlaylistGridViewHolder) context;
                        if (title.getActivated() == 0) {
                            String activationUntilInfo = title.getActivationUntilInfo();
                            holder.binding.rentInfo.setText(activationUntilInfo);
                            if (activationUntilInfo.length() == 0) {
                                holder.showRentedOut();
                            }
                        } else {
                            String playoutUntilInfo = title.getPlayoutUntilInfo();
                            holder.binding.rentInfo.setText(playoutUntilInfo);
                            if (playoutUntilInfo.length() == 0) {
                                holder.showRentedOut();
                            }
                        }
                        PlaylistRentTimer timer = holder.rentTimer;
                        if (timer != null) {
                            timer.getRunningState().setValue(Boolean.FALSE);
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Integer count = (Integer) arg;
                    Intrinsics.checkNotNull(count);
                    // Traced: counts 2, 3, 0 show the wait message at 2 and set the flag, do
                    // nothing at 3, then at 0 show the ready message, clear the flag and set the
                    // view model's ready to true; negative counts do nothing.
                    if (count > 0) {
                        Ref.BooleanRef waitMessageShown = (Ref.BooleanRef) owner;
                        if (!waitMessageShown.element) {
                            AppContext.showMessage(R.string.please_wait);
                            waitMessageShown.element = true;
                            return Unit.INSTANCE;
                        }
                    }
                    if (count == 0) {
                        Ref.BooleanRef waitMessageShown = (Ref.BooleanRef) owner;
                        if (waitMessageShown.element) {
                            AppContext.showMessage(R.string.please_wait_ready);
                            waitMessageShown.element = false;
                            // context is cast to the activity only here, so a zero count with no
                            // wait message shown never touches it.
                            MainActivityKT activity = (MainActivityKT) context;
                            activity.getViewModel().ready.setValue(Boolean.TRUE);
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
