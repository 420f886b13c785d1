/*
 * Holds the consent screen's four buttons and its description text for the binding subclass, plus
 * the ConsentListener that the buttons report to. It observes no fields, so zero is passed to the
 * superclass.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import app.playlist.sync.ConsentListener;

public abstract class FragmentAcceptBinding extends androidx.databinding.ViewDataBinding {
    public final AppCompatButton agreeButton;
    public final AppCompatTextView descriptionText;
    public final AppCompatButton customizeButton;
    /**
     * Not final: the subclass's setListener replaces it, and each click reads it at the moment it
     * happens.
     */
    public ConsentListener listener;
    public final AppCompatButton privacyButton;
    public final AppCompatButton termsButton;

    /**
     * The parameter order differs from the field order, and the subclass passes its view slots in
     * this parameter order.
     */
    public FragmentAcceptBinding(Object obj, View view, AppCompatButton privacyButton, AppCompatButton agreeButton, AppCompatButton customizeButton, AppCompatButton termsButton, AppCompatTextView descriptionText) {
        super(obj, view, 0);
        this.privacyButton = privacyButton;
        this.agreeButton = agreeButton;
        this.customizeButton = customizeButton;
        this.termsButton = termsButton;
        this.descriptionText = descriptionText;
    }
}
