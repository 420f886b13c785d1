/*
 * Holds the FAQ screen's header text, content layout and scroll view as typed fields, so callers
 * reach them directly; it declares no binding variables.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

public abstract class FragmentFaqBinding extends androidx.databinding.ViewDataBinding {

    public final AppCompatTextView headerText;
    public final ConstraintLayout contentLayout;
    public final NestedScrollView scrollView;

    public FragmentFaqBinding(Object _bindingComponent, View _root
        , AppCompatTextView headerText, ConstraintLayout contentLayout, NestedScrollView scrollView) {
        // Zero observed local fields, so the base binding never sets up change listeners for this
        // screen.
        super(_bindingComponent, _root, 0);
        this.headerText = headerText;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
    }
}
