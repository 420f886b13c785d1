package app.binding;

import android.view.View;
import android.webkit.WebView;

/**
 * Base for the terms screen, exposing its WebView.
 */
public abstract class TermsFragmentBinding extends androidx.databinding.m_2 {

    public final WebView webView;

    public TermsFragmentBinding(Object _bindingComponent, View _root
        , WebView webView) {
        super(0, _root, _bindingComponent);
        this.webView = webView;
    }
}
