/*
 * Builds a playlist list row binding. mapBindings finds slots 1 to 11 by id and the root in slot 0
 * by its tag; the constructor passes the views to the base class, attaches itself to the root and
 * invalidates. The dirty flag only records that a rebind is pending: executeBindings clears it
 * without touching a view, and setVariable rejects every id, so no data is bound through this
 * class.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import cyridor.apps.videobuster.de.R;

public final class FragmentPlaylistItemListBindingImpl extends FragmentPlaylistItemListBinding {
    public static final SparseIntArray playlistItemViewIds;
    /**
     * Starts at -1. The constructor's invalidateAll sets it to 1 and the first executeBindings
     * clears it to 0, after which hasPendingBindings reports false.
     */
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        playlistItemViewIds = sparseIntArray;
        sparseIntArray.put(R.id.playlist_item_play, 1);
        sparseIntArray.put(R.id.playlist_item_detail, 2);
        sparseIntArray.put(R.id.playlist_item_cover, 3);
        sparseIntArray.put(R.id.playlist_rent_group, 4);
        sparseIntArray.put(R.id.playlist_rent_icon, 5);
        sparseIntArray.put(R.id.playlist_rent_info, 6);
        sparseIntArray.put(R.id.playlist_item_pgimg, 7);
        sparseIntArray.put(R.id.playlist_item_length, 8);
        sparseIntArray.put(R.id.playlist_item_name, 9);
        sparseIntArray.put(R.id.playlist_item_type, 10);
        sparseIntArray.put(R.id.playlist_item_quality, 11);
    }

    public FragmentPlaylistItemListBindingImpl(View view) {
        // Twelve slots: the root at 0 plus eleven id-mapped views.
        this(view, mapBindings(null, view, 12, null, playlistItemViewIds));
    }

    private FragmentPlaylistItemListBindingImpl(View view, Object[] i) {
        // Slots are passed in the base constructor's order, so play (slot 1) and detail (slot 2)
        // arrive as the sixth and second arguments.
        super(null, view, (AppCompatImageView) i[3], (AppCompatButton) i[2], (AppCompatTextView) i[8], (AppCompatTextView) i[9], (AppCompatImageView) i[7], (AppCompatButton) i[1], (AppCompatTextView) i[11], (AppCompatTextView) i[10], (ConstraintLayout) i[4], (AppCompatImageView) i[5], (AppCompatTextView) i[6]);
        ((ConstraintLayout) i[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.m_2
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.m_2
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean z = true;
            // Any non-zero value, not just 1, counts as pending.
            if (this.dirtyFlags == 0) {
                z = false;
            }
            return z;
        }
    }

    @Override // androidx.databinding.m_2
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.m_2
    public boolean onFieldChange(int fieldIndex, Object obj, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
