package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import adapters.BindingAdapters;

import app.playlist.sync.ConsentAction;
import app.playlist.sync.ConsentListener;

import cyridor.apps.videobuster.de.R;

import listeners.ConsentClickListener;

/**
 * Binding for the consent buttons: each button gets a listener carrying a source id, and onClick
 * maps that id to a ConsentAction for the bound listener.
 */
public final class ConsentButtonsBinding extends AbstractConsentButtonsBinding implements ConsentClickListener {
    public final com.google.android.material.datepicker.x_2 agreeListener;
    public final com.google.android.material.datepicker.x_2 customizeListener;
    public long dirtyFlags = -1;
    public final com.google.android.material.datepicker.x_2 privacyListener;
    public final ConstraintLayout rootLayout;
    public final com.google.android.material.datepicker.x_2 termsListener;

    public ConsentButtonsBinding(View view) {
        // viewIds is declared and filled at the bottom of the class; static initialization
        // completes before any constructor runs, so it is ready here.
        Object[] i = androidx.databinding.m_2.i(view, 8, null, viewIds);
        AppCompatButton privacy = (AppCompatButton) i[2];
        AppCompatButton agree = (AppCompatButton) i[5];
        AppCompatButton customize = (AppCompatButton) i[4];
        AppCompatButton terms = (AppCompatButton) i[1];
        AppCompatTextView description = (AppCompatTextView) i[3];
        // The divider views take slots 6 and 7 and are not kept in fields.
        AppCompatTextView firstDivider = (AppCompatTextView) i[6];
        AppCompatTextView secondDivider = (AppCompatTextView) i[7];
        super(null, view, privacy, agree, customize, terms, description);
        this.privacyButton.setTag(null);
        this.agreeButton.setTag(null);
        this.customizeButton.setTag(null);
        this.termsButton.setTag(null);
        this.descriptionText.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) i[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // The second argument is the source id passed to onClick: 1 terms, 2 privacy, 3 customize,
        // 4 agree.
        this.agreeListener = new com.google.android.material.datepicker.x_2(this, 4, 1);
        this.privacyListener = new com.google.android.material.datepicker.x_2(this, 2, 1);
        this.customizeListener = new com.google.android.material.datepicker.x_2(this, 3, 1);
        this.termsListener = new com.google.android.material.datepicker.x_2(this, 1, 1);
        g();
    }

    @Override // listeners.ConsentClickListener
    public final void onClick(View view, int sourceId) {
        boolean z = false;
        // Any source id outside 1 to 4 does nothing, and a null listener swallows the click.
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
    public void c() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Listeners and view setup are applied only on a full rebind (bit 4), since nothing here
        // depends on changing data.
        if ((dirty & 4) != 0) {
            this.privacyButton.setOnClickListener(this.privacyListener);
            this.agreeButton.setOnClickListener(this.agreeListener);
            this.customizeButton.setOnClickListener(this.customizeListener);
            this.termsButton.setOnClickListener(this.termsListener);
            BindingAdapters.setupDescription(this.descriptionText);
            BindingAdapters.setupRoot(this.rootLayout);
        }
    }

    @Override // androidx.databinding.m_2
    public boolean f() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.m_2
    public void g() {
        synchronized (this) {
            // Bit 4 is the full-rebind flag that c() tests.
            this.dirtyFlags = 4;
        }
        l();
    }

    @Override // androidx.databinding.m_2
    public boolean j(Object obj, int fieldIndex, int fieldId) {
        return false;
    }

    /**
     * Id map for views that have no binding expression; the buttons and text use the untagged
     * slots 1 to 5.
     */
    public static final SparseIntArray viewIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.accept_divider_1, 6);
        sparseIntArray.put(R.id.accept_divider_2, 7);
    }
}
