// Stand-in for Firebase Installations (com.google.firebase:firebase-installations, not served by
// the registry): the component factory the app calls. No installations instance is made here.
package com.google.firebase.installations;

/**
 * The factory returns null here, whereas Firebase's builds a FirebaseInstallations from the
 * container.
 */
public final class FirebaseInstallationsRegistrar {

    /** Builds the installations component from its container; the stand-in has none to build, so null. */
    public static Object _lambda$getComponents$0(Object container) {
        return null;
    }
}
