/*
 * Stand-in for libvegasroyale.so, the game's C++ side on cocos2d-x (not here).
 * It answers every native of the Java-to-C++ bridges: a config getter answers the Java system
 * property named like it ("" when unset; the boolean one is true only for "true"), and every
 * other native logs "Class.method(args)" through android.util.Log under the tag "vegasroyale".
 */
#include <jni.h>
#include <string.h>

#define PKG(cls, name) Java_com_drasano_vegasroyale_##cls##_##name

static jstring config(JNIEnv *env, const char *name)
{
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, get,
            (*env)->NewStringUTF(env, name), (*env)->NewStringUTF(env, ""));
}

static void append(JNIEnv *env, char *out, size_t size, jstring arg, int first)
{
    const char *text = arg ? (*env)->GetStringUTFChars(env, arg, NULL) : "null";
    if (!first)
        strncat(out, ", ", size - strlen(out) - 1);
    strncat(out, text, size - strlen(out) - 1);
    if (arg)
        (*env)->ReleaseStringUTFChars(env, arg, text);
}

static void say(JNIEnv *env, const char *call, int count, jstring a, jstring b)
{
    char line[2048];
    strcpy(line, call);
    strcat(line, "(");
    if (count > 0)
        append(env, line, sizeof line - 1, a, 1);
    if (count > 1)
        append(env, line, sizeof line - 1, b, 0);
    strcat(line, ")");
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "vegasroyale"),
            (*env)->NewStringUTF(env, line));
}

#define GETTER(pkg, cls, name) JNIEXPORT jstring JNICALL PKG(pkg##_##cls, name)(JNIEnv *env, jclass c) \
    { return config(env, #name); }
#define TELL0(pkg, cls, name) JNIEXPORT void JNICALL PKG(pkg##_##cls, name)(JNIEnv *env, jclass c) \
    { say(env, #cls "." #name, 0, NULL, NULL); }
#define TELL1(pkg, cls, name) JNIEXPORT void JNICALL PKG(pkg##_##cls, name)(JNIEnv *env, jclass c, jstring a) \
    { say(env, #cls "." #name, 1, a, NULL); }
#define TELL2(pkg, cls, name) JNIEXPORT void JNICALL PKG(pkg##_##cls, name)(JNIEnv *env, jclass c, jstring a, jstring b) \
    { say(env, #cls "." #name, 2, a, b); }

GETTER(AppConfig, JavaAppConfig2CppJni, getCrittercismAndroidAmazonAppId)
GETTER(AppConfig, JavaAppConfig2CppJni, getCrittercismAndroidGoogleAppId)

JNIEXPORT jboolean JNICALL PKG(AppConfig_JavaAppConfig2CppJni, getKConfigRequestPublishActions)(JNIEnv *env, jclass c)
{
    jstring value = config(env, "getKConfigRequestPublishActions");
    const char *text = (*env)->GetStringUTFChars(env, value, NULL);
    jboolean on = strcmp(text, "true") == 0;
    (*env)->ReleaseStringUTFChars(env, value, text);
    return on;
}

GETTER(appUtils, JavaAppUtils2CppJni, getKConfigDeviceManufacturerAmazon)
GETTER(appUtils, JavaAppUtils2CppJni, getkConfigFBFanPageID)
TELL1(appUtils, JavaAppUtils2CppJni, setPromoCodeQuery)

TELL0(appUtils, JavaStatsTracker2CppJni, trackUncaughtException)
TELL1(appUtils, JavaStatsTracker2CppJni, trackLocalNotification)
TELL1(appUtils, JavaStatsTracker2CppJni, trackRemoteNotification)

TELL0(ads, JavaAds2CppJni, onFinish)
TELL0(ads, JavaAds2CppJni, onAbort)
TELL0(ads, JavaAds2CppJni, onStarted)
TELL0(ads, JavaAds2CppJni, onError)
TELL0(ads, JavaAds2CppJni, increaseFeqCapChartboost)
TELL0(ads, JavaAds2CppJni, increaseFeqCapAdColony)
TELL0(ads, JavaAds2CppJni, increaseFeqCapApplovin)
TELL0(ads, JavaAds2CppJni, increaseFeqCapHyprMX)
GETTER(ads, JavaAds2CppJni, getKConfigUnityAndroidID)
GETTER(ads, JavaAds2CppJni, getKConfigHyprMXAndroidPropID)
GETTER(ads, JavaAds2CppJni, getKConfigHyprMXAndroidDistID)
GETTER(ads, JavaAds2CppJni, getKConfigAdColonyAmazonAppID)
GETTER(ads, JavaAds2CppJni, getKConfigAdColonyAmazonZoneID)
GETTER(ads, JavaAds2CppJni, getKConfigAdColonyAndroidAppID)
GETTER(ads, JavaAds2CppJni, getKConfigAdColonyAndroidZoneID)
GETTER(ads, JavaAds2CppJni, getKConfigChartboostAmazonAppID)
GETTER(ads, JavaAds2CppJni, getKConfigChartboostAmazonAppSign)
GETTER(ads, JavaAds2CppJni, getKConfigChartboostAndroidAppID)
GETTER(ads, JavaAds2CppJni, getKConfigChartboostAndroidAppSign)
GETTER(ads, JavaAds2CppJni, getKConfigNendAndroidAppID)
GETTER(ads, JavaAds2CppJni, getKConfigAdmobUnitID)
GETTER(ads, JavaAds2CppJni, getKConfigAdmobIAPUnitID)

TELL0(alertDialog, JavaAlertView2CppJni, doLeftButton)
TELL0(alertDialog, JavaAlertView2CppJni, doRightButton)

TELL0(facebook, JavaFacebook2CppJni, fbLoginLoading)
TELL1(facebook, JavaFacebook2CppJni, fbLoginCompleted)
TELL0(facebook, JavaFacebook2CppJni, fbInviteFriendFailed)
TELL0(facebook, JavaFacebook2CppJni, fbInviteFriendCompleted)
TELL0(facebook, JavaFacebook2CppJni, fbCheckPageLikesCompleted)
TELL0(facebook, JavaFacebook2CppJni, fbCheckPageLikesFailed)
TELL1(facebook, JavaFacebook2CppJni, updateUserName)
TELL1(facebook, JavaFacebook2CppJni, updateFirstName)
TELL1(facebook, JavaFacebook2CppJni, updateLastName)
TELL1(facebook, JavaFacebook2CppJni, updateUserID)

TELL2(iap, JavaIAP2CppJni, onProductInfo)
TELL1(iap, JavaIAP2CppJni, onPurchaseCompleted)
TELL1(iap, JavaIAP2CppJni, onPurchaseFailed)
