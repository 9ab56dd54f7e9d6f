/* Stand-in for Amazon Device Messaging (skeleton). */
package com.amazon.device.messaging;

import android.content.Context;

public class ADM {
    public ADM(Context context) {}
    public boolean isSupported() { return false; }
    public String getRegistrationId() { return null; }
    public void startRegister() {}
}
