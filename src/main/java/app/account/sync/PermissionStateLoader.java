/*
 * Reads a boolean from the private preferences file permissionChangeNetworkState and publishes it
 * to AppContext.networkRegistration. The body has no suspension points, so one call runs it to the
 * end.
 */
package app.account.sync;

import kotlin.Pair;
import kotlin.Unit;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;

import kotlin.ResultKt;

public final class PermissionStateLoader extends SuspendLambda implements Function1<Object, Object> {
    public final Context context;

    public PermissionStateLoader(Context context, Continuation continuation) {
        super(1, continuation);
        this.context = context;
    }

    /**
     * Runs a fresh loader bound to the continuation synchronously, and always returns
     * Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object object) {
        Continuation continuation = (Continuation) object;
        PermissionStateLoader loader = new PermissionStateLoader(context, continuation);
        loader.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // Rethrows if the value passed in is a failed Result.
        ResultKt.throwOnFailure(object);
        boolean granted;
        SharedPreferences sharedPreferences = context.getSharedPreferences("permissionChangeNetworkState", Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            // A key that was never written reads as false, as do missing preferences.
            granted = sharedPreferences.getBoolean("permissionChangeNetworkState", false);
        } else {
            granted = false;
        }

        // The stored flag is sent to networkRegistration under the key "register".
        AppContext.networkRegistration.postValue(new Pair("register", granted));
        return Unit.INSTANCE;
    }
}
