/*
 * Declares the views of one playlist list row: cover, name, length, type, quality and age-rating
 * image, a rent group with icon and info text, and play and detail buttons, all set once by a
 * subclass constructor.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class FragmentPlaylistItemListBinding extends androidx.databinding.ViewDataBinding {
    public static final int bindingVersion = 0;
    public final AppCompatImageView cover;
    public final AppCompatButton detailButton;
    public final AppCompatTextView length;
    public final AppCompatTextView name;
    public final AppCompatImageView pgImage;
    public final AppCompatButton playButton;
    public final AppCompatTextView quality;
    public final ConstraintLayout rentGroup;
    public final AppCompatImageView rentIcon;
    public final AppCompatTextView rentInfo;
    public final AppCompatTextView type;

    /**
     * Parameter order differs from field order (type comes before rentGroup here), so subclasses
     * must pass views in this constructor's order.
     */
    public FragmentPlaylistItemListBinding(Object obj, View view, AppCompatImageView cover, AppCompatButton detailButton, AppCompatTextView length, AppCompatTextView name, AppCompatImageView pgImage, AppCompatButton playButton, AppCompatTextView quality, AppCompatTextView type, ConstraintLayout rentGroup, AppCompatImageView rentIcon, AppCompatTextView rentInfo) {
        // This row registers zero observable fields.
        super(obj, view, 0);
        this.cover = cover;
        this.detailButton = detailButton;
        this.length = length;
        this.name = name;
        this.pgImage = pgImage;
        this.playButton = playButton;
        this.quality = quality;
        this.type = type;
        this.rentGroup = rentGroup;
        this.rentIcon = rentIcon;
        this.rentInfo = rentInfo;
    }
}
