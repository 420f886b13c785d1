package app.navigation;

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

    public AppFunctionLambda(int kind, Object owner, Object context) {
        super(1);
        this.kind = kind;
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final Object invoke(Object arg) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        androidx.lifecycle.MutableLiveData liveData = null;
        Object result = null;
        boolean flag = true;
        Object context = this.context;
        Object owner = this.owner;
        switch (kind) {
            case 1:
                {
                    Boolean visible = (Boolean) arg;
                    Intrinsics.checkNotNull(visible);
                    // Only a true value updates the holder. The unboxing fails on null.
                    if (visible) {
                        DataTitle title = (DataTitle) owner;
                        // An activated value of 0 shows the activation deadline text, and any
                        // other value shows the playout deadline. In both cases an empty string
                        // marks the title as rented out.
                        if (title.getActivated() == 0) {
                            String activationUntilInfo = title.getActivationUntilInfo();
                            app.ui.adapters.PlaylistGridViewHolder holder = (app.ui.adapters.PlaylistGridViewHolder) context;
                            holder.binding.rentInfo.setText(activationUntilInfo);
                            // empty becomes true only for a zero-length text. It is then nulled
                            // when false, so showRentedOut runs just for empty text.
                            Boolean empty = activationUntilInfo.length() != 0 ? false : flag;
                            if (!empty) {
                                empty = null;
                            }
                            if (empty != null) {
                                empty.booleanValue();
                                holder.showRentedOut();
                            }
                        } else {
                            String playoutUntilInfo = title.getPlayoutUntilInfo();
                            app.ui.adapters.PlaylistGridViewHolder holder = (app.ui.adapters.PlaylistGridViewHolder) context;
                            holder.binding.rentInfo.setText(playoutUntilInfo);
                            Boolean empty = playoutUntilInfo.length() != 0 ? false : flag;
                            if (!empty) {
                                empty = null;
                            }
                            if (empty != null) {
                                empty.booleanValue();
                                holder.showRentedOut();
                            }
                        }
                        PlaylistRentTimer timer = ((app.ui.adapters.PlaylistGridViewHolder) context).rentTimer;
                        if (timer != null) {
                            liveData = timer.getRunningState();
                            result = liveData;
                        }
                        // The timer's running state is set to false whenever the holder has a
                        // timer.
                        if (result != null) {
                            liveData.setValue(Boolean.FALSE);
                        }
                    }
                    return unit;
                }
            default:
                {
                    Integer integer = (Integer) arg;
                    Intrinsics.checkNotNull(integer);
                    // A positive count shows the wait toast once. The Ref flag prevents repeats
                    // until the count drops to 0.
                    if (integer.intValue() > 0) {
                        Ref.BooleanRef state = (Ref.BooleanRef) owner;
                        if (!state.element) {
                            app.account.sync.AppContext.sendEvent(R.string.please_wait);
                            state.element = true;
                            return unit;
                        }
                    }
                    // A count of 0 clears the flag and signals readiness only if the wait toast
                    // was shown before. Repeated zeros do nothing.
                    if (integer.intValue() == 0) {
                        Ref.BooleanRef state = (Ref.BooleanRef) owner;
                        if (state.element) {
                            app.account.sync.AppContext.sendEvent(R.string.please_wait_ready);
                            state.element = false;
                            MainActivityKT activity = (MainActivityKT) context;
                            activity.getViewModel().ready.setValue(Boolean.TRUE);
                        }
                    }
                    return unit;
                }
        }
    }
}
