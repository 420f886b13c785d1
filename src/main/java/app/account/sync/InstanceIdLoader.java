package app.account.sync;

import base.DefaultState;

import android.content.Context;
import android.content.SharedPreferences;

import contexts.Continuation;

import suspension.CoroutineSingletons;

import continuations.ContinuationImpl;

import functions.Function1;

import random.SeededRandom;

import support.BindingAdapters;

public final class InstanceIdLoader extends ContinuationImpl implements Function1 {
    public final Context context;

    public InstanceIdLoader(Context context, Continuation continuation) {
        super(1, continuation);
        this.context = context;
    }

    /**
     * Runs a fresh loader bound to the given continuation synchronously, and always returns
     * DefaultState.INSTANCE.
     */
    @Override
    public final Object invoke(Object object) {
        Continuation continuation = (Continuation) object;
        InstanceIdLoader loader = new InstanceIdLoader(context, continuation);
        DefaultState unit = DefaultState.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        BindingAdapters.throwOnFailure(object);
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
                instanceId = new SeededRandom(instanceId, i).nextInt();
                // commit writes synchronously, so the id is stored before it is published.
                sharedPreferences.edit().putInt("customInstanceId", instanceId).commit();
            }
        }

        // With null preferences, 0 is published.
        AppContext.errorLevel.h(new Integer(instanceId));
        return DefaultState.INSTANCE;
    }
}
