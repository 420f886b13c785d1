package app.binding;

import android.view.View;
import android.webkit.WebView;

/**
 * Base for the terms screen, exposing its WebView.
 */
public abstract class TermsFragmentBinding extends androidx.databinding.ViewDataBinding {

    public final WebView webView;

    public TermsFragmentBinding(Object _bindingComponent, View _root
        , WebView webView) {
        super(_bindingComponent, _root, 0);
        this.webView = webView;
    }
}
