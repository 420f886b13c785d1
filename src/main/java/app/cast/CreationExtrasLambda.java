/*
 * Supplies the CreationExtras for a view model on demand. Each call resolves the owner by passing
 * ownerRef to l5.e_2.c. It then returns that owner's default creation extras when the owner
 * implements HasDefaultViewModelProviderFactory, and CreationExtras.Empty.INSTANCE otherwise. The
 * branch value only picks a switch case, and every case, default included, runs the same steps, so
 * any branch gives the same result. Together with ViewModelStoreLambda and ViewModelFactoryLambda,
 * which take the same kind of ownerRef, it covers the extras, store and factory that
 * ViewModelProvider takes to create a view model.
 */
package app.cast;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

/**
 * Implements Function0 so it can be handed to code that expects a no-argument Kotlin function;
 * invoke returns Object, so callers cast the result to CreationExtras.
 */
public final class CreationExtrasLambda extends Lambda implements Function0<Object> {
    /**
     * Case selector shared by invoke and creationExtras; values 0 to 10 have their own case and
     * any other value, negative ones too, lands in default.
     */
    public final int branch;
    /**
     * Passed to l5.e_2.c on each call, so this object keeps no owner of its own.
     */
    public final a9.d_2 ownerRef;

    public CreationExtrasLambda(a9.d_2 ownerRef, int branch) {
        // The arity 0 given to Lambda matches the Function0 interface.
        super(0);
        this.branch = branch;
        this.ownerRef = ownerRef;
    }

