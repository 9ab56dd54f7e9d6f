/*
 * Stand-in for Facebook's web dialog (requests dialog): on show, the user sends the requests, and
 * later, on the main thread, the listener gets the request id while the session is open, else an error.
 */
package com.facebook.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.FacebookException;
import com.facebook.Session;

import java.util.UUID;

public class WebDialog {

    public interface OnCompleteListener { void onComplete(Bundle values, FacebookException error); }

    public static class RequestsDialogBuilder {
        private final Session session;
        private OnCompleteListener listener;

        public RequestsDialogBuilder(Context context, Session session, Bundle parameters) { this.session = session; }
        public RequestsDialogBuilder setOnCompleteListener(OnCompleteListener listener) { this.listener = listener; return this; }
        public RequestsDialogBuilder setMessage(String message) { return this; }
        public WebDialog build() { return new WebDialog(session, listener); }
    }

    private final Session session;
    private final OnCompleteListener listener;

    private WebDialog(Session session, OnCompleteListener listener) {
        this.session = session;
        this.listener = listener;
    }

    public void show() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (session != null && session.isOpened()) {
                Bundle values = new Bundle();
                values.putString("request", UUID.randomUUID().toString());
                listener.onComplete(values, null);
            } else {
                listener.onComplete(null, new FacebookException("No open session"));
            }
        });
    }
}
