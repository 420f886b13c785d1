/*
 * Keeps a broadcast receiver registered with the application context while the registered flag is
 * set or listeners exist, and unregisters it once neither holds. setRegistered changes the flag
 * under the object's lock and then reconciles.
 */
package app.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import broadcast.RegistrationReceiver;

import callbacks.CallbackHolder;

import java.util.HashSet;

public abstract class ReceiverRegistration {
    public final CallbackHolder callback;
    public final Context context;
    public final IntentFilter filter;
    public final HashSet listeners = new HashSet();
    public volatile boolean registered = false;
    public RegistrationReceiver receiver = null;

    public ReceiverRegistration(CallbackHolder callback, IntentFilter filter, Context context) {
        this.callback = callback;
        this.filter = filter;
        // Preferring the application context keeps the registration off a shorter-lived context;
        // the given context is the fallback when it has none.
        Context applicationContext = context.getApplicationContext();
        this.context = applicationContext != null ? applicationContext : context;
    }

    /**
     * With the flag false and no listeners, any existing receiver is unregistered and the field
     * cleared; otherwise a receiver is created only when the field is null, so repeated calls do
     * not register a second one.
     */
    public final void updateReceiverRegistration() {
        if (!this.registered) {
            if (this.listeners.isEmpty()) {
                RegistrationReceiver current = this.receiver;
                if (current != null) {
                    this.context.unregisterReceiver(current);
                    this.receiver = null;
                    return;
                }
                return;
            }
        }
        if (this.receiver == null) {
            RegistrationReceiver newReceiver = new RegistrationReceiver(this);
            this.receiver = newReceiver;
            this.context.registerReceiver(newReceiver, this.filter);
        }
    }

    public abstract void onIntentReceived(Intent intent);

    public final synchronized void setRegistered(boolean registered) {
        this.registered = registered;
        updateReceiverRegistration();
    }
}
