/*
 * Callback that, whenever its overridden zza hook is invoked, asks the owning expanded controller
 * activity to refresh its UI.
 */
package cast.ui;

import com.google.android.gms.internal.cast.zzby;

public final class ControllerCallback extends zzby {
    public final ExpandedControllerActivity activity;

    public ControllerCallback(ExpandedControllerActivity expandedControllerActivity) {
        this.activity = expandedControllerActivity;
    }

    @Override
    public final void zza() {
        this.activity.updateUi();
    }
}
