/*
 * Fills the grid cell's views from slots 1 to 9, found by id, with the root in slot 0 found by its
 * tag, and then attaches the binding to the root. It accepts the title variable only by storing
 * it, without scheduling a rebind, and executeBindings does nothing, so setting the title changes
 * no view here. There are no dirty flags: hasPendingBindings always reports false and
 * invalidateAll does nothing.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import cyridor.apps.dataclasses.videobuster.de.DataTitle;
import cyridor.apps.videobuster.de.BR;
import cyridor.apps.videobuster.de.R;

/**
 * Binding of fragment_playlist_item_grid: the views are found by id; the title is kept for the
 * adapter, which binds it.
 */
public final class FragmentPlaylistItemGridBindingImpl extends FragmentPlaylistItemGridBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Null until setVariable receives the title id.
     */
    public DataTitle title;

    static {
        viewIds.put(R.id.playlist_grid_item_cover, 1);
        viewIds.put(R.id.playlist_grid_item_name, 2);
        viewIds.put(R.id.playlist_grid_item_pgimg, 3);
        viewIds.put(R.id.playlist_grid_rent_group, 4);
        viewIds.put(R.id.playlist_grid_rent_icon, 5);
        viewIds.put(R.id.playlist_grid_rent_info, 6);
        viewIds.put(R.id.playlist_grid_item_rent, 7);
        viewIds.put(R.id.playlist_grid_item_play, 8);
        viewIds.put(R.id.playlist_grid_item_detail, 9);
    }

    public FragmentPlaylistItemGridBindingImpl(View view) {
        // Ten slots hold the root and the nine id-mapped views.
        this(view, mapBindings(null, view, 10, null, viewIds));
    }

    private FragmentPlaylistItemGridBindingImpl(View view, Object[] i) {
        super(null, view, (AppCompatImageButton) i[1], (AppCompatTextView) i[2], (AppCompatImageView) i[3],
                (ConstraintLayout) i[4], (AppCompatImageView) i[5], (AppCompatTextView) i[6],
                (AppCompatImageButton) i[7], (AppCompatButton) i[8], (AppCompatButton) i[9]);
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
        if (variableId != BR.title) {
            return false;
        }
        // A non-null object that is not a DataTitle fails this cast with ClassCastException; null
        // is stored as is.
        this.title = (DataTitle) variable;
        return true;
    }
}
