package app.ui.adapters;

import android.view.View;


/**
 * Click handler that does nothing; it is installed on the cover, rent and play views of expired
 * rentals so taps on them are absorbed instead of reaching an earlier listener.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;

    public ActionClickListener(int i) {
        this.kind = i;
    }

    // Swallows the click; each case only touches the class that owns the disabled view.
    @Override
    public final void onClick(View view) {
        // Every case only reads a static field and returns, so no kind, known or unknown, has any
        // effect.
        switch (this.kind) {
            case 0:
                int i = PlaylistGridViewHolder.VIEW_TYPE;
                return;
            case 1:
                int i2 = PlaylistGridViewHolder.VIEW_TYPE;
                return;
            case 2:
                int i3 = PlaylistGridViewHolder.VIEW_TYPE;
                return;
            case 3:
                int i4 = PlaylistListViewHolder.VIEW_TYPE;
                return;
            case 4:
                int i5 = PlaylistListViewHolder.VIEW_TYPE;
                return;
            case 5:
                return;
            default:
                return;
            case 7:
                return;
        }
    }
}
