/*
 * Binds the settings layout: a root ConstraintLayout and a sub-fragment container, with no
 * variables. The constructor finds the views, tags the root with this binding and marks it dirty.
 * The next executeBindings hands the root to BindingAdapters.bindContainer and clears the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import app.adapters.BindingAdapters;
import cyridor.apps.videobuster.de.R;

public final class FragmentSettingsBindingImpl extends FragmentSettingsBinding {

    /**
     * Puts the sub-fragment container in slot 1 of the bindings array; slot 0 is the root, so the
     * array size below is 2.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.settings_sub_fragment, 1);
    }
    public final ConstraintLayout mboundView0;
    public long mDirtyFlags = -1L;

    public FragmentSettingsBindingImpl(View root) {
        this(root, mapBindings(null, root, 2, null, sViewsWithIds));
    }
    private FragmentSettingsBindingImpl(View root, Object[] bindings) {
        super(null, root);
        FragmentContainerView settingsSubFragment = (FragmentContainerView) bindings[1];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, and executeBindings runs the container adapter only while
                // it is set.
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
            // Flags are copied and cleared under the lock, so an invalidation that arrives during
            // a pass leaves a fresh flag instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            BindingAdapters.bindContainer(this.mboundView0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
