/* Stand-in for Facebook's request task (skeleton). */
package com.facebook;

import android.os.AsyncTask;

public class RequestAsyncTask extends AsyncTask<Void, Void, Void> {
    public RequestAsyncTask(Request... requests) {}
    @Override
    protected Void doInBackground(Void... params) { return null; }
}
