/*
 * Shows a ConsentText in the drawer header's three text views: its label, its detail and its
 * accountId, with the last one blanked when it is "0". Setting the variable or invalidating marks
 * dirty bits, and requestRebind schedules executeBindings. That pass reads the fields once and
 * writes all three texts together. The views come from a four-slot array: slot 0 is the root
 * LinearLayout, 1 the name, 2 the brand and 3 the account id text.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.playlist.sync.ConsentText;

import androidx.databinding.adapters.TextViewBindingAdapter;

import cyridor.apps.videobuster.de.R;

public final class ActivityMainNavigationHeaderBindingImpl extends ActivityMainNavigationHeaderBinding {
    public long dirtyFlags = -1;

    public ActivityMainNavigationHeaderBindingImpl(View view) {
        this(view, mapBindings(null, view, 4, null, null));
    }

    private ActivityMainNavigationHeaderBindingImpl(View view, Object[] i) {
        super(null, view, (AppCompatTextView) i[3], (AppCompatTextView) i[2], (AppCompatTextView) i[1]);
        this.accountIdText.setTag(null);
        this.brandText.setTag(null);
        this.nameText.setTag(null);
        ((LinearLayout) i[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.m_2
    public void executeBindings() {
        long dirty;
        String label;
        boolean hasCount = false;
        String detail;
        String count;
        // The flags are read and cleared under one lock, so a set made during this pass marks new
        // bits that the next pass will see.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ConsentText consentText = this.consentText;
        String countText = null;
        // Bit 2 comes from setConsentText and bit 4 from invalidateAll; either one recomputes all
        // three texts.
        if ((dirty & 6) != 0) {
            if (consentText != null) {
                detail = consentText.detail;
                label = consentText.label;
                count = consentText.accountId;
            } else {
                // With no consentText all three values stay null, and the count check below then
                // keeps the account id text null as well.
                count = null;
                label = null;
                detail = null;
            }
            // A count of "0" counts as no count; then the first line shows empty text instead.
            if (!"0".equals(count)) {
                hasCount = true;
            } else {
                hasCount = false;
            }
            if ((dirty & 6) != 0) {
                if (hasCount) {
                    dirty |= 16;
                } else {
                    dirty |= 8;
                }
            }
        } else {
            count = null;
            label = null;
            detail = null;
        }
        // Example: an accountId of "12" gives a countText of "12", and "0" gives "". A null
        // accountId passes the "0" check, so its countText stays null.
        if ((6 & dirty) != 0) {
            if (hasCount) {
                countText = count;
            } else {
                countText = "";
            }
        }
        // All three texts are written in the same block, so a rebind never leaves the header half
        // updated.
        if ((6 & dirty) != 0) {
            TextViewBindingAdapter.setText(this.accountIdText, countText);
            TextViewBindingAdapter.setText(this.brandText, detail);
            TextViewBindingAdapter.setText(this.nameText, label);
        }
    }

    @Override // androidx.databinding.m_2
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.m_2
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone lies inside the mask 6, so a full invalidate rewrites every text from
            // the current consentText.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override // androidx.databinding.m_2
    public boolean onFieldChange(int fieldIndex, Object obj, int fieldId) {
        boolean changed = false;
        if (fieldIndex != 0) {
            return false;
        }
        androidx.lifecycle.MutableLiveData observed = (androidx.lifecycle.MutableLiveData) obj;
        // Field 0 is observed as a MutableLiveData. fieldId 0 sets bit 1 and reports a change, but
        // bit 1 lies outside the mask 6 that executeBindings tests.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Stores the value first, then marks bit 2 under the lock, notifies observers of the
     * consentText property and schedules a rebind. The texts change only when executeBindings
     * runs.
     */
    public void setConsentText(ConsentText consentText) {
        this.consentText = consentText;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(cyridor.apps.videobuster.de.BR.consentText);
        requestRebind();
    }

    public ConsentText getConsentText() {
        return this.consentText;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the consentText variable id is accepted. A value of another type makes the cast
        // throw ClassCastException.
        if (cyridor.apps.videobuster.de.BR.consentText == variableId) {
            setConsentText((ConsentText) variable);
            return true;
        }
        return false;
    }
}
