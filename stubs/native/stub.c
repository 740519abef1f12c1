/* Stand-in for the game's JNI library (libd033f520bc6d11ebb5f3d45d64e6a6d1.so), which can't be had.
 * It keeps the key that a() accepts; b() tells whether one was accepted, d() joins it to a package name. */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

static char *key;

JNIEXPORT jint JNICALL Java_com_melrofen_symnq_vivo_a_a(JNIEnv *env, jclass cls, jstring switch_key) {
    if (switch_key == NULL || (*env)->GetStringUTFLength(env, switch_key) == 0) {
        return -1;
    }
    const char *chars = (*env)->GetStringUTFChars(env, switch_key, NULL);
    free(key);
    key = strdup(chars);
    (*env)->ReleaseStringUTFChars(env, switch_key, chars);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_melrofen_symnq_vivo_a_b(JNIEnv *env, jclass cls) {
    return key != NULL;
}

JNIEXPORT jstring JNICALL Java_com_melrofen_symnq_vivo_a_d(JNIEnv *env, jclass cls, jstring pkg_name) {
    const char *pkg = (*env)->GetStringUTFChars(env, pkg_name, NULL);
    const char *kept = key != NULL ? key : "";
    char *joined = malloc(strlen(pkg) + strlen(kept) + 2);
    strcpy(joined, pkg);
    strcat(joined, ":");
    strcat(joined, kept);
    (*env)->ReleaseStringUTFChars(env, pkg_name, pkg);
    jstring result = (*env)->NewStringUTF(env, joined);
    free(joined);
    return result;
}
