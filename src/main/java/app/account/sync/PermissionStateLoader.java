package app.account.sync;

import base.BrandEntry;
import base.DefaultState;

import android.content.Context;
import android.content.SharedPreferences;

import contexts.Continuation;

import suspension.CoroutineSingletons;

import continuations.ContinuationImpl;

import functions.Function1;

import support.BindingAdapters;

public final class PermissionStateLoader extends ContinuationImpl implements Function1 {
    public final Context context;

    public PermissionStateLoader(Context context, Continuation continuation) {
        super(1, continuation);
        this.context = context;
    }

    /**
     * Runs a fresh loader bound to the continuation synchronously, and always returns
     * DefaultState.INSTANCE.
     */
    @Override
    public final Object invoke(Object object) {
        Continuation continuation = (Continuation) object;
        PermissionStateLoader loader = new PermissionStateLoader(context, continuation);
        DefaultState unit = DefaultState.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        BindingAdapters.throwOnFailure(object);
        boolean granted;
        SharedPreferences sharedPreferences = context.getSharedPreferences("permissionChangeNetworkState", 0);
        // A missing key or null preferences both read as false.
        if (sharedPreferences != null) {
            granted = sharedPreferences.getBoolean("permissionChangeNetworkState", false);
        } else {
            granted = false;
        }

        // The stored flag is sent to loginState under the key "register".
        AppContext.loginState.i(new BrandEntry("register", granted));
        return DefaultState.INSTANCE;
    }
}
