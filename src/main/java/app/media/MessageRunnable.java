/*
 * Runs one of five deferred actions picked by type, reading index, target and payload as a
 * different kind of object in each case. Type 0 queues an event on every live listener holder, and
 * 1 reports a playlist request to an event collector. Type 2 prepares a dispatcher and dispatches
 * to an indexed target. Type 3 and any other value hand payload and target to a message receiver.
 */
package app.media;

import android.util.Pair;

import analytics.DefaultEventCollector;
import analytics.EventCollector;
import dispatch.DispatchTarget;
import dispatch.EventDispatcher;
import messages.MessageReceiver;
import messages.MessageSender;
import player.PlayerEngine;
import playlist.PlaylistReloadRequest;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public final class MessageRunnable implements Runnable {
    public final Object index;
    public final int payload;
    public final Object target;
    public final int type;

    public MessageRunnable(Object index, int payload, Object target, int type) {
        this.type = type;
        this.index = index;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Stores the same fields as the other constructor; only the argument order differs.
     */
    public MessageRunnable(Object index, Object target, int payload, int type) {
        this.type = type;
        this.index = index;
        this.target = target;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.type;
        int payload = this.payload;
        Object target = this.target;
        Object index = this.index;
        switch (type) {
            case 0:
                CopyOnWriteArraySet copyOnWriteArraySet = (CopyOnWriteArraySet) index;
                ItemHandler itemHandler = (ItemHandler) target;
                Iterator it = copyOnWriteArraySet.iterator();
                while (it.hasNext()) {
                    ListenerHolder listenerHolder = (ListenerHolder) it.next();
                    if (listenerHolder.released) {
                        continue;
                    } else {
                        // A payload of -1 marks the holder pending and notifies the handler
                        // without adding an event flag.
                        if (payload != -1) {
                            listenerHolder.eventQueue.add(payload);
                        }
                        listenerHolder.hasPending = true;
                        itemHandler.handle(listenerHolder.listener);
                    }
                }
                return;
            case 1:
                android.support.v4.media.session.n_2 holder = (android.support.v4.media.session.n_2) index;
                Pair pair = (Pair) target;
                EventCollector collector = ((PlayerEngine) holder.m).eventCollector;
                // The Pair target carries the window index first and the request second; payload
                // is reported along with them.
                int windowIndex = (Integer) pair.first;
                PlaylistReloadRequest request = (PlaylistReloadRequest) pair.second;
                ((DefaultEventCollector) collector).report(windowIndex, request, payload);
                return;
            case 2:
                DispatchTarget dispatchTarget = (DispatchTarget) index;
                EventDispatcher dispatcher = (EventDispatcher) target;
                int targetIndex = dispatchTarget.index;
                // The dispatcher is prepared before each dispatch, which then gets the target's
                // index, its id and the payload.
                dispatcher.prepare();
                dispatcher.dispatch(targetIndex, dispatchTarget.id, payload);
                return;
            case 3:
                ((MessageSender) index).receiver.deliver(payload, target);
                return;
            // Any type other than 0 to 3 lands here, so index must then be a MessageReceiver
            // itself, or the cast throws.
            default:
                ((MessageReceiver) index).deliver(payload, target);
                return;
        }
    }
}
