/* Stand-in for Facebook's web dialog (skeleton). */
package com.facebook.widget;

import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.Session;

public class WebDialog {
    public interface OnCompleteListener { void onComplete(Bundle values, FacebookException error); }
    public static class RequestsDialogBuilder {
        public RequestsDialogBuilder(Context context, Session session, Bundle parameters) {}
        public RequestsDialogBuilder setOnCompleteListener(OnCompleteListener listener) { return this; }
        public RequestsDialogBuilder setMessage(String message) { return this; }
        public WebDialog build() { return new WebDialog(); }
    }
    public void show() {}
}
