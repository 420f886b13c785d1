/*
 * Supplies the ViewModelProvider.Factory for a view model on demand. Each call resolves the owner
 * by passing ownerRef to l5.e_2.c. When that owner implements HasDefaultViewModelProviderFactory
 * and reports a non-null factory, that factory is returned. In every other case the stored
 * fragment's default factory is passed through l5.e_2.n with its label and then returned. The
 * branch value only picks a switch case, and all cases, default included, run the same steps, so
 * the branch never changes the outcome. It pairs with CreationExtrasLambda and
 * ViewModelStoreLambda, which resolve the owner the same way for the extras and the store.
 */
package app.cast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

/**
 * Implements Function0 so it can be passed where a no-argument Kotlin function is expected; invoke
 * returns Object, so callers cast the result to ViewModelProvider.Factory.
 */
public final class ViewModelFactoryLambda extends Lambda implements Function0<Object> {
    /**
     * Selects a switch case; 0 to 10 have their own case, and any other value, including
     * negatives, lands in default with the same outcome.
     */
    public final int branch;
    /**
     * Fallback source of the factory, used only when the owner gives none.
     */
    public final Fragment fragment;
    /**
     * Passed to l5.e_2.c on each call, so this object never holds the resolved owner itself.
     */
    public final a9.d_2 ownerRef;

    public ViewModelFactoryLambda(Fragment fragment, a9.d_2 ownerRef, int branch) {
        // Arity 0 matches the Function0 interface.
        super(0);
        this.branch = branch;
        this.fragment = fragment;
        this.ownerRef = ownerRef;
    }

