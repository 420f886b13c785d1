/*
 * Its only binding work is the wide-screen inset on the root layout. That inset is applied when
 * invalidateAll has set bit 1, which the constructor does. It has no variables and no observed
 * fields.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.BindingAdapters;
import cyridor.apps.videobuster.de.R;

/**
 * Binding for a root ConstraintLayout around a RecyclerView, which is handed up to
 * FragmentAccountBinding.
 */
public final class FragmentAccountBindingImpl extends FragmentAccountBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The RecyclerView takes slot 1 of the two-slot array, and the root takes slot 0.
        sViewsWithIds.put(R.id.account_recycler_view, 1);
    }
    public final ConstraintLayout mboundView0;
    public long mDirtyFlags = -1L;

    public FragmentAccountBindingImpl(View root) {
        this(root, mapBindings(null, root, 2, null, sViewsWithIds));
    }
    private FragmentAccountBindingImpl(View root, Object[] bindings) {
        super(null, root, (RecyclerView) bindings[1]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only flag, and it is the one executeBindings tests.
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // bindContainer adds the inset to the current padding, so each invalidateAll that is
            // followed by a pass adds the inset once more.
            BindingAdapters.bindContainer(this.mboundView0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
