/*
 * Wires up the consent screen. Each of the four buttons gets a click listener carrying a source
 * id, and onClick turns that id into a ConsentAction for the current ConsentListener. The binding
 * observes no fields and its variable changes nothing on screen, so executeBindings works only
 * after invalidateAll, which the constructor calls. That pass attaches the listeners, makes links
 * in the description clickable and insets the root layout on wide screens. mapBindings fills an
 * eight-slot array, and slots 6 and 7 hold the dividers, which are looked up but not kept.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.adapters.BindingAdapters;

import app.playlist.sync.ConsentAction;
import app.playlist.sync.ConsentListener;

import cyridor.apps.videobuster.de.R;

import app.callbacks.BindingClickListener;

public final class FragmentAcceptBindingImpl extends FragmentAcceptBinding implements BindingClickListener {
    public final app.callbacks.OnClickListener agreeListener;
    public final app.callbacks.OnClickListener customizeListener;
    public long dirtyFlags = -1;
    public final app.callbacks.OnClickListener privacyListener;
    public final ConstraintLayout rootLayout;
    public final app.callbacks.OnClickListener termsListener;

    public FragmentAcceptBindingImpl(View view) {
        // Slots: 0 root, 1 terms, 2 privacy, 3 description, 4 customize, 5 agree, and 6 and 7 the
        // dividers from viewIds.
        this(view, mapBindings(null, view, 8, null, viewIds));
    }

    private FragmentAcceptBindingImpl(View view, Object[] i) {
        super(null, view, (AppCompatButton) i[2], (AppCompatButton) i[5], (AppCompatButton) i[4], (AppCompatButton) i[1], (AppCompatTextView) i[3]);
        this.privacyButton.setTag(null);
        this.agreeButton.setTag(null);
        this.customizeButton.setTag(null);
        this.termsButton.setTag(null);
        this.descriptionText.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) i[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // The second argument is the source id that onClick switches on: 1 terms, 2 privacy, 3
        // customize, 4 agree. The listeners are built before invalidateAll requests the first
        // binding pass, which attaches them.
        this.agreeListener = new app.callbacks.OnClickListener(this, 4);
        this.privacyListener = new app.callbacks.OnClickListener(this, 2);
        this.customizeListener = new app.callbacks.OnClickListener(this, 3);
        this.termsListener = new app.callbacks.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override // BindingClickListener
    public final void onClick(View view, int sourceId) {
        boolean z = false;
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId != 3) {
                    if (sourceId == 4) {
                        ConsentListener consentListener = this.listener;
                        if (consentListener != null) {
                            z = true;
                        }
                        if (z) {
                            consentListener.onAction(view, ConsentAction.AGREE);
                        }
                    }
                } else {
                    ConsentListener consentListener2 = this.listener;
                    if (consentListener2 != null) {
                        z = true;
                    }
                    if (z) {
                        consentListener2.onAction(view, ConsentAction.CUSTOMIZE);
                    }
                }
            } else {
                ConsentListener consentListener3 = this.listener;
                if (consentListener3 != null) {
                    z = true;
                }
                if (z) {
                    consentListener3.onAction(view, ConsentAction.PRIVACY);
                }
            }
        } else {
            ConsentListener consentListener4 = this.listener;
            if (consentListener4 != null) {
                z = true;
            }
            if (z) {
                consentListener4.onAction(view, ConsentAction.TERMS);
            }
        }
    }

    @Override // androidx.databinding.m_2
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only bit 4, which invalidateAll sets, opens this block; no other method here sets a
        // flag. So the block runs after each invalidateAll, and the buttons need no rebinding when
        // the listener changes.
        if ((dirty & 4) != 0) {
            this.privacyButton.setOnClickListener(this.privacyListener);
            this.agreeButton.setOnClickListener(this.agreeListener);
            this.customizeButton.setOnClickListener(this.customizeListener);
            this.termsButton.setOnClickListener(this.termsListener);
            BindingAdapters.bindTextView(this.descriptionText);
            // bindContainer adds the inset to the padding already there, so each pass through this
            // block widens the padding again.
            BindingAdapters.bindContainer(this.rootLayout);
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
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override // androidx.databinding.m_2
    public boolean onFieldChange(int fieldIndex, Object obj, int fieldId) {
        // No fields are observed, so no change ever marks this binding dirty.
        return false;
    }

    public static final SparseIntArray viewIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.accept_divider_1, 6);
        sparseIntArray.put(R.id.accept_divider_2, 7);
    }

    /**
     * This setter marks no dirty bit and requests no rebind; none is needed, because onClick reads
     * the field directly.
     */
    public void setListener(ConsentListener listener) {
        this.listener = listener;
    }

    public ConsentListener getListener() {
        return this.listener;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the listener variable id is accepted; a value of another type makes the cast throw
        // ClassCastException.
        if (cyridor.apps.videobuster.de.BR.listener == variableId) {
            setListener((ConsentListener) variable);
            return true;
        }
        return false;
    }
}
