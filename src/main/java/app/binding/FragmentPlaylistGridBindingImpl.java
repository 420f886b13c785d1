/*
 * Locates the grid screen's root and recycler view through mapBindings and attaches the binding to
 * the root view. It has no variables or flags, and each binding callback is an empty or
 * false-returning stub, so nothing here schedules a rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cyridor.apps.videobuster.de.R;

/**
 * Binding of fragment_playlist_grid: one recycler view, nothing bound.
 */
public final class FragmentPlaylistGridBindingImpl extends FragmentPlaylistGridBinding {
    /**
     * Slot 1 holds the recycler view found by id; slot 0, the root, is found by its layout tag,
     * which makes two slots.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.playlist_recycler_view_grid, 1);
    }

    public FragmentPlaylistGridBindingImpl(View view) {
        this(view, mapBindings(null, view, 2, null, viewIds));
    }

    private FragmentPlaylistGridBindingImpl(View view, Object[] i) {
        super(null, view, (RecyclerView) i[1]);
        ((ConstraintLayout) i[0]).setTag(null);
        setRootTag(view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int fieldIndex, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