    // Falls back to empty extras when the owner offers no defaults
    public final CreationExtras creationExtras() {
        // For example, with branch 3 and an owner that is an androidx Fragment, case 3 returns
        // that fragment's default creation extras; with a plain ViewModelStoreOwner lacking
        // defaults, it returns the empty extras instead.
        switch (this.branch) {
            case 0: {
                // Resolved again on every call, so each result reflects what l5.e_2.c returns at
                // that moment.
                ViewModelStoreOwner owner = l5.e_2.c(this.ownerRef);
                HasDefaultViewModelProviderFactory factoryOwner;
                // A null owner also fails this instanceof test, so it yields the empty extras
                // rather than an exception here.
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) owner;
                } else {
                    factoryOwner = null;
                }
                if (factoryOwner == null) {
                    // The shared empty singleton, so no new extras object is allocated on this
                    // path.
                    return CreationExtras.Empty.INSTANCE;
                }
                // Whatever the owner reports is returned unchanged, with no merging with other
                // extras.
                return factoryOwner.getDefaultViewModelCreationExtras();
            }
            case 1: {
                ViewModelStoreOwner owner = l5.e_2.c(this.ownerRef);
                HasDefaultViewModelProviderFactory factoryOwner;
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) owner;
                } else {
                    factoryOwner = null;
                }
                if (factoryOwner == null) {
                    return CreationExtras.Empty.INSTANCE;
                }
                return factoryOwner.getDefaultViewModelCreationExtras();
            }
            case 2: {
                ViewModelStoreOwner owner = l5.e_2.c(this.ownerRef);
                HasDefaultViewModelProviderFactory factoryOwner;
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) owner;
                } else {
                    factoryOwner = null;
                }
                if (factoryOwner == null) {
                    return CreationExtras.Empty.INSTANCE;
                }
                return factoryOwner.getDefaultViewModelCreationExtras();
            }
            case 3: {
                ViewModelStoreOwner owner = l5.e_2.c(this.ownerRef);
                HasDefaultViewModelProviderFactory factoryOwner;
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) owner;
                } else {
                    factoryOwner = null;
                }
                if (factoryOwner == null) {
                    return CreationExtras.Empty.INSTANCE;
                }
                return factoryOwner.getDefaultViewModelCreationExtras();
            }
            // Case 4, like cases 0 through 10, repeats case 0 step for step, so a change to the
            // lookup has to be made in every case and in default to keep all branches alike.
            case 4: {
                ViewModelStoreOwner owner = l5.e_2.c(this.ownerRef);
                HasDefaultViewModelProviderFactory factoryOwner;
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) owner;
                } else {
                    factoryOwner = null;
                }
                if (factoryOwner == null) {
                    return CreationExtras.Empty.INSTANCE;
                }
                return factoryOwner.getDefaultViewModelCreationExtras();
            }
            case 5: {
                ViewModelStoreOwner owner = l5.e_2.c(this.ownerRef);
                HasDefaultViewModelProviderFactory factoryOwner;
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) owner;
                } else {
                    factoryOwner = null;
                }
                if (factoryOwner == null) {
                    return CreationExtras.Empty.INSTANCE;
                }
                return factoryOwner.getDefaultViewModelCreationExtras();
            }
            case 6: {
                ViewModelStoreOwner owner = l5.e_2.c(this.ownerRef);
                HasDefaultViewModelProviderFactory factoryOwner;
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) owner;
                } else {
                    factoryOwner = null;
                }
                if (factoryOwner == null) {
                    return CreationExtras.Empty.INSTANCE;
                }
                return factoryOwner.getDefaultViewModelCreationExtras();
            }
            case 7: {
                ViewModelStoreOwner owner = l5.e_2.c(this.ownerRef);
                HasDefaultViewModelProviderFactory factoryOwner;
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) owner;
                } else {
                    factoryOwner = null;
                }
                if (factoryOwner == null) {
                    return CreationExtras.Empty.INSTANCE;
                }
                return factoryOwner.getDefaultViewModelCreationExtras();
            }
            case 8: {
                ViewModelStoreOwner owner = l5.e_2.c(this.ownerRef);
                HasDefaultViewModelProviderFactory factoryOwner;
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) owner;
                } else {
                    factoryOwner = null;
                }
                if (factoryOwner == null) {
                    return CreationExtras.Empty.INSTANCE;
                }
                return factoryOwner.getDefaultViewModelCreationExtras();
            }
            case 9: {
                ViewModelStoreOwner owner = l5.e_2.c(this.ownerRef);
                HasDefaultViewModelProviderFactory factoryOwner;
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) owner;
                } else {
                    factoryOwner = null;
                }
                if (factoryOwner == null) {
                    return CreationExtras.Empty.INSTANCE;
                }
                return factoryOwner.getDefaultViewModelCreationExtras();
            }
            case 10: {
                ViewModelStoreOwner owner = l5.e_2.c(this.ownerRef);
                HasDefaultViewModelProviderFactory factoryOwner;
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) owner;
                } else {
                    factoryOwner = null;
                }
                if (factoryOwner == null) {
                    return CreationExtras.Empty.INSTANCE;
                }
                return factoryOwner.getDefaultViewModelCreationExtras();
            }
            // Reached for branch values outside 0 to 10, e.g. 11 or -1, with the same result as
            // the numbered cases.
            default: {
                ViewModelStoreOwner owner = l5.e_2.c(this.ownerRef);
                HasDefaultViewModelProviderFactory factoryOwner;
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) owner;
                } else {
                    factoryOwner = null;
                }
                if (factoryOwner == null) {
                    return CreationExtras.Empty.INSTANCE;
                }
                return factoryOwner.getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every case, default included, simply calls creationExtras, so invoke and creationExtras
        // always agree for the same branch.
        switch (this.branch) {
            case 0:
                return creationExtras();
            case 1:
                return creationExtras();
            case 2:
                return creationExtras();
            case 3:
                return creationExtras();
            case 4:
                return creationExtras();
            case 5:
                return creationExtras();
            case 6:
                return creationExtras();
            case 7:
                return creationExtras();
            case 8:
                return creationExtras();
            case 9:
                return creationExtras();
            case 10:
                return creationExtras();
            default:
                // Branch values outside 0 to 10 take this path and still call creationExtras.
                return creationExtras();
        }
    }
}
