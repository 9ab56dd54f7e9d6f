package com.drasano.vegasroyale.alertDialog;

/** Tells the game's native code which button of its alert view was pressed. */
public class JavaAlertView2CppJni {

    public static native void doLeftButton();

    public static native void doRightButton();
}
