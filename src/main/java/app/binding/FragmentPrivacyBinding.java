/*
 * Holds the privacy screen's web view as a final field set by a subclass constructor.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

public abstract class FragmentPrivacyBinding extends androidx.databinding.ViewDataBinding {
    public final WebView webView;

    public FragmentPrivacyBinding(Object obj, View view, WebView webView) {
        super(obj, view, 0);
        this.webView = webView;
    }
}
