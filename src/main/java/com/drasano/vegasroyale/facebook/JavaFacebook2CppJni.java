/*
 * Native callbacks through which the Java side reports Facebook login progress and passes the
 * user's profile fields to the game. Invites and page-like checks each end in either a completed
 * or a failed call.
 */
package com.drasano.vegasroyale.facebook;

/** Tells the game's native code what Facebook answered. */
public class JavaFacebook2CppJni {

    public static native void fbLoginLoading();

    public static native void fbLoginCompleted(String accessToken);

    public static native void fbInviteFriendFailed();

    public static native void fbInviteFriendCompleted();

    public static native void fbCheckPageLikesCompleted();

    public static native void fbCheckPageLikesFailed();

    public static native void updateUserName(String userName);

    public static native void updateFirstName(String firstName);

    public static native void updateLastName(String lastName);

    public static native void updateUserID(String userId);
}
