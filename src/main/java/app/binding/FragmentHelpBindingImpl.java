/*
 * Locates the help screen's views and passes six of them to the base binding. When its only dirty
 * bit is set, it runs the shared container adapter on the root layout and the text adapter on the
 * four text views. The constructor sets that bit through invalidateAll, and no variable or
 * observed field sets it again. The adapters therefore run on the first pass and on later full
 * invalidations.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.adapters.BindingAdapters;
import cyridor.apps.videobuster.de.R;

public final class FragmentHelpBindingImpl extends FragmentHelpBinding {

    /**
     * Pins the default-content container and the four part-number views, found by id, to slots 6
     * to 10 of the eleven-slot array that mapBindings fills.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.help_container_defaul_content, 6);
        sViewsWithIds.put(R.id.help_part1_number, 7);
        sViewsWithIds.put(R.id.help_part2_number, 8);
        sViewsWithIds.put(R.id.help_part3_number, 9);
        sViewsWithIds.put(R.id.help_part4_number, 10);
    }
    public long mDirtyFlags = -1L;

    public FragmentHelpBindingImpl(View root) {
        this(root, mapBindings(null, root, 11, null, sViewsWithIds));
    }
    private FragmentHelpBindingImpl(View root, Object[] bindings) {
        // Slot 0 is the scroll view and slots 1 to 5 are the root layout and the four text views,
        // in the order the base constructor takes them.
        super(null, root
            , (ConstraintLayout) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[5]
            , (NestedScrollView) bindings[0]
            );
        ConstraintLayout defaultContent = (ConstraintLayout) bindings[6];
        AppCompatTextView part1Number = (AppCompatTextView) bindings[7];
        AppCompatTextView part2Number = (AppCompatTextView) bindings[8];
        AppCompatTextView part3Number = (AppCompatTextView) bindings[9];
        AppCompatTextView part4Number = (AppCompatTextView) bindings[10];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.summaryText.setTag(null);
        this.detailText.setTag(null);
        this.scrollView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so an invalidation during the
            // adapter calls is kept for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x1 is the full-invalidation bit and the only bit this binding uses; the root layout
        // gets the container adapter before the texts are bound.
        if ((dirtyFlags & 0x1L) != 0) {
            BindingAdapters.bindContainer(this.rootLayout);
            BindingAdapters.bindTextView(this.titleText);
            BindingAdapters.bindTextView(this.subtitleText);
            BindingAdapters.bindTextView(this.summaryText);
            BindingAdapters.bindTextView(this.detailText);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
