/*
 * Timer task with two behaviours picked by kind. Kind 0 moves its work onto the main thread by
 * posting to an object built on the main looper. Any other kind treats the owner as a progress
 * listener group, notifies that group's listeners through its client, and reposts itself on the
 * client's handler.
 */
package cast.ui;

import android.os.Looper;

import com.google.android.gms.internal.cast.zzdy;

import java.util.HashSet;
import java.util.TimerTask;

import castmedia.ProgressListenerGroup;
import castmedia.RemoteMediaClient;

import logging.Logger;

public final class RefreshTask extends TimerTask {
    public final int kind;
    public final Object owner;
    public final RemoteMediaClient controller;

    public RefreshTask(int kind, RemoteMediaClient controller, Object owner) {
        this.kind = kind;
        this.owner = owner;
        this.controller = controller;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                new zzdy(Looper.getMainLooper()).post(new androidx.activity.f_2(20, this));
                return;
            default:
                // Notify the progress listeners, then schedule the next run
                ProgressListenerGroup progressGroup = (ProgressListenerGroup) this.owner;
                RemoteMediaClient remoteMediaClient = progressGroup.client;
                HashSet listeners = progressGroup.listeners;
                Logger logger = RemoteMediaClient.LOG;
                remoteMediaClient.notifyProgress(listeners);
                // Reposting after each notification makes the progress updates repeat every
                // intervalMillis.
                progressGroup.client.handler.postDelayed(this, progressGroup.intervalMillis);
        }
    }
}
