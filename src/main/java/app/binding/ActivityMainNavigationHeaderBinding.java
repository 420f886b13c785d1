package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.playlist.sync.ConsentText;

/**
 * Base binding of the drawer header's three lines (name, brand, account id); consentText is the bound
 * variable the subclass reads.
 */
public abstract class ActivityMainNavigationHeaderBinding extends androidx.databinding.ViewDataBinding {
    public static final int bindingVersion = 0;
    /**
     * Not final: it is set through setConsentText and may be null.
     */
    public ConsentText consentText;
    public final AppCompatTextView accountIdText;
    public final AppCompatTextView brandText;
    public final AppCompatTextView nameText;

    public ActivityMainNavigationHeaderBinding(Object obj, View view, AppCompatTextView accountIdText, AppCompatTextView brandText, AppCompatTextView nameText) {
        // 1 is the count of observed fields, which matches the single index 0 that the subclass
        // accepts in onFieldChange.
        super(obj, view, 1);
        this.accountIdText = accountIdText;
        this.brandText = brandText;
        this.nameText = nameText;
    }

    public abstract void setConsentText(ConsentText consentText);
}
