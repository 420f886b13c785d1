/*
 * Binds the speedtest screen and routes its two button clicks to the view model. The constructor
 * maps sixteen view slots, passes six of them to the parent, tags the root with this binding,
 * builds one click callback per button and schedules a first bind. That bind runs once per
 * invalidation: it passes the root and the buttons to BindingAdapters, attaches the callbacks and
 * styles the result header. A click then reaches onClick, which reads the current view model and
 * asks it to navigate with the matching SpeedtestAction.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.BindingAdapters;
import app.callbacks.BindingClickListener;
import app.playlist.sync.SpeedtestAction;
import app.playlist.sync.SpeedtestViewModel;
import cyridor.apps.videobuster.de.R;

/**
 * Implements BindingClickListener so that both buttons can share this object as their click
 * target, told apart by source id.
 */
public final class FragmentSpeedtestNewBindingImpl extends FragmentSpeedtestNewBinding implements BindingClickListener {

    /**
     * These ids fill slots 4 to 15 of the bindings array. Slots 0 to 3 hold the root, the two
     * buttons and the result header, which are found by their layout tags instead.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.speedtest_recycler_results, 4);
        sViewsWithIds.put(R.id.speedtest_progress, 5);
        sViewsWithIds.put(R.id.speedtest_button_group, 6);
        sViewsWithIds.put(R.id.speedtest_group_result, 7);
        sViewsWithIds.put(R.id.speedtest_result_header_1, 8);
        sViewsWithIds.put(R.id.speedtest_result_header_2, 9);
        sViewsWithIds.put(R.id.speedtest_result_header_3, 10);
        sViewsWithIds.put(R.id.speedtest_result_header_4, 11);
        sViewsWithIds.put(R.id.speedtest_description_unknown_image, 12);
        sViewsWithIds.put(R.id.speedtest_description_unknown, 13);
        sViewsWithIds.put(R.id.speedtest_description_ok_image, 14);
        sViewsWithIds.put(R.id.speedtest_description_ok, 15);
    }
    public final ConstraintLayout mboundView0;
    public final app.callbacks.OnClickListener mSpeedtestCallback;
    public final app.callbacks.OnClickListener mLoginCallback;
    public long mDirtyFlags = -1L;

    public FragmentSpeedtestNewBindingImpl(View root) {
        // 16 is the slot count, indices 0 to 15.
        this(root, mapBindings(null, root, 16, null, sViewsWithIds));
    }
    private FragmentSpeedtestNewBindingImpl(View root, Object[] bindings) {
        super(null, root
            , (AppCompatButton) bindings[2]
            , (AppCompatButton) bindings[1]
            , (AppCompatTextView) bindings[3]
            , (Group) bindings[7]
            , (ProgressBar) bindings[5]
            , (RecyclerView) bindings[4]
            );
        ConstraintLayout buttonGroup = (ConstraintLayout) bindings[6];
        AppCompatTextView descriptionOk = (AppCompatTextView) bindings[15];
        AppCompatImageView descriptionOkImage = (AppCompatImageView) bindings[14];
        AppCompatTextView descriptionUnknown = (AppCompatTextView) bindings[13];
        AppCompatImageView descriptionUnknownImage = (AppCompatImageView) bindings[12];
        AppCompatTextView resultHeader1 = (AppCompatTextView) bindings[8];
        AppCompatTextView resultHeader2 = (AppCompatTextView) bindings[9];
        AppCompatTextView resultHeader3 = (AppCompatTextView) bindings[10];
        AppCompatTextView resultHeader4 = (AppCompatTextView) bindings[11];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the layout tags that mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.loginButton.setTag(null);
        this.speedtestButton.setTag(null);
        this.resultHeader.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The second argument is the source id handed back to onClick, which is how the two
        // buttons are told apart there.
        mSpeedtestCallback = new app.callbacks.OnClickListener(this, 1);
        mLoginCallback = new app.callbacks.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only value invalidateAll sets, and executeBindings acts on nothing
                // else.
                mDirtyFlags = 0x4L;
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
            // Taking and clearing the flags under the lock keeps any invalidation that arrives
            // mid-pass for the next pass.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            BindingAdapters.bindContainer(this.mboundView0);
            BindingAdapters.bindButtonGroup(this.mboundView0, this.loginButton, this.speedtestButton);
            // Each pass after an invalidation sets the same callbacks built in the constructor, so
            // repeated passes only set them again.
            this.loginButton.setOnClickListener(mLoginCallback);
            this.speedtestButton.setOnClickListener(mSpeedtestCallback);
            BindingAdapters.bindTextView(this.resultHeader);
        }
    }
    // Source id 1 is the speedtest button, source id 2 the login button.
    @Override
    public final void onClick(View callbackArg_0, int sourceId) {
        // Any other source id does nothing. A null view model also makes a click do nothing, so
        // clicks made before setViewModel are dropped.
        if (sourceId != 1) {
            if (sourceId == 2) {
                SpeedtestViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.navigate(callbackArg_0, SpeedtestAction.LOGIN);
                }
            }
        } else {
            SpeedtestViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.navigate(callbackArg_0, SpeedtestAction.SPEEDTEST);
            }
        }
    }

    /**
     * This only stores the model and sets no dirty flag or rebind, since no bound view shows data
     * from it and clicks read the field at click time.
     */
    public void setViewModel(SpeedtestViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    public SpeedtestViewModel getViewModel() {
        return this.mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the viewModel id; any other id is reported as not handled.
        if (cyridor.apps.videobuster.de.BR.viewModel == variableId) {
            setViewModel((SpeedtestViewModel) variable);
            return true;
        }
        return false;
    }
}
