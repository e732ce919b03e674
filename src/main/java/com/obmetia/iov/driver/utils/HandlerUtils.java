/*
 * Lets a screen receive Handler messages without the pending messages keeping that screen
 * reachable.
 */
package com.obmetia.iov.driver.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that hands its messages to a listener it does not keep alive.
 */
public class HandlerUtils {

    public static class HandlerHolder extends Handler {
        private final WeakReference<OnReceiveMessageListener> listener;

        public HandlerHolder(OnReceiveMessageListener listener) {
            // The main looper makes handleMessage run on the UI thread, whichever thread built the
            // handler.
            super(Looper.getMainLooper());
            // A weak reference lets the listener be collected while messages still wait in the
            // queue. Messages that arrive after that are dropped in handleMessage.
            this.listener = new WeakReference<>(listener);
        }

        @Override
        public void handleMessage(Message msg) {
            OnReceiveMessageListener receiver = listener.get();
            if (receiver != null) {
                receiver.handlerMessage(msg);
            }
        }
    }

    public interface OnReceiveMessageListener {
        void handlerMessage(Message msg);
    }
}
