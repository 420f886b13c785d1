/*
 * Finds the player screen's views by resource id and by layout tag, hands them to the base class,
 * and keeps a dirty-flag word that schedules rebinds even though no view is bound to data.
 * Construction maps the views, attaches the binding to the root and invalidates it. The later
 * executeBindings run only clears the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import cyridor.apps.videobuster.de.R;

public final class FragmentPlayerBindingImpl extends FragmentPlayerBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings builds; slot 0, the root, is
     * found by its layout tag instead.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.player_view, 1);
        sViewsWithIds.put(R.id.player_appbarlayout, 2);
        sViewsWithIds.put(R.id.player_toolbar, 3);
        sViewsWithIds.put(R.id.player_cast_connect_info, 4);
        sViewsWithIds.put(R.id.player_ic_connect_phone, 5);
        sViewsWithIds.put(R.id.player_ic_connect_sync, 6);
        sViewsWithIds.put(R.id.player_ic_connect_cast, 7);
    }

    /**
     * Starts with every bit set; the constructor replaces this at once through invalidateAll.
     */
    public long dirtyFlags = -1L;

    public FragmentPlayerBindingImpl(View view2) {
        // Eight slots cover indices 0 through 7, one more than the highest index in the id table.
        this(view2, mapBindings(null, view2, 8, null, sViewsWithIds));
    }

    private FragmentPlayerBindingImpl(View view2, Object[] bindings) {
        super(null, view2, (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[0], (Toolbar) bindings[3], (PlayerView) bindings[1]);
        this.rootLayout.setTag(null);
        view2.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldIndex, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        return;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
