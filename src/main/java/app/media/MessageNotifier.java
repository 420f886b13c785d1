/*
 * Flushes queued events to listeners when its Handler delivers a message. Each live holder with
 * pending events has its queue turned into Flags, which are then passed to the registry's
 * callback.
 */
package app.media;

import android.os.Handler;
import android.os.Message;

import flagbuilder.FlagsBuilder;
import flags.Flags;
import listeners.ListenerRegistry;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public final class MessageNotifier implements Handler.Callback {
    public final ListenerRegistry listenerHolder;

    public MessageNotifier(ListenerRegistry listenerHolder) {
        this.listenerHolder = listenerHolder;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        ListenerRegistry registry = this.listenerHolder;
        Iterator it = ((CopyOnWriteArraySet) registry.holders).iterator();
        while (it.hasNext()) {
            ListenerHolder listenerHolder = (ListenerHolder) it.next();
            ListenerCallback listenerCallback = (ListenerCallback) registry.callback;
            if (!listenerHolder.released && listenerHolder.hasPending) {
                Flags flags = listenerHolder.eventQueue.build();
                // The queue and the pending mark are reset before the callback runs, so any events
                // the callback adds go into a fresh queue for the next flush.
                listenerHolder.eventQueue = new FlagsBuilder(1);
                listenerHolder.hasPending = false;
                listenerCallback.onEvent(listenerHolder.listener, flags);
            }
            // When another message with what 0 is already queued, the loop stops; holders it has
            // not reached keep their pending events for that message.
            if (((DefaultHandlerWrapper) (HandlerWrapper) registry.handlerWrapper).handler.hasMessages(0)) {
                break;
            }
        }
        return true;
    }
}
