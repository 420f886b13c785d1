/*
 * Exposes the help screen's root layout, four text views and scroll view as typed fields for code
 * that inflates the help layout; it declares no binding variables, so the base class is told there
 * are zero observed fields.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

public abstract class FragmentHelpBinding extends androidx.databinding.ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView summaryText;
    public final AppCompatTextView detailText;
    public final NestedScrollView scrollView;

    public FragmentHelpBinding(Object _bindingComponent, View _root
        , ConstraintLayout rootLayout, AppCompatTextView titleText, AppCompatTextView subtitleText,
        AppCompatTextView summaryText, AppCompatTextView detailText, NestedScrollView scrollView) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.summaryText = summaryText;
        this.detailText = detailText;
        this.scrollView = scrollView;
    }
}
