/*
 * Base binding for the settings layout, with no observed fields.
 */
package app.binding;

import android.view.View;

public abstract class FragmentSettingsBinding extends androidx.databinding.ViewDataBinding {
    public FragmentSettingsBinding(Object obj, View view) {
        super(obj, view, 0);
    }
}
