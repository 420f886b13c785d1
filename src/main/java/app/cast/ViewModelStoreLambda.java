/*
 * Supplies the ViewModelStore of an owner on demand: each call passes ownerRef to l5.e_2.c and
 * returns that owner's store. All branch values, default included, run the same call, so the
 * branch never changes the result.
 */
package app.cast;

import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class ViewModelStoreLambda extends Lambda implements Function0<Object> {
    public final int branch;
    /**
     * Resolved through l5.e_2.c on each call, so this object keeps no owner or store of its own.
     */
    public final a9.d_2 ownerRef;

    public ViewModelStoreLambda(a9.d_2 ownerRef, int branch) {
        super(0);
        this.branch = branch;
        this.ownerRef = ownerRef;
    }

    /**
     * Unlike CreationExtrasLambda there is no type or null check here: l5.e_2.c must yield a
     * non-null owner, or getViewModelStore throws NullPointerException.
     */
    public final ViewModelStore viewModelStore() {
        switch (this.branch) {
            case 0:
                return l5.e_2.c(this.ownerRef).getViewModelStore();
            case 1:
                return l5.e_2.c(this.ownerRef).getViewModelStore();
            case 2:
                return l5.e_2.c(this.ownerRef).getViewModelStore();
            case 3:
                return l5.e_2.c(this.ownerRef).getViewModelStore();
            case 4:
                return l5.e_2.c(this.ownerRef).getViewModelStore();
            case 5:
                return l5.e_2.c(this.ownerRef).getViewModelStore();
            case 6:
                return l5.e_2.c(this.ownerRef).getViewModelStore();
            case 7:
                return l5.e_2.c(this.ownerRef).getViewModelStore();
            case 8:
                return l5.e_2.c(this.ownerRef).getViewModelStore();
            case 9:
                return l5.e_2.c(this.ownerRef).getViewModelStore();
            case 10:
                return l5.e_2.c(this.ownerRef).getViewModelStore();
            // Branch values outside 0 to 10, e.g. 11 or -1, take this path with the same result.
            default:
                return l5.e_2.c(this.ownerRef).getViewModelStore();
        }
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each case calls viewModelStore, so invoke and viewModelStore agree for every branch.
        switch (this.branch) {
            case 0:
                return viewModelStore();
            case 1:
                return viewModelStore();
            case 2:
                return viewModelStore();
            case 3:
                return viewModelStore();
            case 4:
                return viewModelStore();
            case 5:
                return viewModelStore();
            case 6:
                return viewModelStore();
            case 7:
                return viewModelStore();
            case 8:
                return viewModelStore();
            case 9:
                return viewModelStore();
            case 10:
                return viewModelStore();
            default:
                return viewModelStore();
        }
    }
}
