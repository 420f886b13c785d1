/*
 * Binds a DataTitle onto the detail screen's views. setTitle stores the title, sets dirty bit 1
 * and requests a rebind, while invalidateAll sets bit 2. executeBindings takes and clears the
 * flags under the instance lock. When either bit is set it refreshes the texts, the age badge and
 * the rating; only for bit 2 does it also run the description adapter and move both guidelines by
 * the horizontal inset.
 */
package app.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import app.adapters.BindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import cyridor.apps.dataclasses.videobuster.de.DataTitle;
import cyridor.apps.videobuster.de.R;

public final class FragmentPlaylistDetailBindingImpl  extends FragmentPlaylistDetailBinding {

    /**
     * Ids for views that carry no binding tag. Indices 11 to 18 follow the tagged views at 0 to
     * 10, which is why mapBindings is asked for 19 slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.stream_detail_constraint_root, 11);
        sViewsWithIds.put(R.id.stream_detail_head_cover_background, 12);
        sViewsWithIds.put(R.id.stream_detail_head_cover, 13);
        sViewsWithIds.put(R.id.stream_detail_content, 14);
        sViewsWithIds.put(R.id.stream_detail_directors_label, 15);
        sViewsWithIds.put(R.id.stream_detail_actors_label, 16);
        sViewsWithIds.put(R.id.stream_detail_genre_label, 17);
        sViewsWithIds.put(R.id.stream_guideline_end, 18);
    }

    /**
     * Bit 1 means the title changed and bit 2 means a full invalidation; the constructor
     * overwrites -1 with 2.
     */
    public long dirtyFlags = -1L;

    public FragmentPlaylistDetailBindingImpl(View view2) {
        this(view2, mapBindings(null, view2, 19, null, sViewsWithIds));
    }

    private FragmentPlaylistDetailBindingImpl(View view2, Object[] bindings) {
        // The cover comes from id slot 13 and the end guideline from id slot 18; the other views
        // come from tagged slots 0 to 10. Arguments follow the base constructor's parameter order,
        // not slot order.
        super(null, view2, (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[8], (AppCompatImageView) bindings[13], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3], (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[5], (AppCompatRatingBar) bindings[1], (NestedScrollView) bindings[0], (Guideline) bindings[18], (Guideline) bindings[10]);
        this.actorsView.setTag(null);
        this.descriptionView.setTag(null);
        this.directorsView.setTag(null);
        this.genresView.setTag(null);
        this.lengthView.setTag(null);
        this.titleView.setTag(null);
        this.pgImageView.setTag(null);
        this.productionView.setTag(null);
        this.ratingBar.setTag(null);
        this.scrollView.setTag(null);
        this.startGuideline.setTag(null);
        view2.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only bit 2 is set, yet 3L & 2L is non-zero, so a full invalidation also refreshes
            // every title-driven view.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldIndex, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Copies and clears the flags in one locked step. A setTitle that arrives during the
            // bind therefore sets bit 1 again and schedules a new pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DataTitle dataTitle = this.title;
        // Non-zero when the title changed (bit 1) or everything was invalidated (bit 2). For
        // example, flags 1 gives 1 and flags 2 gives 2.
        long titleFlags = 3L & flags;
        String genres;
        String directors;
        String actors;
        String description;
        String lengthInfo;
        String visibleName;
        float rating;
        String production;
        if (titleFlags != 0L && dataTitle != null) {
            genres = dataTitle.getGenres();
            directors = dataTitle.getDirectors();
            actors = dataTitle.getActors();
            description = dataTitle.getDescription();
            lengthInfo = dataTitle.getLengthInfo();
            visibleName = dataTitle.getVisibleName();
            rating = dataTitle.getRating();
            production = dataTitle.getProduction();
        } else {
            genres = null;
            rating = 0.0F;
            directors = null;
            actors = null;
            description = null;
            lengthInfo = null;
            visibleName = null;
            production = null;
        }
        if (titleFlags != 0L) {
            TextViewBindingAdapter.setText(this.actorsView, actors);
            TextViewBindingAdapter.setText(this.descriptionView, description);
            TextViewBindingAdapter.setText(this.directorsView, directors);
            TextViewBindingAdapter.setText(this.genresView, genres);
            TextViewBindingAdapter.setText(this.lengthView, lengthInfo);
            TextViewBindingAdapter.setText(this.titleView, visibleName);
            AppCompatImageView pgImg = this.pgImageView;
            AppCompatRatingBar ratingBar = this.ratingBar;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pgImg, "imgContainer");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dataTitle, "stream");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ratingBar, "ratingBar");

            // Picks the age badge by threshold: below 6 gives ic_pg_0, 6 to 11 gives ic_pg_6, 12
            // to 15 gives ic_pg_12, 16 or 17 gives ic_pg_16, and 18 or more gives ic_pg_18. A pg
            // of 14 fails the first two tests and shows ic_pg_12.
            pgImg.setImageResource(dataTitle.getPg() < 6 ? R.drawable.ic_pg_0 : dataTitle.getPg() < 12 ? R.drawable.ic_pg_6 : dataTitle.getPg() < 16 ? R.drawable.ic_pg_12 : dataTitle.getPg() < 18 ? R.drawable.ic_pg_16 : R.drawable.ic_pg_18);

            TextViewBindingAdapter.setText(this.productionView, production);
            RatingBar ratingView = this.ratingBar;
            // Compares first, so an unchanged rating does not cause a redundant setRating call.
            if (ratingView.getRating() != rating) {
                ratingView.setRating(rating);
            }
            // On SDK level 4 and above, the title text also serves as the content description.
            if (getBuildSdkInt() >= 4) {
                this.titleView.setContentDescription(visibleName);
            }
        }
        // Runs only on a full invalidation, such as the one from the constructor; a setTitle alone
        // (flags 1) skips it.
        if ((flags & 2L) != 0L) {
            BindingAdapters.bindTextView(this.descriptionView);
            Guideline startGuideline = this.startGuideline;
            Guideline endGuideline = this.endGuideline;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(startGuideline, "startLine");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(endGuideline, "endLine");
            Resources resources = startGuideline.getResources();
            if (resources != null) {
                int inset = BindingAdapters.getHorizontalInset(resources);
                // A positive inset moves both guidelines in by the same pixel amount; for example,
                // 32 gives begin 32 and end 32. Zero or a negative value keeps the layout's own
                // positions.
                if (inset > 0) {
                    startGuideline.setGuidelineBegin(inset);
                    endGuideline.setGuidelineEnd(inset);
                }
            }
        }
    }

    public void setTitle(DataTitle title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(cyridor.apps.videobuster.de.BR.title);
        requestRebind();
    }

    public DataTitle getTitle() {
        return this.title;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only the title variable; any other id returns false, which tells the caller the
        // variable was not handled.
        if (cyridor.apps.videobuster.de.BR.title == variableId) {
            setTitle((DataTitle) variable);
            return true;
        }
        return false;
    }
}
