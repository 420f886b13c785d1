package app.account.sync;

import kotlin.Unit;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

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
        Unit unit = Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object);
        SharedPreferences sharedPreferences = context.getSharedPreferences("customInstanceId", 0);
        int instanceId = 0;
        if (sharedPreferences != null) {
            instanceId = sharedPreferences.getInt("customInstanceId", instanceId);
            // 0 means unset, so a generated id of 0 would be replaced on the next run.
            if (instanceId == 0) {
                // The seed splits the time into low and high 32 bits. For example 0x100000005
                // gives 5 and 1.
                long currentTimeMillis = System.currentTimeMillis();
                instanceId = (int) currentTimeMillis;
                int i = (int) (currentTimeMillis >> 32);
                instanceId = new XorWowRandom(instanceId, i).nextInt();
                // commit writes synchronously, so the id is stored before it is published.
                sharedPreferences.edit().putInt("customInstanceId", instanceId).commit();
            }
        }

        // With null preferences, 0 is published.
        AppContext.errorLevel.setValue(new Integer(instanceId));
        return Unit.INSTANCE;
    }
}
