/*
 * Loads a per-install integer id from the private preferences file customInstanceId and publishes
 * it to AppContext.customInstanceId. If no id is stored, it creates a random one and stores it
 * first. The body has no suspension points.
 */
package app.account.sync;

import kotlin.Unit;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;

import kotlin.random.XorWowRandom;

import kotlin.ResultKt;

public final class InstanceIdLoader extends SuspendLambda implements Function1<Object, Object> {
    public final Context context;

    public InstanceIdLoader(Context context, Continuation continuation) {
        super(1, continuation);
        this.context = context;
    }

    /**
     * Runs a fresh loader bound to the given continuation synchronously, and always returns
     * Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object object) {
        Continuation continuation = (Continuation) object;
        InstanceIdLoader loader = new InstanceIdLoader(context, continuation);
        loader.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // Rethrows if the value passed in is a failed Result.
        ResultKt.throwOnFailure(object);
        SharedPreferences sharedPreferences = context.getSharedPreferences("customInstanceId", Context.MODE_PRIVATE);
        int instanceId = 0;
        if (sharedPreferences != null) {
            instanceId = sharedPreferences.getInt("customInstanceId", instanceId);
            // 0 means no id is stored yet, so a generated 0 would be replaced on the next run.
            if (instanceId == 0) {
                long currentTimeMillis = System.currentTimeMillis();
                // Seeds the generator from the low and high 32 bits of the current time in
                // milliseconds.
                instanceId = new XorWowRandom((int) currentTimeMillis, (int) (currentTimeMillis >> 32)).nextInt();
                // commit writes to disk before returning, so the id is saved before it is
                // published.
                sharedPreferences.edit().putInt("customInstanceId", instanceId).commit();
            }
        }

        // LiveData.setValue must run on the main thread; if no preferences were returned, 0 is
        // published.
        AppContext.customInstanceId.setValue(instanceId);
        return Unit.INSTANCE;
    }
}
