/*
 * Finds the FAQ views in an inflated layout, hands them to the base binding, and on a bind pass
 * runs the shared text adapter on the header and the container adapter on the content layout. One
 * dirty bit drives executeBindings. Only invalidateAll sets that bit, because this binding has no
 * variables or observed fields.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.adapters.BindingAdapters;
import cyridor.apps.videobuster.de.R;

public final class FragmentFaqBindingImpl extends FragmentFaqBinding {

    /**
     * Maps the question view's id to slot 3 of the four-slot array that mapBindings fills; slots 0
     * to 2 are the scroll view, content layout and header cast in the private constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.faq_question_1, 3);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll narrows it to 0x1 before any
     * binding runs.
     */
    public long mDirtyFlags = -1L;

    public FragmentFaqBindingImpl(View root) {
        this(root, mapBindings(null, root, 4, null, sViewsWithIds));
    }
    private FragmentFaqBindingImpl(View root, Object[] bindings) {
        super(null, root
            , (AppCompatTextView) bindings[2]
            , (ConstraintLayout) bindings[1]
            , (NestedScrollView) bindings[0]
            );
        AppCompatTextView faqQuestion = (AppCompatTextView) bindings[3];
        this.headerText.setTag(null);
        this.contentLayout.setTag(null);
        this.scrollView.setTag(null);
        // Stores this binding as a tag on the root view, so it can be fetched again from that
        // view.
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
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock means an invalidation arriving while the
            // adapters run sets the bit again for a later pass instead of being lost.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            BindingAdapters.bindTextView(this.headerText);
            BindingAdapters.bindContainer(this.contentLayout);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
