package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cyridor.apps.videobuster.de.R;

/**
 * Binding for the terms screen; nothing is bound, so c() only clears the flags.
 */
public final class TermsFragmentBindingImpl extends TermsFragmentBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.terms_webview, 1);
    }
    public long mDirtyFlags = -1L;

    public TermsFragmentBindingImpl(View root) {
        // Two slots: the root layout and the WebView from sViewsWithIds.
        this(root, androidx.databinding.m_2.i(root, 2, null, sViewsWithIds));
    }
    private TermsFragmentBindingImpl(View root, Object[] bindings) {
        super(null, root
            , (WebView) bindings[1]
            );
        ConstraintLayout mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        g();
    }

    @Override
    public final void g() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        l();
    }

    @Override
    public final boolean f() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final boolean j(Object object, int localFieldId, int fieldId) {
        return false;
    }
    @Override
    public final void c() {
        // Clearing the flags keeps f() from reporting pending work again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
