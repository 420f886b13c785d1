/*
 * Do-nothing click handler, set on the actions of an expired rental so that taps on them have no
 * effect.
 */
package app.ui.adapters;

import android.view.View;


public final class ActionClickListener implements View.OnClickListener {
    public final int kind;

    public ActionClickListener(int kind) {
        this.kind = kind;
    }

    // Swallows the click, whatever the kind.
    @Override
    public final void onClick(View view) {
    }
}
