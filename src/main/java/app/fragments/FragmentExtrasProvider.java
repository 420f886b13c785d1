/*
 * Supplies view-model creation extras as a Kotlin function that takes no arguments. invoke returns
 * the host activity's default view-model creation extras, so a fragment's view models are created
 * with the activity's extras. The index picks a branch of the switch, but every branch, default
 * included, makes the same two calls, so the result does not depend on it.
 */
package app.fragments;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentExtrasProvider extends Lambda implements Function0 {
    /**
     * Values 0 to 9 each have their own case and any other value goes to default; all of them give
     * the same result.
     */
    public final int index;
    public final Fragment fragment;

    public FragmentExtrasProvider(Fragment fragment, int i) {
        // super(0) sets the Lambda arity to zero, matching the no-argument invoke.
        super(0);
        this.index = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        Fragment fragment = this.fragment;
        switch (i) {
            case 0:
                // requireActivity throws IllegalStateException when the fragment has no host
                // activity, so invoke may only run while the fragment is attached.
                FragmentActivity requireActivity = fragment.requireActivity();
                return requireActivity.getDefaultViewModelCreationExtras();
            case 1:
                FragmentActivity requireActivity2 = fragment.requireActivity();
                return requireActivity2.getDefaultViewModelCreationExtras();
            case 2:
                FragmentActivity requireActivity3 = fragment.requireActivity();
                return requireActivity3.getDefaultViewModelCreationExtras();
            case 3:
                FragmentActivity requireActivity4 = fragment.requireActivity();
                return requireActivity4.getDefaultViewModelCreationExtras();
            case 4:
                FragmentActivity requireActivity5 = fragment.requireActivity();
                return requireActivity5.getDefaultViewModelCreationExtras();
            case 5:
                FragmentActivity requireActivity6 = fragment.requireActivity();
                return requireActivity6.getDefaultViewModelCreationExtras();
            case 6:
                FragmentActivity requireActivity7 = fragment.requireActivity();
                return requireActivity7.getDefaultViewModelCreationExtras();
            case 7:
                FragmentActivity requireActivity8 = fragment.requireActivity();
                return requireActivity8.getDefaultViewModelCreationExtras();
            case 8:
                FragmentActivity requireActivity9 = fragment.requireActivity();
                return requireActivity9.getDefaultViewModelCreationExtras();
            case 9:
                FragmentActivity requireActivity10 = fragment.requireActivity();
                return requireActivity10.getDefaultViewModelCreationExtras();
            default:
                FragmentActivity requireActivity11 = fragment.requireActivity();
                return requireActivity11.getDefaultViewModelCreationExtras();
        }
    }
}
