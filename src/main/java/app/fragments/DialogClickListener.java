package app.fragments;

import android.view.View;

import app.dialogs.Dialog2;
import app.dialogs.DialogController;
import kotlin.jvm.internal.Intrinsics;

/**
 * Both kinds close the dialog with code 3; a null view does nothing.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Dialog2 target;

    public DialogClickListener(Dialog2 target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        DialogController dialog2 = this.target;

        switch (kind) {
            case 0: {
                // Checks the captured dialog, not the view.
                Intrinsics.checkNotNullParameter(dialog2, "$this_apply");
                if (view != null) {
                    dialog2.close(3);
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(dialog2, "$this_apply");
                if (view != null) {
                    dialog2.close(3);
                }
                return;
            }
        }
    }
}
