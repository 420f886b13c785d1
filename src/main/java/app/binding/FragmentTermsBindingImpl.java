/*
 * Binds the terms layout: a ConstraintLayout root with one WebView handed to the parent, no
 * variables and nothing observed. A bind pass has no views to update and only clears the dirty
 * flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cyridor.apps.videobuster.de.R;

public final class FragmentTermsBindingImpl extends FragmentTermsBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The WebView fills slot 1 of a two-slot bindings array; slot 0 is the root.
        sViewsWithIds.put(R.id.terms_webview, 1);
    }
    public long mDirtyFlags = -1L;

    public FragmentTermsBindingImpl(View root) {
        this(root, mapBindings(null, root, 2, null, sViewsWithIds));
    }
    private FragmentTermsBindingImpl(View root, Object[] bindings) {
        super(null, root
            , (WebView) bindings[1]
            );
        ConstraintLayout mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        // Tagging the root lets this binding be looked up from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        synchronized(this) {
            // Resetting to 0 makes hasPendingBindings report false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
