package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cyridor.apps.videobuster.de.R;

/**
 * Binding for the WebView screen with nothing bound, so only a full rebind flag is tracked.
 */
public final class WebViewBinding extends AbstractWebViewBinding {
    public static final SparseIntArray webViewIds;
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        webViewIds = sparseIntArray;
        // The WebView takes slot 1 and the root takes slot 0.
        sparseIntArray.put(R.id.privacy_webview, 1);
    }

    public WebViewBinding(View view) {
        Object[] i = androidx.databinding.m_2.i(view, 2, null, webViewIds);
        super(null, view, (WebView) i[1]);
        ((ConstraintLayout) i[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // The binding starts out dirty and schedules its first rebind.
        g();
    }

    @Override // androidx.databinding.m_2
    public void c() {
        synchronized (this) {
            // Executing only clears the flags.
            this.dirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.m_2
    public boolean f() {
        synchronized (this) {
            boolean z = true;
            if (this.dirtyFlags == 0) {
                z = false;
            }
            return z;
        }
    }

    @Override // androidx.databinding.m_2
    public void g() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        l();
    }

    @Override // androidx.databinding.m_2
    public boolean j(Object obj, int fieldIndex, int fieldId) {
        return false;
    }
}
