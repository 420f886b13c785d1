/*
 * Base binding for the terms layout, holding its WebView; the 0 passed to the parent means no
 * observed fields.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

public abstract class FragmentTermsBinding extends androidx.databinding.ViewDataBinding {

    public final WebView webView;

    public FragmentTermsBinding(Object _bindingComponent, View _root
        , WebView webView) {
        super(_bindingComponent, _root, 0);
        this.webView = webView;
    }
}
