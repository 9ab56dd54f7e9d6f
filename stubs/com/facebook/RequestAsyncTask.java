/*
 * Stand-in for Facebook's request task: sends its requests when executed and hands each answer to
 * its request's callback later, on the main thread.
 */
package com.facebook;

import android.os.Handler;
import android.os.Looper;

public class RequestAsyncTask {

    private final Request[] requests;

    public RequestAsyncTask(Request... requests) {
        this.requests = requests;
    }

    public RequestAsyncTask execute() {
        for (Request request : requests) {
            Response response = request.answer();
            new Handler(Looper.getMainLooper()).post(() -> request.callback.onCompleted(response));
        }
        return this;
    }
}
