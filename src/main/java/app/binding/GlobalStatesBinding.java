/*
 * Declares a two-text status binding over a SharedViewModel. The 4 passed to the parent reserves
 * four observed-field slots, and the subclass fills them with LiveData from the view model.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.playlist.sync.SharedViewModel;

public abstract class GlobalStatesBinding extends androidx.databinding.ViewDataBinding {

    public final AppCompatTextView titleText;
    public final AppCompatTextView valueText;
    public SharedViewModel mViewModel;

    public GlobalStatesBinding(Object _bindingComponent, View _root
        , AppCompatTextView titleText, AppCompatTextView valueText) {
        super(_bindingComponent, _root, 4);
        this.titleText = titleText;
        this.valueText = valueText;
    }

    public abstract void setViewModel(SharedViewModel viewModel);

    public abstract SharedViewModel getViewModel();
}
