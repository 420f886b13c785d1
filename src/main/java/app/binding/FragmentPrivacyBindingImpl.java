/*
 * Binds a layout of a ConstraintLayout root holding one WebView, with no variables and nothing
 * observed. The constructor finds the views, hands the WebView to the parent class and schedules a
 * first bind, which only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cyridor.apps.videobuster.de.R;

public final class FragmentPrivacyBindingImpl extends FragmentPrivacyBinding {
    /**
     * Maps the WebView's layout id to slot 1 of the array filled by mapBindings; slot 0 is the
     * root, hence a size of 2.
     */
    public static final SparseIntArray webViewIds;
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        webViewIds = sparseIntArray;
        sparseIntArray.put(R.id.privacy_webview, 1);
    }

    public FragmentPrivacyBindingImpl(View view) {
        this(view, mapBindings(null, view, 2, null, webViewIds));
    }

    private FragmentPrivacyBindingImpl(View view, Object[] i) {
        super(null, view, (WebView) i[1]);
        ((ConstraintLayout) i[0]).setTag(null);
        // Storing this binding as the root's tag lets it be found again from the view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.m_2
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so a pass only marks the binding clean.
            this.dirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.m_2
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean z = true;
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
