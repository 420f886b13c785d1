/*
 * Declares the fields of the title detail screen: text views for name, credits, genres, length,
 * production and description, the cover and age-rating images, a rating bar, the scroll container
 * and two guidelines. It also holds a mutable title that a subclass reads when it binds.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import cyridor.apps.dataclasses.videobuster.de.DataTitle;

public abstract class FragmentPlaylistDetailBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Not final: the subclass's setter replaces it and marks the binding dirty. It is null until
     * first set.
     */
    public DataTitle title;

    public final AppCompatTextView actorsView;

    public final AppCompatTextView descriptionView;

    public final AppCompatTextView directorsView;

    public final AppCompatTextView genresView;

    public final AppCompatImageView coverView;

    public final AppCompatTextView lengthView;

    public final AppCompatTextView titleView;

    public final AppCompatImageView pgImageView;

    public final AppCompatTextView productionView;

    public final AppCompatRatingBar ratingBar;

    public final NestedScrollView scrollView;

    /**
     * The two guidelines frame the content horizontally; on a full rebind the subclass moves both
     * inward by the same inset.
     */
    public final Guideline endGuideline;

    public final Guideline startGuideline;

    public FragmentPlaylistDetailBinding(Object obj, View view2, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView5, AppCompatTextView appCompatTextView6, AppCompatImageView appCompatImageView2, AppCompatTextView appCompatTextView7, AppCompatRatingBar appCompatRatingBar, NestedScrollView nestedScrollView, Guideline guideline, Guideline guideline2) {
        // Zero observable fields, so changes inside the title object are not watched; only
        // replacing the whole title triggers a rebind.
        super(obj, view2, 0);
        this.actorsView = appCompatTextView;
        this.descriptionView = appCompatTextView2;
        this.directorsView = appCompatTextView3;
        this.genresView = appCompatTextView4;
        this.coverView = appCompatImageView;
        this.lengthView = appCompatTextView5;
        this.titleView = appCompatTextView6;
        this.pgImageView = appCompatImageView2;
        this.productionView = appCompatTextView7;
        this.ratingBar = appCompatRatingBar;
        this.scrollView = nestedScrollView;
        this.endGuideline = guideline;
        this.startGuideline = guideline2;
    }

}
