/*
 * Fills a speedtest result row from a DataSpeedtestResult. setResult or setVariable stores the
 * result, marks it dirty and requests a rebind. executeBindings then formats speed and ping as
 * text, copies the name into the label and picks a status icon from both numbers. Nothing is
 * observed, so a result whose fields change shows the change only after it is set again.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;
import app.model.DataSpeedtestResult;
import androidx.databinding.adapters.TextViewBindingAdapter;
import cyridor.apps.videobuster.de.R;

public final class FragmentSpeedtestResultItemBindingImpl extends FragmentSpeedtestResultItemBinding {
    public long mDirtyFlags = -1L;

    public FragmentSpeedtestResultItemBindingImpl(View root) {
        // Five slots: the root and four views found by their layout tags, so no id map is needed.
        this(root, mapBindings(null, root, 5, null, null));
    }
    private FragmentSpeedtestResultItemBindingImpl(View root, Object[] bindings) {
        super(null, root
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (AppCompatImageView) bindings[1]
            );
        ConstraintLayout mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        this.pingText.setTag(null);
        this.labelText.setTag(null);
        this.speedText.setTag(null);
        this.statusImage.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidation and 0x1 a new result; executeBindings acts on
                // either one through the mask 0x3.
                mDirtyFlags = 0x2L;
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
        int speedtestResultMs = 0;
        String pingString = null;
        float speedtestResultMBit = 0;
        String speedString = null;
        String speedtestResultNameString = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DataSpeedtestResult speedtestResult = mSpeedtestResult;

        if ((dirtyFlags & 0x3L) != 0) {
                // With no result the numbers stay 0 and the label null, giving "0 MBit/s" and "0
                // ms".
                if (speedtestResult != null) {
                    // read speedtestResult.mBit
                    speedtestResultMBit = speedtestResult.mBit;
                    // read speedtestResult.ms
                    speedtestResultMs = speedtestResult.ms;
                    // read speedtestResult.name
                    speedtestResultNameString = speedtestResult.name;
                }

                // read Math.round(speedtestResult.mBit) + " MBit/s"
                speedString = Math.round(speedtestResultMBit) + " MBit/s";
                // Example: mBit 2.6 rounds to 3, giving "3 MBit/s"; ms 45 gives "45 ms".
                pingString = String.valueOf(speedtestResultMs) + " ms";
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.pingText, pingString);
            TextViewBindingAdapter.setText(this.labelText, speedtestResultNameString);
            TextViewBindingAdapter.setText(this.speedText, speedString);
            AppCompatImageView statusImage = this.statusImage;
            Intrinsics.checkNotNullParameter(statusImage, "view");
            // A result must be set before the row binds, because a null result fails this check
            // and throws.
            Intrinsics.checkNotNullParameter(speedtestResult, "result");
            // At least 2 MBit/s and at most 300 ms show the "up" icon, anything else the "up/down" icon.
            if (!(speedtestResult.mBit < 2.0F) && speedtestResult.ms <= 300) {
                // Example: 2.6 MBit/s at 45 ms shows the up icon, while 1.9 MBit/s or 310 ms shows
                // the up/down icon. A NaN speed is not below 2, so it passes the speed test.
                statusImage.setImageResource(R.drawable.ic_state_up_24dp);
            } else {
                statusImage.setImageResource(R.drawable.ic_state_up_down_24dp);
            }
        }
    }

    public void setResult(DataSpeedtestResult result) {
        this.mSpeedtestResult = result;
        synchronized (this) {
            // OR-ing keeps any pending invalidation bit, so a rebind already requested is not
            // lost.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the result property are notified, and requestRebind schedules
        // executeBindings.
        notifyPropertyChanged(cyridor.apps.videobuster.de.BR.result);
        requestRebind();
    }

    public DataSpeedtestResult getResult() {
        return this.mSpeedtestResult;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (cyridor.apps.videobuster.de.BR.result == variableId) {
            setResult((DataSpeedtestResult) variable);
            return true;
        }
        return false;
    }
}
