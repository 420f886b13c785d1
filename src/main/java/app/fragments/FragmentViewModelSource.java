/*
 * Lazily supplies view-model pieces for a fragment, choosing by kind what invoke returns: the host
 * activity's default factory for kinds 0 and 3, the host activity's ViewModelStore for kind 2, and
 * the fragment itself for kind 1 and any other value. The activity parts come through
 * requireActivity, so invoking kinds 0, 2 or 3 before the fragment is attached throws
 * IllegalStateException.
 */
package app.fragments;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.functions.Function0;
import app.runtime.Lambda;
import app.intrinsics.Intrinsics;

public final class FragmentViewModelSource extends Lambda implements Function0 {
    public final int kind;
    public final Fragment fragment;

    public FragmentViewModelSource(Fragment fragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = fragment;
    }

    /**
     * Both branches read the activity's factory, so the kind does not affect the result; the value
     * is checked non-null before return.
     */
    public final ViewModelProvider.Factory getDefaultFactory() {
        int kind = this.kind;
        Fragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                ViewModelProvider.Factory defaultViewModelProviderFactory = fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
            }
            default: {
                ViewModelProvider.Factory defaultViewModelProviderFactory = fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
            }
        }
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Fragment fragment = this.fragment;

        switch (kind) {
            case 0:
                return getDefaultFactory();
            case 1:
                return fragment;
            case 2: {
                // Taking the activity's store makes view models obtained through it shared with
                // the activity rather than tied to this fragment.
                ViewModelStore viewModelStore = fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            case 3:
                return getDefaultFactory();
            default:
                return fragment;
        }
    }
}
