/*
 * Stand-in for the game's native (C++) library, libcocos2dcpp.so, which is outside this repository.
 * It holds only the JNI natives of com.welrodex.walkingdead8848.Native. What the game receives is
 * reported through android.util.Log under the tag "game"; the game's own reaction is not rebuilt.
 * isDisableChannelSDK answers from the Java system property "disableChannelSDK" (0 when unset).
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>

static jobject sActivity;

static void report(JNIEnv *env, const char *text) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, text));
}

JNIEXPORT void JNICALL Java_com_welrodex_walkingdead8848_Native_passActivityInstanceToNative(JNIEnv *env, jclass cls, jobject instance) {
    if (sActivity) (*env)->DeleteGlobalRef(env, sActivity);
    sActivity = (*env)->NewGlobalRef(env, instance);
    report(env, "passActivityInstanceToNative");
}

JNIEXPORT void JNICALL Java_com_welrodex_walkingdead8848_Native_handlePaymentResult(JNIEnv *env, jclass cls, jint result, jint order) {
    char text[64];
    snprintf(text, sizeof text, "handlePaymentResult %d %d", result, order);
    report(env, text);
}

JNIEXPORT void JNICALL Java_com_welrodex_walkingdead8848_Native_videoFinished(JNIEnv *env, jclass cls, jint a) {
    char text[32];
    snprintf(text, sizeof text, "videoFinished %d", a);
    report(env, text);
}

JNIEXPORT void JNICALL Java_com_welrodex_walkingdead8848_Native_showGameExitDialog(JNIEnv *env, jclass cls) {
    report(env, "showGameExitDialog");
}

/* ends the game as the engine would: through Native.finishGameActivity() */
JNIEXPORT void JNICALL Java_com_welrodex_walkingdead8848_Native_exitGame(JNIEnv *env, jclass cls) {
    report(env, "exitGame");
    (*env)->CallStaticVoidMethod(env, cls, (*env)->GetStaticMethodID(env, cls, "finishGameActivity", "()V"));
}

JNIEXPORT jint JNICALL Java_com_welrodex_walkingdead8848_Native_isDisableChannelSDK(JNIEnv *env, jclass cls) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, "disableChannelSDK"));
    if (value == NULL) return 0;
    const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
    jint flag = atoi(chars);
    (*env)->ReleaseStringUTFChars(env, value, chars);
    return flag;
}
