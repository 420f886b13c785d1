/*
 * Declares the views of one playlist grid cell: a cover button, the name, an age-rating image, a
 * rent group with icon and info text, and rent, play and detail buttons.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Base binding of one title in the playlist grid; the adapter fills the views itself.
 */
public abstract class FragmentPlaylistItemGridBinding extends androidx.databinding.ViewDataBinding {
    public final AppCompatImageButton cover;
    public final AppCompatTextView name;
    public final AppCompatImageView pgImage;
    public final ConstraintLayout rentGroup;
    public final AppCompatImageView rentIcon;
    public final AppCompatTextView rentInfo;
    public final AppCompatImageButton rentButton;
    public final AppCompatButton playButton;
    public final AppCompatButton detailButton;

    /**
     * Subclasses must pass their mapped views in this parameter order, cover through detailButton.
     */
    public FragmentPlaylistItemGridBinding(Object obj, View view, AppCompatImageButton cover, AppCompatTextView name,
            AppCompatImageView pgImage, ConstraintLayout rentGroup, AppCompatImageView rentIcon,
            AppCompatTextView rentInfo, AppCompatImageButton rentButton, AppCompatButton playButton,
            AppCompatButton detailButton) {
        // No observable fields are tracked, so changes inside bound objects do not update these
        // views by themselves.
        super(obj, view, 0);
        this.cover = cover;
        this.name = name;
        this.pgImage = pgImage;
        this.rentGroup = rentGroup;
        this.rentIcon = rentIcon;
        this.rentInfo = rentInfo;
        this.rentButton = rentButton;
        this.playButton = playButton;
        this.detailButton = detailButton;
    }
}
