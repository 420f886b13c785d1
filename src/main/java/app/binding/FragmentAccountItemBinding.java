/*
 * Base binding of one account row: the name, account number and brand texts, a delete and a select
 * button, and the DataAccount shown. It observes no fields.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import cyridor.apps.dataclasses.videobuster.de.DataAccount;

public abstract class FragmentAccountItemBinding extends androidx.databinding.ViewDataBinding {

    public static final int NO_VALUE = 0;
    public final AppCompatImageButton deleteButton;
    public final AppCompatTextView brandText;
    public final AppCompatTextView idnrText;
    public final AppCompatTextView nameText;
    public final AppCompatButton selectButton;
    /**
     * Set through the subclass's setAccount, which also marks the row dirty; executeBindings reads
     * the account from here.
     */
    public DataAccount mAccount;

    public FragmentAccountItemBinding(Object _bindingComponent, View _root
        , AppCompatImageButton deleteButton, AppCompatTextView brandText, AppCompatTextView idnrText,
        AppCompatTextView nameText, AppCompatButton selectButton) {
        super(_bindingComponent, _root, 0);
        this.deleteButton = deleteButton;
        this.brandText = brandText;
        this.idnrText = idnrText;
        this.nameText = nameText;
        this.selectButton = selectButton;
    }
}
