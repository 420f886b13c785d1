/*
 * Dismisses the held Snackbar when its view is clicked; both kinds run the same steps, so the kind
 * value does not change the behaviour.
 */
package app.fragments;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Snackbar target;

    public DialogClickListener(Snackbar target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Snackbar dialog2 = this.target;

        switch (kind) {
            case 0: {
                // Fails at once if the captured Snackbar is null; a click delivered with a null
                // view is ignored and leaves the Snackbar on screen.
                Intrinsics.checkNotNullParameter(dialog2, "$this_apply");
                if (view != null) {
                    dialog2.dismiss();
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(dialog2, "$this_apply");
                if (view != null) {
                    dialog2.dismiss();
                }
                return;
            }
        }
    }
}