    // Prefers the owner's default factory and falls back to the fragment's own
    public final ViewModelProvider.Factory factory() {
        // Example with branch 0: if the owner is a parent Fragment, its own default factory comes
        // back; if the owner is a plain ViewModelStoreOwner, or reports null, this.fragment's
        // factory is used.
        switch (this.branch) {
            case 0: {
                // Resolved anew on each call; a null result fails the instanceof test below and
                // leads to the fragment fallback.
                ViewModelStoreOwner owner = l5.e_2.c(this.ownerRef);
                HasDefaultViewModelProviderFactory factoryOwner;
                // Only owners offering defaults, such as an androidx Fragment or
                // ComponentActivity, pass this test; any other owner leaves factoryOwner null.
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) owner;
                } else {
                    factoryOwner = null;
                }
                // Assigned inside the if condition below, so it only holds a value on the path
                // that returns it.
                ViewModelProvider.Factory ownerFactory;
                // The assignment runs only after the null check passes, through short-circuit
                // evaluation, so getDefaultViewModelProviderFactory is never called on a missing
                // owner, and a null factory from the owner falls through to the fallback.
                if (factoryOwner != null && (ownerFactory = factoryOwner.getDefaultViewModelProviderFactory()) != null) {
                    return ownerFactory;
                }
                // Reached in two cases: the owner lacks HasDefaultViewModelProviderFactory, or its
                // factory came back null.
                ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.getDefaultViewModelProviderFactory();
                // l5.e_2.n gets the factory with the label "defaultViewModelProviderFactory"
                // before it is returned; the same value is then returned as is.
                l5.e_2.n(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
            }
            case 1: {
                ViewModelStoreOwner owner = l5.e_2.c(this.ownerRef);
                HasDefaultViewModelProviderFactory factoryOwner;
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) owner;
                } else {
                    factoryOwner = null;
                }
                ViewModelProvider.Factory ownerFactory;
                if (factoryOwner != null && (ownerFactory = factoryOwner.getDefaultViewModelProviderFactory()) != null) {
                    return ownerFactory;
                }
                ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.getDefaultViewModelProviderFactory();
                l5.e_2.n(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
            }
            // Case 2, like every numbered case, copies case 0 step for step, so any change to the
            // lookup must be repeated in all twelve blocks, default included, to keep the branches
            // alike.
            case 2: {
                ViewModelStoreOwner owner = l5.e_2.c(this.ownerRef);
                HasDefaultViewModelProviderFactory factoryOwner;
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) owner;
                } else {
                    factoryOwner = null;
                }
                ViewModelProvider.Factory ownerFactory;
                if (factoryOwner != null && (ownerFactory = factoryOwner.getDefaultViewModelProviderFactory()) != null) {
                    return ownerFactory;
                }
                ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.getDefaultViewModelProviderFactory();
                l5.e_2.n(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
            }
            case 3: {
                ViewModelStoreOwner owner = l5.e_2.c(this.ownerRef);
                HasDefaultViewModelProviderFactory factoryOwner;
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) owner;
                } else {
                    factoryOwner = null;
                }
                ViewModelProvider.Factory ownerFactory;
                if (factoryOwner != null && (ownerFactory = factoryOwner.getDefaultViewModelProviderFactory()) != null) {
                    return ownerFactory;
                }
                ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.getDefaultViewModelProviderFactory();
                l5.e_2.n(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
            }
            case 4: {
                ViewModelStoreOwner owner = l5.e_2.c(this.ownerRef);
                HasDefaultViewModelProviderFactory factoryOwner;
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) owner;
                } else {
                    factoryOwner = null;
                }
                ViewModelProvider.Factory ownerFactory;
                if (factoryOwner != null && (ownerFactory = factoryOwner.getDefaultViewModelProviderFactory()) != null) {
                    return ownerFactory;
                }
                ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.getDefaultViewModelProviderFactory();
                l5.e_2.n(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
            }
            case 5: {
                ViewModelStoreOwner owner = l5.e_2.c(this.ownerRef);
                HasDefaultViewModelProviderFactory factoryOwner;
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) owner;
                } else {
                    factoryOwner = null;
                }
                ViewModelProvider.Factory ownerFactory;
                if (factoryOwner != null && (ownerFactory = factoryOwner.getDefaultViewModelProviderFactory()) != null) {
                    return ownerFactory;
                }
                ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.getDefaultViewModelProviderFactory();
                l5.e_2.n(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
            }
            // Example for branch 6: an owner implementing the interface but returning null from
            // getDefaultViewModelProviderFactory skips the first return and ends with the
            // fragment's factory.
            case 6: {
                ViewModelStoreOwner owner = l5.e_2.c(this.ownerRef);
                HasDefaultViewModelProviderFactory factoryOwner;
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) owner;
                } else {
                    factoryOwner = null;
                }
                ViewModelProvider.Factory ownerFactory;
                if (factoryOwner != null && (ownerFactory = factoryOwner.getDefaultViewModelProviderFactory()) != null) {
                    return ownerFactory;
                }
                ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.getDefaultViewModelProviderFactory();
                l5.e_2.n(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
            }
            case 7: {
                ViewModelStoreOwner owner = l5.e_2.c(this.ownerRef);
                HasDefaultViewModelProviderFactory factoryOwner;
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) owner;
                } else {
                    factoryOwner = null;
                }
                ViewModelProvider.Factory ownerFactory;
                if (factoryOwner != null && (ownerFactory = factoryOwner.getDefaultViewModelProviderFactory()) != null) {
                    return ownerFactory;
                }
                ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.getDefaultViewModelProviderFactory();
                l5.e_2.n(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
            }
            // For branch 8 with an owner whose default factory is non-null, the fragment is never
            // consulted on that call.
            case 8: {
                ViewModelStoreOwner owner = l5.e_2.c(this.ownerRef);
                HasDefaultViewModelProviderFactory factoryOwner;
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) owner;
                } else {
                    factoryOwner = null;
                }
                ViewModelProvider.Factory ownerFactory;
                if (factoryOwner != null && (ownerFactory = factoryOwner.getDefaultViewModelProviderFactory()) != null) {
                    return ownerFactory;
                }
                ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.getDefaultViewModelProviderFactory();
                l5.e_2.n(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
            }
            case 9: {
                ViewModelStoreOwner owner = l5.e_2.c(this.ownerRef);
                HasDefaultViewModelProviderFactory factoryOwner;
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) owner;
                } else {
                    factoryOwner = null;
                }
                ViewModelProvider.Factory ownerFactory;
                if (factoryOwner != null && (ownerFactory = factoryOwner.getDefaultViewModelProviderFactory()) != null) {
                    return ownerFactory;
                }
                ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.getDefaultViewModelProviderFactory();
                l5.e_2.n(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
            }
            // Case 10 is the last numbered case; branch 11 and above go to default instead, which
            // gives the same factory.
            case 10: {
                ViewModelStoreOwner owner = l5.e_2.c(this.ownerRef);
                HasDefaultViewModelProviderFactory factoryOwner;
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) owner;
                } else {
                    factoryOwner = null;
                }
                ViewModelProvider.Factory ownerFactory;
                if (factoryOwner != null && (ownerFactory = factoryOwner.getDefaultViewModelProviderFactory()) != null) {
                    return ownerFactory;
                }
                ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.getDefaultViewModelProviderFactory();
                l5.e_2.n(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
            }
            // Catches every branch outside 0 to 10, for example -1 or 42, and resolves the factory
            // in the same order: owner first, then fragment.
            default: {
                ViewModelStoreOwner owner = l5.e_2.c(this.ownerRef);
                HasDefaultViewModelProviderFactory factoryOwner;
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) owner;
                } else {
                    factoryOwner = null;
                }
                ViewModelProvider.Factory ownerFactory;
                if (factoryOwner != null && (ownerFactory = factoryOwner.getDefaultViewModelProviderFactory()) != null) {
                    return ownerFactory;
                }
                ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.getDefaultViewModelProviderFactory();
                l5.e_2.n(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
            }
        }
    }

    /**
     * Called through the Function0 interface; each call repeats the full lookup, so no factory is
     * cached between calls.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // All twelve cases call factory(), so the branch never changes which factory invoke
        // returns.
        switch (this.branch) {
            case 0:
                return factory();
            case 1:
                return factory();
            case 2:
                return factory();
            case 3:
                return factory();
            case 4:
                return factory();
            case 5:
                return factory();
            case 6:
                return factory();
            case 7:
                return factory();
            case 8:
                return factory();
            case 9:
                return factory();
            case 10:
                return factory();
            default:
                // Branch values outside 0 to 10 take this path and still return factory().
                return factory();
        }
    }
}
