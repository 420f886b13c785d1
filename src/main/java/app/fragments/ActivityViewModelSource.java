/*
 * Supplies, on each invoke, one of two objects from the held activity that a ViewModelProvider
 * works with: the activity's default factory when kind is 0, or its ViewModelStore for any other
 * kind. The lookup happens at call time rather than at construction, and the result is checked to
 * be non-null before it is returned.
 */
package app.fragments;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.functions.Function0;
import app.runtime.Lambda;
import app.intrinsics.Intrinsics;

public final class ActivityViewModelSource extends Lambda implements Function0 {
    /**
     * 0 selects the factory; every other value, negative ones included, selects the store.
     */
    public final int kind;
    public final ComponentActivity owner;

    public ActivityViewModelSource(ComponentActivity activity, int i) {
        super(0);
        this.kind = i;
        this.owner = activity;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        ComponentActivity componentActivity = this.owner;

        switch (kind) {
            case 0: {
                ViewModelProvider.Factory defaultViewModelProviderFactory = componentActivity.getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
            }
            default: {
                ViewModelStore viewModelStore = componentActivity.getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
                return viewModelStore;
            }
        }
    }
}
