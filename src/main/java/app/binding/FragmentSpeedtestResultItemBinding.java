/*
 * Declares one speedtest result row: ping, label and speed texts, a status image, and the
 * DataSpeedtestResult they show. The constructor stores the four views; the 0 passed to the parent
 * means no observed fields.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.model.DataSpeedtestResult;

public abstract class FragmentSpeedtestResultItemBinding extends androidx.databinding.ViewDataBinding {

    public static final int NO_VALUE = 0;
    public final AppCompatTextView pingText;
    public final AppCompatTextView labelText;
    public final AppCompatTextView speedText;
    public final AppCompatImageView statusImage;
    public DataSpeedtestResult mSpeedtestResult;

    public FragmentSpeedtestResultItemBinding(Object _bindingComponent, View _root
        , AppCompatTextView pingText, AppCompatTextView labelText, AppCompatTextView speedText,
        AppCompatImageView statusImage) {
        super(_bindingComponent, _root, 0);
        this.pingText = pingText;
        this.labelText = labelText;
        this.speedText = speedText;
        this.statusImage = statusImage;
    }
}
