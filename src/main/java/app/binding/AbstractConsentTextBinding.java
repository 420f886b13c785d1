package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.playlist.sync.ConsentText;

/**
 * Base binding for a three-line consent text block; consentText is the bound variable the subclass
 * reads.
 */
public abstract class AbstractConsentTextBinding extends androidx.databinding.ViewDataBinding {
    public static final int bindingVersion = 0;
    public ConsentText consentText;
    public final AppCompatTextView firstText;
    public final AppCompatTextView secondText;
    public final AppCompatTextView thirdText;

    public AbstractConsentTextBinding(Object obj, View view, AppCompatTextView firstText, AppCompatTextView secondText, AppCompatTextView thirdText) {
        super(obj, view, 1);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
}
