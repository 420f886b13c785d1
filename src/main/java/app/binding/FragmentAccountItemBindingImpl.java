/*
 * Fills one account row's three texts from a DataAccount: the brand, the account number as text,
 * and the given name and surname joined by a space. setAccount marks bit 1 and invalidateAll marks
 * bit 2. executeBindings clears the flags and, when either bit was set, reads the account once and
 * writes all three texts. The two buttons are found by id in slots 4 and 5 and handed to the base
 * class, and this class binds nothing to them.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import cyridor.apps.dataclasses.videobuster.de.DataAccount;
import cyridor.apps.videobuster.de.R;

public final class FragmentAccountItemBindingImpl extends FragmentAccountItemBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.account_item_delete, 4);
        sViewsWithIds.put(R.id.account_item_select, 5);
    }
    public long mDirtyFlags = -1L;

    public FragmentAccountItemBindingImpl(View root) {
        // Six slots: 0 root, 1 name, 2 account number, 3 brand, and 4 and 5 the delete and select
        // buttons from sViewsWithIds.
        this(root, mapBindings(null, root, 6, null, sViewsWithIds));
    }
    private FragmentAccountItemBindingImpl(View root, Object[] bindings) {
        super(null, root
            , (AppCompatImageButton) bindings[4]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[1]
            , (AppCompatButton) bindings[5]
            );
        this.brandText.setTag(null);
        this.idnrText.setTag(null);
        this.nameText.setTag(null);
        ConstraintLayout mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 2 lies inside the mask 3 that executeBindings tests, so a full invalidate
                // rewrites the texts from the current account.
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
        int accountIdnr = 0;
        String accountBrandName = null;
        String idnrString = null;
        String fullName = null;
        String accountGivenname = null;
        String accountSurname = null;
        // The flags are read and cleared under one lock, so an account set during this pass marks
        // bit 1 again for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DataAccount account = mAccount;

        // Mask 3 covers both bit 1 from setAccount and bit 2 from invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null account the locals keep their defaults: idnr 0 and null for the
                // brand and both name parts.
                if (account != null) {
                    // read account.brandName
                    accountBrandName = account.getBrandName();
                    // read account.idnr
                    accountIdnr = account.getIdnr();
                    // read account.givenname
                    accountGivenname = account.getGivenname();
                    // read account.surname
                    accountSurname = account.getSurname();
                }
                // Example: idnr 42 with given name "G" and surname "S" gives "42" and "G S". A
                // null account gives "0" and "null null", because String.valueOf and string
                // concatenation both turn null into "null".
                idnrString = String.valueOf(accountIdnr);
                fullName = String.valueOf(accountGivenname) + " " + accountSurname;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.brandText, accountBrandName);
            TextViewBindingAdapter.setText(this.idnrText, idnrString);
            TextViewBindingAdapter.setText(this.nameText, fullName);
        }
    }

    /**
     * Stores the account, marks bit 1 under the lock, notifies observers of the account property
     * and schedules a rebind. The texts change only when executeBindings next runs.
     */
    public void setAccount(DataAccount account) {
        this.mAccount = account;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(cyridor.apps.videobuster.de.BR.account);
        requestRebind();
    }

    public DataAccount getAccount() {
        return this.mAccount;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the account variable id is taken; any other id returns false, telling the caller
        // the variable does not belong to this layout.
        if (cyridor.apps.videobuster.de.BR.account == variableId) {
            setAccount((DataAccount) variable);
            return true;
        }
        return false;
    }
}
